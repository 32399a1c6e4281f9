/*
 * Base activity that hosts a stack of BaseFragment pages in one container and sends both the
 * system back button and the toolbar home button to back(). back() pops a page, or closes the
 * activity when only one page remains. Subclasses supply the container id, and pushes go straight
 * to mFragmentStack with a title, a subtitle and a horizontal flag.
 */
package com.tellelor.omq.mvp.view.base;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;

import com.tellelor.omq.mvp.helper.FragmentStack;

public abstract class MWFragmentActivity extends BaseActivity {

    protected FragmentStack mFragmentStack = new FragmentStack(getSupportFragmentManager(), getContainerId());

    protected @IdRes
    abstract int getContainerId();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("");
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 添加一个Fragment
     */
    public void pushFragmentWithTitle(Class<? extends BaseFragment<? extends FragmentActivity>> clazz, String title, String subTitle, boolean horizontal) {
        mFragmentStack.pushWithTitle(clazz, title, subTitle, horizontal);
    }

    /**
     * 添加一个Fragment
     */
    public void pushFragmentWithExtraAndTitle(Class<? extends BaseFragment<? extends FragmentActivity>> clazz, String title, String subTitle, Bundle bundle, boolean horizontal) {
        mFragmentStack.pushWithExtraAndTitle(clazz, bundle, title, subTitle, horizontal);
    }


    /**
     * 回退Fragment
     */
    public void back() {
        // With a single page left there is nothing to pop, so the activity closes;
        // finishAfterTransition exists only from Lollipop on, hence the version check.
        if (mFragmentStack.stackCount() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAfterTransition();
            } else {
                finish();
            }
        } else {
            mFragmentStack.pop();
        }
    }

    public void setTitle(String title) {
        mTvTopTitle.setText(title);
    }

    public void setTopTitleColor(int color) {
        mTvTopTitle.setTextColor(color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; it is consumed here so it acts like back.
        if (item.getItemId() == android.R.id.home) {
            this.back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
