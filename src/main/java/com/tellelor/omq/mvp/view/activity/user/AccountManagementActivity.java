/*
 * Hosts the account management screen: once the base activity has set up its layout, it pushes
 * AccountManagementFragment into fl_container under the title 账号管理. It also keeps a UShareModel
 * for the lifetime of the activity, and activity results that arrive here are forwarded to it for
 * share flows started from this screen.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.user.AccountManagementFragment;
import com.zc.ushare.UShareModel;

/**
 * 账号管理Activity
 */
public class AccountManagementActivity extends MWFragmentActivity {
    private UShareModel mShareModel;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_management;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mShareModel = new UShareModel(this);
        // On recreation the fragment manager restores the fragment itself, so pushing only on a
        // fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            pushFragmentWithTitle(AccountManagementFragment.class, "账号管理", "", false);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mShareModel.setShareActivityResult(requestCode, resultCode, data);
    }
}
