/*
 * Hosts two message tabs, system messages and comment replies, in a ViewPager tied to a
 * SlidingTabLayout. initViews fills the titles and fragments in the same order, so the title at
 * each index labels the fragment at that index. Both pages are kept alive offscreen.
 */
package com.tellelor.omq.mvp.view.activity.user.messege;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.messege.MessegeCommentFragment;
import com.tellelor.omq.mvp.view.fragment.user.messege.MessegeSysFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice:消息主页
 */
public class MessegeMainActivity extends BaseActivity {
    @BindView(R.id.stl_messege)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("消息通知");
        mTitles.add("系统消息");
        mTitles.add("消息回复");
        //系统消息
        mFragments.add(new MessegeSysFragment());
        //消息回复
        mFragments.add(new MessegeCommentFragment());
        // The limit equals the page count of 2, so switching between the two tabs never destroys
        // either fragment.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // The titles array and the fragment list must keep the same length and order.
        mTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[mTitles.size()]), this, mFragments);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_messege_main;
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
