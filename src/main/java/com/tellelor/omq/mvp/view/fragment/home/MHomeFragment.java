/*
 * Home screen fragment with two tabs, course goods and voucher goods, plus a popup menu. initView
 * fills the menu data, registers a location listener and requests online service info. updateViews
 * starts location, and the callback either shows a location-failure empty state or saves the
 * coordinates and builds the two-page pager. Both tab taps and pager swipes restyle the tabs
 * through changeTab. The menu dialog is built on first tap and uses the service info cached by
 * onRequestResult.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.net.Result;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.socks.library.KLog;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineMemberInfoActivity;
import com.tellelor.omq.mvp.view.activity.home.offline.OfflineVoucherListActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsOfflineCourseFragment;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsOfflineVoucherFragment;
import com.tellelor.omq.mvp.view.wiget.dialog.RxVipHomeOnlineServiceDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog.IndicatorBaseAdapter;
import com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog.IndicatorBaseViewHolder;
import com.tellelor.omq.utils.BDLocationService;
import com.zc.common.utils.ScreenUtil;
import com.tortenix.spanbuilder.Spans;

import java.util.ArrayList;
import java.util.List;

public class MHomeFragment extends BaseFragment {
    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Filled from color resources by the generated binding; changeTab uses white_bbbbbb for the
     * unselected tab text and white_000000 for the selected one.
     */
    @BindColor(R.color.color_bb)
    int white_bbbbbb;
    @BindColor(R.color.color_00)
    int white_000000;
    /**
     * Created on the first tap of menu item 0 and then reused, with the latest service info set
     * before each show.
     */
    private RxVipHomeOnlineServiceDialog mOnlineServiceDialog;
    private UserPresenter mUserPresenter;
    /**
     * Stays null until the online service query succeeds; until then menu item 0 shows a toast
     * instead of the dialog.
     */
    private MWOnlineService mOnlineService;
    /**
     * Built lazily on the first more-menu tap and reused after that.
     */
    private IndicatorDialog mDialog;
    /**
     * Parallel lists: index i pairs a menu label with its icon. onItemClick depends on this order:
     * 0 opens the service dialog, 1 the member info screen and 2 the voucher list.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    private BDLocationService mBDLocationService;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_m_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so its query results come back through
        // onRequestResult.
        mUserPresenter = new UserPresenter(this, new UserModel());
        // Styles the first tab as selected up front, because the pager itself is only built after
        // a location fix arrives.
        changeTab(0);
        mLists.add("在线客服");
        mICons.add(R.drawable.icon_online_service);
        mLists.add("商家信息");
        mICons.add(R.drawable.icon_reservation_shop);
        mLists.add("商家抵用券");
        mICons.add(R.drawable.icon_reservation_voucher);
        // Uses the application context, so the location service is not tied to this fragment's
        // context.
        mBDLocationService = new BDLocationService(MWApplication.getAppInstance());
        mBDLocationService.registerListener(mListener);
        mBDLocationService.setLocationOption(mBDLocationService.getDefaultLocationClientOption());
        // Sent once per initView; the result is stored in mOnlineService by onRequestResult.
        mUserPresenter.queryOnlineService();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Each refresh starts location. The listener stops the service after its first callback,
        // so every start yields exactly one result.
        mBDLocationService.start();
    }

    @Override
    public void onRequestResult(int requestId, int resultCode, Result result) {
        // NET_OFFLINE_SERVICES_INFO: online service query
        if (requestId == RepositoryManager.NET_OFFLINE_SERVICES_INFO) {
            // Other request ids are ignored by this fragment.
            handleRequestResult(resultCode, result, new OnHandleResult<MWOnlineService>() {
                @Override
                public boolean onSuccess(Result<MWOnlineService> result) {
                    mOnlineService = result.getData();
                    return true;
                }
            });
        }
    }


    @OnClick({R.id.tv_course, R.id.tv_voucher, R.id.iv_more_menu})
    void onMenuClick(View view) {
        // A tab tap restyles the tabs and moves the pager. onPageSelected then calls changeTab
        // again for the same position, which gives the same result.
        switch (view.getId()) {
            case R.id.tv_course:
                changeTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_voucher:
                changeTab(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.iv_more_menu:
                // Only the first tap builds the dialog; later taps just show it anchored to the
                // tapped view.
                if (mDialog == null) {
                    mDialog = new IndicatorBuilder(getActivity())
                            .width(ScreenUtil.dip2px(mContext, 150))
                            .height((int) (ScreenUtil.getWindowHeight(mContext) * 0.5))
                            .height(ViewGroup.LayoutParams.MATCH_PARENT) //IndicatorDialog高度
                            .ArrowDirection(12) //箭头方向
                            .bgColor(Color.parseColor("#49484b"))
                            .gravity(689)
                            .dimEnabled(true)
                            .ArrowRectage(.9f)      //箭头位置比例（偏左还是偏右或居中）
                            .radius(18)   //Indicator圆角
                            .layoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
                            .adapter(new IndicatorBaseAdapter() {
                                @Override
                                public void onBindView(IndicatorBaseViewHolder holder, int position) {
                                    TextView itemTextView = (TextView) holder.getView(R.id.item_add);
                                    // Label and left icon come from the same index of the parallel
                                    // lists.
                                    itemTextView.setText(mLists.get(position));
                                    itemTextView.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                                    // With three items, position 2 is the last row and has its
                                    // divider hidden; every other row shows it.
                                    if (position == mLists.size() - 1)
                                        holder.setVisibility(R.id.item_line, View.GONE);
                                    else
                                        holder.setVisibility(R.id.item_line, View.VISIBLE);
                                }

                                @Override
                                public void onItemClick(View view, int position) {
                                    switch (position) {
                                        case 0:
                                            // Each branch dismisses the menu before opening
                                            // anything else.
                                            mDialog.dismiss();
                                            if (mOnlineService != null) {
                                                if (mOnlineServiceDialog == null) {
                                                    mOnlineServiceDialog = new RxVipHomeOnlineServiceDialog(mContext);
                                                    mOnlineServiceDialog.setScreen();
                                                }
                                                mOnlineServiceDialog.setOnlineService(mOnlineService);
                                                mOnlineServiceDialog.show();
                                            } else {
                                                Toast.makeText(mContext, "暂无数据！", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case 1:
                                            mDialog.dismiss();
                                            // Member info requires a logged-in user; otherwise the
                                            // quick login screen opens instead.
                                            if (UserHelper.getInstance().isLogin())
                                                startActivity(new Intent(mContext, OfflineMemberInfoActivity.class));
                                            else
                                                startActivity(new Intent(mContext, FastLoginActivity.class));
                                            break;
                                        case 2:
                                            mDialog.dismiss();
                                            // The voucher list has the same login gate as member
                                            // info.
                                            if (UserHelper.getInstance().isLogin())
                                                startActivity(new Intent(mContext, OfflineVoucherListActivity.class));
                                            else
                                                startActivity(new Intent(mContext, FastLoginActivity.class));
                                            break;
                                    }
                                }

                                @Override
                                public int getItemCount() {
                                    return mLists.size();
                                }

                                @Override
                                public boolean clickable() {
                                    return true;
                                }

                                @Override
                                public int getLayoutID(int ItemType) {
                                    return R.layout.item_offline_service_dialog_item;
                                }

                            }).create();
                    mDialog.setCanceledOnTouchOutside(true);
                }
                mDialog.show(view);
                break;
        }
    }

    private void initFragment() {
        // Page 0 is courses and page 1 is vouchers, matching the tab positions used by changeTab
        // and onMenuClick.
        ArrayList<Fragment> mFragments = new ArrayList<>();
        mFragments.add(GoodsOfflineCourseFragment.newInstance(MWOfflineCourse.GOODS_TYPE_COURSE));
        mFragments.add(GoodsOfflineVoucherFragment.newInstance(MWOfflineCourse.GOODS_TYPE_VOUCHER));
        // The limit equals the page count of 2, so neither page is torn down when it is off
        // screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), mFragments));
        // Keeps the tab styling in step when the user swipes between pages instead of tapping a
        // tab.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any position other than 0 counts as the voucher tab. For example, position 1 gives the
     * voucher label 17sp in white_000000 and the course label 14sp in white_bbbbbb.
     */
    private void changeTab(int position) {
        if (position == 0) {
            mTvCourse.setTextSize(17);
            mTvVoucher.setTextSize(14);
            mTvCourse.setTextColor(white_000000);
            mTvVoucher.setTextColor(white_bbbbbb);
        } else {
            mTvVoucher.setTextSize(17);
            mTvCourse.setTextSize(14);
            mTvCourse.setTextColor(white_bbbbbb);
            mTvVoucher.setTextColor(white_000000);
        }
    }

    /**
     * Handles one location result: a failure shows the empty state, and a success stores the
     * coordinates and builds the pager.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 167: location failed
            if (bdLocation == null ||
                    bdLocation.getLocType() == 167) {
                // On failure, the same message is used for the styled empty-state title and for
                // the toast.
                String emptyTitle = Spans.builder()
                        .text("定位失败，请检查是否开启定位权限！")
                        .color(ContextCompat.getColor(MWApplication.getAppInstance(), R.color.color_red_de0041))
                        .build().toString();
                resetNoDataLoading(emptyTitle, R.drawable.bg_empty_location_null);
                Toast.makeText(mContext, "定位失败，请检查是否开启定位权限！", Toast.LENGTH_SHORT).show();
            } else {
                // Success path: hide the loading view, save longitude and latitude to UserHelper,
                // then create the pager pages.
                hideLoading();
                UserHelper.getInstance().setMWLocation(new MWLocation(bdLocation.getLongitude(), bdLocation.getLatitude()));
                initFragment();
            }
            // Checked separately because getLocType would throw on a null location.
            if (bdLocation != null) {
                KLog.e(bdLocation.getLocType());
            }
            // Stopping after either outcome makes each start() produce a single callback.
            mBDLocationService.stop();
        }
    };

    @Override
    public void onStop() {
        // Detaches the listener and halts location updates before the base onStop runs.
        mBDLocationService.unregisterListener(mListener);
        mBDLocationService.stop();
        super.onStop();
    }
}
