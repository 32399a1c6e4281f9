/*
 * Shows the guide layout and waits for its enter button; updateViews does nothing here.
 */
package com.tellelor.omq.mvp.view.activity.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.XMainActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;

/**
 * The guide shown once the agreement is accepted; entering goes on to the main screen.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, XMainActivity.class));
                // Finishing removes the guide from the back stack, so back from the main screen
                // does not return to it.
                finish();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public boolean needChangeStatusBarColor() {
        // Returns false where the about and web screens return true.
        return false;
    }
}
