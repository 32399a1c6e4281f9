/*
 * Shows the user's coupons as three tab pages and a dropdown of coupon channels. At startup the
 * channel list is requested; its result rebuilds the menu with an "all" entry of id 0 first, then
 * asks for the coupon list of channel 0. Choosing a menu entry selects it, posts a non-refresh
 * CouponEvent carrying the channel and queries that channel's list. A refresh CouponEvent, such as
 * the one CouponDetailsActivity posts, triggers the same query. Each list result hides the loading
 * dialog and refreshes the tabs.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCoupon;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataCouponChannelPageEntity;
import com.cyririo.repository.entity.encapsulation.DataCouponPageEntity;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.CouponEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.user.coupon.CouponListFragment;
import com.zc.common.widget.dropdownmenu.DropdownListItem;
import com.zc.common.widget.dropdownmenu.DropdownMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的优惠卷
 */
public class MyCouponActivity extends BaseActivity {

    /**
     * Read once in initViews; its id goes into every queryCouponList call.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    @BindView(R.id.dropdown_menu)
    DropdownMenu mDropdownMenu;

    private DropdownMenuAdapter mMenuAdapter;
    /**
     * Shared by reference with mMenuAdapter, so the clear and add calls in the channel result
     * change what the grid shows.
     */
    private List<DropdownListItem> mMenus;

    @BindView(R.id.stl_coupon)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager mViewPager;

    /**
     * Titles are given to the tab layout in this order and must line up with the order the
     * fragments are added below.
     */
    private final String[] mTitles = {"未使用", "使用记录", "已过期"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("");

        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());

        //Menu
        mMenus = new ArrayList<>();

        mMenuAdapter = new DropdownMenuAdapter(this, mMenus);

        View view = getLayoutInflater().inflate(R.layout.drop_menu_coupon_grid, null, false);
        GridView gridView = view.findViewById(R.id.ddm_custom_content_gv);
        gridView.setAdapter(mMenuAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DropdownListItem item = mMenuAdapter.setSelectedItem(position);

                // isRefresh is false, so this activity's own subscriber ignores the event and no
                // second query is sent; other subscribers receive the chosen channel value.
                EventBus.getDefault().post(new CouponEvent(false, item.getValue()));

                showLoadingDialog("查询中，请稍后~");
                mUserPresenter.queryCouponList(mUser.getId(), item.getValue(), 0, 1);

                mDropdownMenu.dismissCurrentPopupWindow();
            }
        });

        // The grid built above becomes the content of the dropdown's only entry.
        mDropdownMenu.add("我的优惠券", view);

        //Fragments
        mFragments.add(CouponListFragment.newInstance(0, 1));//未使用
        mFragments.add(CouponListFragment.newInstance(0, 3));//使用记录
        mFragments.add(CouponListFragment.newInstance(0, 4));//已过期

        // The limit equals the page count (3), so every page stays alive while switching tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), mFragments));

        // ViewPager与TabLayout联动
        mTabLayout.setViewPager(mViewPager, mTitles);

        // Starts the chain: the channel result handler then asks for the coupon list.
        mUserPresenter.queryCouponChannel();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Only refresh events send a query; the menu's own events have isRefresh false and are
        // ignored here.
        if (event.isRefresh) {
            showLoadingDialog("查询中，请稍后~");
            mUserPresenter.queryCouponList(mUser.getId(), event.mChannelId, 0, 1);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestId, int code, final Result<T> result) {
        // Request id NET_COUPON_CHANNEL carries the channel list and NET_COUPON_LIST the coupon
        // list; other ids are ignored.
        if (requestId == RepositoryManager.NET_COUPON_CHANNEL) {
            handleRequestResult(code, result, new OnHandleResult<DataCouponChannelPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataCouponChannelPageEntity> result) {
                    DataCouponChannelPageEntity data = result.getData();
                    List<MWCoupon.CouponChannel> couponChannels = data.getCouponChannels();

                    // Clearing first means a repeated channel result replaces the entries instead
                    // of adding a second copy.
                    if (mMenus.size() > 0) {
                        mMenus.clear();
                    }

                    // The id 0 entry is always first and starts selected; the menu queries it as
                    // "all coupons".
                    mMenus.add(new DropdownListItem(0, "全部优惠券", true, true));

                    //线上数据
                    if (couponChannels != null && couponChannels.size() > 0) {
                        for (MWCoupon.CouponChannel channel : couponChannels) {
                            mMenus.add(new DropdownListItem(channel.getId(), channel.getName()));
                        }
                        mMenuAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(MyCouponActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                    }

                    // Queries channel 0 whether or not any channels came back. No loading dialog
                    // is shown for this call, but the list result still calls hideLoadingDialog.
                    mUserPresenter.queryCouponList(mUser.getId(), 0, 0, 1);

                    return true;
                }
            });
        } else if (requestId == RepositoryManager.NET_COUPON_LIST) {
            // The dialog is hidden before the result is checked, so it also closes when the
            // request fails.
            hideLoadingDialog();
            handleRequestResult(code, result, new OnHandleResult<DataCouponPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataCouponPageEntity> result) {
                    DataCouponPageEntity data = result.getData();
                    data.getNouse();
                    data.getInuse();
                    data.getOverdue();

                    mTabLayout.notifyDataSetChanged();

                    return true;
                }
            });
        }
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
