/*
 * Shows the offline goods screen: two pages, courses and vouchers, in a ViewPager under two text
 * tabs, plus a pop-up "more" menu. initViews fills the menu labels and icons, adds the two
 * fragments, keeps the tab styling in step with page swipes, and starts the online-service query.
 * onRequestResult stores that query's data in mOnlineService, and the first menu item reads it
 * later. The menu dialog is built on the first tap of the more button and reused after that. Tab
 * taps and page swipes both go through changeTab, so the highlighted tab always matches the page
 * shown.
 */
package com.tellelor.omq.mvp.view.activity.home.offline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWOfflineCourse;
import com.cyririo.repository.entity.MWOnlineService;
import com.cyririo.repository.net.Result;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsOfflineCourseFragment;
import com.tellelor.omq.mvp.view.fragment.home.offline.GoodsOfflineVoucherFragment;
import com.tellelor.omq.mvp.view.wiget.dialog.RxVipHomeOnlineServiceDialog;
import com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog.IndicatorBaseAdapter;
import com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog.IndicatorBaseViewHolder;
import com.zc.common.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseMainActivity extends BaseActivity {

    @BindView(R.id.tv_course)
    TextView mTvCourse;
    @BindView(R.id.tv_voucher)
    TextView mTvVoucher;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Resolved when the views are bound. color_bb is used for the unselected tab's text and
     * color_00 for the selected tab's text.
     */
    @BindColor(R.color.color_bb)
    int white_bbbbbb;
    @BindColor(R.color.color_00)
    int white_000000;

    private UserPresenter mUserPresenter;
    /**
     * Created the first time menu item 0 opens it with data available, then reused.
     */
    private RxVipHomeOnlineServiceDialog mOnlineServiceDialog;
    /**
     * Stays null until the first tap on iv_more_menu.
     */
    private IndicatorDialog mDialog;
    /**
     * Stays null until the online-service query succeeds. While it is null, menu item 0 shows a
     * toast instead of a dialog.
     */
    private MWOnlineService mOnlineService;

    /**
     * mLists and mICons run in parallel: index i holds the label and icon of menu row i. The
     * switch in onItemClick uses the same positions 0, 1 and 2, so reorder both lists and that
     * switch together.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_offline_course_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        // Styles the tabs for page 0 before the adapter is set, since the ViewPager starts on page
        // 0.
        changeTab(0);

        mLists.add("在线客服");
        mICons.add(R.drawable.icon_online_service);
        mLists.add("商家信息");
        mICons.add(R.drawable.icon_reservation_shop);
        mLists.add("商家抵用券");
        mICons.add(R.drawable.icon_reservation_voucher);

        ArrayList<Fragment> list = new ArrayList<>();
        // Page order must match the tab indices, course at 0 and voucher at 1, because changeTab
        // and the tv_course/tv_voucher click cases assume it.
        list.add(GoodsOfflineCourseFragment.newInstance(MWOfflineCourse.GOODS_TYPE_COURSE));
        list.add(GoodsOfflineVoucherFragment.newInstance(MWOfflineCourse.GOODS_TYPE_VOUCHER));
        // The limit equals the page count (2), so neither fragment is destroyed and recreated when
        // the user swipes between them.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new CommonViewPagerAdapter(getSupportFragmentManager(), list));

        // Only onPageSelected is used. It restyles the tabs when the user swipes instead of
        // tapping a tab.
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


        // The query runs asynchronously, and its answer arrives through onRequestResult.
        mUserPresenter.queryOnlineService();
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // result of queryOnlineService()
        if (requestCode == RepositoryManager.NET_OFFLINE_SERVICES_INFO) {
            // The base class's handleRequestResult calls onSuccess with the result. The data
            // stored here may still be null, in which case menu item 0 shows the toast.
            handleRequestResult(status, result, new OnHandleResult<MWOnlineService>() {
                @Override
                public boolean onSuccess(Result<MWOnlineService> result) {
                    mOnlineService = result.getData();
                    return true;
                }
            });
        }
    }

    @OnClick({R.id.iv_more_menu, R.id.tv_course, R.id.tv_voucher, R.id.iv_back})
    void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more_menu:
                if (mDialog == null) {
                    // The width is 150dp converted to pixels for this screen's density.
                    IndicatorBuilder builder = new IndicatorBuilder(this)
                            .width(ScreenUtil.dip2px(this, 150));
                    double hei = ScreenUtil.getWindowHeight(this) * 0.5;
                    mDialog = builder.height((int) hei).height(ViewGroup.LayoutParams.MATCH_PARENT)
                            .ArrowDirection(12)
                            .bgColor(Color.parseColor("#49484b"))
                            .gravity(689)
                            .dimEnabled(true)
                            .ArrowRectage(0.9f)
                            .radius(18)
                            .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                            .adapter(new IndicatorBaseAdapter() {
                                @Override
                                public int getLayoutID(int position) {
                                    return R.layout.item_offline_service_dialog_item;
                                }

                                @Override
                                public void onBindView(IndicatorBaseViewHolder holder, int position) {
                                    TextView tv = (TextView) holder.getView(R.id.item_add);
                                    tv.setText(mLists.get(position));
                                    tv.setCompoundDrawablesWithIntrinsicBounds(
                                            mICons.get(position), 0, 0, 0);
                                    // With three rows, only position 2 hides its divider line, so
                                    // no line appears below the last item.
                                    if (position == mLists.size() - 1) {
                                        holder.setVisibility(R.id.item_line, View.GONE);
                                    } else {
                                        holder.setVisibility(R.id.item_line, View.VISIBLE);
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
                                public void onItemClick(View v, int position) {
                                    // Each branch dismisses the menu before doing anything else,
                                    // so the menu is not left open behind the next dialog or
                                    // screen.
                                    switch (position) {
                                        case 0:
                                            mDialog.dismiss();
                                            // If the query has not returned yet, or returned no
                                            // data, the user gets a toast instead of an empty
                                            // dialog.
                                            if (mOnlineService != null) {
                                                if (mOnlineServiceDialog == null) {
                                                    mOnlineServiceDialog = new RxVipHomeOnlineServiceDialog(OfflineCourseMainActivity.this);
                                                    // setScreen runs once, when the dialog is created.
                                                    // setOnlineService below runs on every open, so the
                                                    // dialog shows the latest stored data.
                                                    mOnlineServiceDialog.setScreen();
                                                }
                                                mOnlineServiceDialog.setOnlineService(mOnlineService);
                                                mOnlineServiceDialog.show();
                                            } else {
                                                Toast.makeText(OfflineCourseMainActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
                                            }
                                            break;
                                        case 1:
                                            mDialog.dismiss();
                                            // Both shop rows need a logged-in user. Otherwise they
                                            // open FastLoginActivity instead of the chosen screen.
                                            if (UserHelper.getInstance().isLogin()) {
                                                startActivity(new Intent(OfflineCourseMainActivity.this, OfflineMemberInfoActivity.class));
                                            } else {
                                                startActivity(new Intent(OfflineCourseMainActivity.this, FastLoginActivity.class));
                                            }
                                            break;
                                        case 2:
                                            mDialog.dismiss();
                                            if (UserHelper.getInstance().isLogin()) {
                                                startActivity(new Intent(OfflineCourseMainActivity.this, OfflineVoucherListActivity.class));
                                            } else {
                                                startActivity(new Intent(OfflineCourseMainActivity.this, FastLoginActivity.class));
                                            }
                                            break;
                                    }
                                }
                            }).create();
                    mDialog.setCanceledOnTouchOutside(true);
                }
                mDialog.show(v);
                break;
            case R.id.tv_course:
                // changeTab is called directly because setCurrentItem fires no onPageSelected when
                // the page is already current. When the page does change, onPageSelected calls
                // changeTab again with the same index, which has no extra effect.
                changeTab(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_voucher:
                changeTab(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Index 0 highlights the course tab; any other value highlights the voucher tab. The selected
     * tab gets 17sp text in color_00, and the other gets 14sp text in color_bb.
     */
    private void changeTab(int tabIndex) {
        if (tabIndex == 0) {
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

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    /**
     * Left empty; this screen's content comes from its fragments and from the query started in
     * initViews.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
