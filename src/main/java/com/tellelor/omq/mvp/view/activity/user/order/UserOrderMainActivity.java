/*
 * Shows a two-tab order screen marked @Deprecated. Two text labels act as tabs over a ViewPager
 * that holds a single fragment listing offline purchased orders. Selecting a page or tapping a
 * label calls changeTab, which enlarges and darkens the chosen label and shrinks and greys the
 * other. It opens with the offline label highlighted.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.order.OfflinePurchasedOrderListFragment;

import java.util.ArrayList;

@Deprecated
public class UserOrderMainActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_online)
    TextView mTvOnline;
    @BindView(R.id.tv_offline)
    TextView mTvOffline;
    /**
     * Bound to R.color.color_00 and used as the highlighted label color, despite the field's name.
     */
    @BindColor(R.color.color_00)
    int white_000000;
    /**
     * Bound to R.color.color_bb and used as the unselected label color.
     */
    @BindColor(R.color.color_bb)
    int white_bbbbbb;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("");
        changeTab(1);


        ArrayList<Fragment> fragments = new ArrayList<>();
        OfflinePurchasedOrderListFragment offlinePurchasedOrderListFragment = new OfflinePurchasedOrderListFragment();
        fragments.add(offlinePurchasedOrderListFragment);

        // The limit equals the fragment count, so with one fragment the value is 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the label highlight in step with swipes; page 0 highlights online and any
                // other page highlights offline.
                changeTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }

    /**
     * Each label updates the highlight first, then moves the pager to the matching index.
     */
    @OnClick({R.id.tv_online, R.id.tv_offline})
    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.tv_online:
                changeTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_offline:
                changeTab(1);
                mViewPager.setCurrentItem(1);
                break;

        }
    }

    /**
     * Only 0 highlights the online label; every other value, including 1, highlights offline, with
     * 17 versus 14 for text size and the two bound colors swapped.
     */
    private void changeTab(int i) {
        if (i == 0) {
            mTvOnline.setTextSize(17);
            mTvOffline.setTextSize(14);
            mTvOnline.setTextColor(white_000000);
            mTvOffline.setTextColor(white_bbbbbb);
        } else {
            mTvOffline.setTextSize(17);
            mTvOnline.setTextSize(14);
            mTvOnline.setTextColor(white_bbbbbb);
            mTvOffline.setTextColor(white_000000);
        }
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
        return R.layout.activity_user_order_main;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
