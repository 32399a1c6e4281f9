/*
 * Shows one ranking as three swipeable tabs. launch packs a title, a rank id and a type flag into
 * the Intent, and initViews reads them back. A type of 0 selects RankListFragment, and any other
 * value selects RankListTypeFragment. One fragment is built for each argument 1, 2 and 3, the
 * fragments go to a CommonViewPagerAdapter, and the tab strip is then tied to the pager with the
 * labels in mTitles.
 */
package com.tellelor.omq.mvp.view.activity.home.ranklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.ranklist.RankListFragment;
import com.tellelor.omq.mvp.view.fragment.home.ranklist.RankListTypeFragment;

import java.util.ArrayList;

public class RankListDetailActivity extends BaseActivity {

    @BindView(R.id.stl_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private String mTitle;
    private int mRankId;
    private int mType;
    /**
     * Daily, weekly and monthly tab labels in tab order; entry i labels the fragment built with
     * argument i + 1, so the order and count must match the fragments list.
     */
    private final String[] mTitles = {"日榜", "周榜", "月榜"};
    private ArrayList fragments;

    public static void launch(Context context, String title, int rankId, int type) {
        Intent i = new Intent(context, RankListDetailActivity.class);
        i.putExtra("title", title);
        i.putExtra("rankId", rankId);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra("title");
        // Missing extras default to 0, so a launch without a type shows RankListFragment pages.
        mRankId = getIntent().getIntExtra("rankId", 0);
        mType = getIntent().getIntExtra("type", 0);
        setToolbarAndTitle(mTitle);

        fragments = new ArrayList();
        // For example, RankListMainActivity passes 1 for item type 3, which lands in the else
        // branch, and 0 for item type 4, which lands here.
        if (mType == 0) {
            fragments.add(RankListFragment.getIntence(mRankId, 1));
            fragments.add(RankListFragment.getIntence(mRankId, 2));
            fragments.add(RankListFragment.getIntence(mRankId, 3));
        } else {
            fragments.add(RankListTypeFragment.getIntence(mRankId, 1));
            fragments.add(RankListTypeFragment.getIntence(mRankId, 2));
            fragments.add(RankListTypeFragment.getIntence(mRankId, 3));
        }

        // A limit equal to the page count (3) keeps every page alive while swiping instead of
        // recreating it.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        // The tab layout reads the pager's adapter, so this call must follow setAdapter.
        mTabLayout.setViewPager(mViewPager, mTitles);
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
    protected int attachLayoutRes() {
        return R.layout.activity_rank_list_detail;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
