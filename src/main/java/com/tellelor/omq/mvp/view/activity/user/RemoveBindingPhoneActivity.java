/*
 * Shows one of two fragments in the fl_container slot, chosen by whether the logged-in user has a
 * mobile number. An empty number pushes the binding fragment and a present one pushes the
 * unbinding fragment.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyririo.repository.entity.MWUser;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.user.RemoveBindingPhoneFragment;
import com.tellelor.omq.mvp.view.fragment.user.UpdateBindingPhoneFragment;

public class RemoveBindingPhoneActivity extends MWFragmentActivity {

    private MWUser mUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_remove_binding_phone;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews(Bundle state) {
        super.initViews(state);
        // The push happens only when there is no saved state, so a recreated activity does not
        // push a fragment again.
        if (state == null) {
            // With no logged-in user nothing is pushed and the container stays empty.
            if (UserHelper.getInstance().isLogin()) {
                mUser = UserHelper.getInstance().getUser();
                if (TextUtils.isEmpty(mUser.getMobile())) { //未绑定手机号，去绑定
                    pushFragmentWithTitle(UpdateBindingPhoneFragment.class, "绑定手机号", "", false);
                } else {
                    pushFragmentWithTitle(RemoveBindingPhoneFragment.class, "解绑手机号", "", false);
                }
            }
        }
    }

    @Override
    protected int getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
