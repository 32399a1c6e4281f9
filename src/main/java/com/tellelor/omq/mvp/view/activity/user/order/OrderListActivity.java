/*
 * Shows the user's orders in four swipeable tabs with a MagicIndicator header and a search action
 * in the toolbar. initViews pairs each title with an OrderListFragment built from a status code,
 * in matching index order, sets the pager adapter, and then links the indicator to the pager and
 * adapter. The toolbar menu opens OrderSearchActivity.
 */
package com.tellelor.omq.mvp.view.activity.user.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.MagicIndicatorHelper;
import com.tellelor.omq.mvp.listener.SimpleCallback;
import com.tellelor.omq.mvp.view.adapter.FixedFragmentPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.order.OrderListFragment;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    private FixedFragmentPagerAdapter mAdapter;
    /**
     * The array's order must match the fragment order in setFragmentList, and its length sets the
     * offscreen page limit.
     */
    private String[] mTitles = {"全部", "已支付", "未支付", "已失效"};

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的订单");

        mAdapter = new FixedFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.setTitles(mTitles);
        // The fragment at index i goes with mTitles[i]: code -2 sits under "全部", 1 under "已支付", 0
        // under "未支付" and 6 under "已失效".
        mAdapter.setFragmentList(
                OrderListFragment.create(-2),
                OrderListFragment.create(1),
                OrderListFragment.create(0),
                OrderListFragment.create(6));
        // The limit is 4, and each of the four pages has at most three neighbours, so all the
        // fragments stay alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        mViewPager.setAdapter(mAdapter);
        // Called after setAdapter, so the indicator is built from the same adapter and titles. A
        // tab selection reaches this callback, which does nothing.
        MagicIndicatorHelper.stlyeXHNavigator(mMagicIndicator,  mViewPager, mAdapter, Arrays.asList(mTitles), new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer integer) {
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    //搜索订单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();

        // Consumes the tap and opens the search page. Any other item falls through to the base
        // handling.
        if (i == R.id.search_order) {
            OrderSearchActivity.launch(OrderListActivity.this);//跳转到搜索页面
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
