/*
 * Sets a toolbar titled with the about-us string and fills the version label from resources and
 * AppUtil; updateViews does nothing here.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.system.AppUtil;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle(getString(R.string.about_us));
        TextView version = findViewById(R.id.tv_version);
        // The label is the app name, " V" and the version name, so a version name of 2.3.1 ends
        // the label with "V2.3.1".
        version.setText(getString(R.string.app_name) + " V" + AppUtil.getVersionName(this));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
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
