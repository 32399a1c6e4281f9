/*
 * Hosts ResetPwdFragment, titled "忘记密码", in the fl_container of activity_reset_pwd, with the
 * bg_status_bar status bar background. The fragment is pushed only when there is no saved instance
 * state, so it is not pushed again on recreation.
 */
package com.tellelor.omq.mvp.view.activity.login;

import android.os.Bundle;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.login.ResetPwdFragment;

public class ResetPwdActivity extends MWFragmentActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (null == savedInstanceState) {
            pushFragmentWithTitle(ResetPwdFragment.class, "忘记密码", "", false);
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
