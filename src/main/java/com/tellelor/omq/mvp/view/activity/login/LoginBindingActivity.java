/*
 * Opens LoginBindingFragment with the third-party account details given to launch. launch writes
 * them as Intent extras, and initViews copies them into a Bundle under the same keys for the
 * fragment. The keys "UName", "Uid", "Unionid", "ThridType" and "UIcon" must therefore stay the
 * same on both sides.
 */
package com.tellelor.omq.mvp.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.login.LoginBindingFragment;

public class LoginBindingActivity extends MWFragmentActivity {
    private String title;
    private String cusName;
    private String appId;
    private String mUnionid;
    private String appType;
    private String photo;

    /**
     * title becomes the fragment's title; cusName is stored under "UName" and appId under "Uid".
     */
    public static void launch(Context context, String title, String cusName, String appId, String unionid, String appType, String photo) {
        Intent intent = new Intent(context, LoginBindingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UName", cusName);
        intent.putExtra("Uid", appId);
        intent.putExtra("Unionid", unionid);
        intent.putExtra("ThridType", appType);
        intent.putExtra("UIcon", photo);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        // Shares activity_reset_pwd with ResetPwdActivity; the fragment goes into its
        // fl_container.
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void updateViews(boolean isRefresh) {}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The fields are filled and the fragment is pushed only on first creation; after
        // recreation the fields stay null.
        if (null == savedInstanceState) {

            title = getIntent().getStringExtra("title");
            cusName = getIntent().getStringExtra("UName");
            appId = getIntent().getStringExtra("Uid");
            mUnionid = getIntent().getStringExtra("Unionid");
            appType = getIntent().getStringExtra("ThridType");
            photo = getIntent().getStringExtra("UIcon");

            Bundle bundle = new Bundle();
            bundle.putString("UName", cusName);
            bundle.putString("Uid", appId);
            bundle.putString("Unionid", mUnionid);
            bundle.putString("ThridType", appType);
            bundle.putString("UIcon", photo);

            pushFragmentWithExtraAndTitle(LoginBindingFragment.class,title, "",bundle, false);
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }
}
