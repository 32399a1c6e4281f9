/*
 * Shows VIP orders on two swipeable pages, a VipOrderListFragment for argument 0 and one for
 * argument 1, tied to a sliding tab strip labelled unpaid and paid. initViews builds the pages and
 * hands them, with the titles, to the tab layout, which drives the pager.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.vip.VipOrderListFragment;

import java.util.ArrayList;

/**
 * @description: VIP订单列表
 */
@Deprecated
public class VipOrderListActivity extends BaseActivity {


    @BindView(R.id.stl_coupon)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vip_order_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("VIP订单列表");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(VipOrderListFragment.newInstance(0));
        fragmentList.add(VipOrderListFragment.newInstance(1));
        // The offscreen limit equals the page count, so both fragments stay alive when the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(0);
        // Titles and fragments are matched by index, so the title array needs one entry per
        // fragment in fragmentList.
        mTabLayout.setViewPager(mViewPager, new String[]{"未支付", "已支付"}, this, fragmentList);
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
