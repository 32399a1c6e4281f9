/*
 * Hosts the 奇币 record list in a ViewPager with a MagicIndicator tab strip. initViews builds a
 * FixedFragmentPagerAdapter from the titles and one QBRecordListFragment, then hands the pager,
 * adapter and titles to MagicIndicatorHelper to draw the tabs.
 */
package com.tellelor.omq.mvp.view.activity.user.qb;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.MagicIndicatorHelper;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.view.adapter.FixedFragmentPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.qb.QBRecordListFragment;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 奇币记录
 */
public class QBRecordListActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    /**
     * Only one tab. Its length sets the offscreen page limit and the indicator titles, so adding a
     * title also needs a matching fragment in the list.
     */
    private String[] mTitles = new String[]{"全部"};
    private FixedFragmentPagerAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qb_record_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("奇币记录");
        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        mAdapter.setFragmentList(QBRecordListFragment.create(-2));
        // The limit equals the tab count, here 1, so every page stays in memory once created.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        // The selection callback is empty, so choosing a tab does nothing beyond what the helper
        // itself does.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator, mViewPager, mAdapter, Arrays.asList(mTitles), new
                SimpleCallback<Integer>() {
                    @Override
                    public void onResult(Integer data) {


                    }
                });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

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
