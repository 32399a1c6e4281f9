/*
 * Shows the user's purchased orders as a paged, pull-to-refresh list, under a top bar that offers
 * a search screen and an external web-class entry. initView sizes the status-bar spacer, reads the
 * user, builds the presenter and calls initContentView, which sets up the
 * RefreshRecycleViewManager and sends the first queryOrderList request. Each refresh or load-more
 * sets the manager's status before it queries, so onRequestResult can tell whether to swap the
 * full-screen MultiStateView. A login event from EventBus reloads the user id and refreshes the
 * list. Row taps go to a screen chosen by the sell type of the order's goods.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWOrder;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWOrderPageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.listener.SimpleListener;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.h5video.WebVideoViewActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.activity.study.PurchaseCourseSearchActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.tellelor.omq.utils.MultiStateUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已经购买 课程列表
 */
public class PurchasedCourseListFragment extends BaseFragment{

    @BindView(R.id.view_status_bar)
    View mStatusBar;

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    @BindView(R.id.tv_top_title)
    TextView mTvTitle;

    @BindView(R.id.tv_top_out_h5)
    TextView mTvOutH5;

    @BindView(R.id.msv)
    MultiStateView msv;

    /**
     * Holds the paging state, the adapter and the order rows. All queries and responses for the
     * list go through it.
     */
    private RefreshRecycleViewManager<MWOrder, BaseViewHolder, PurchasedCourseListAdapter> mPageManager;
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * It is 0 when nobody is signed in. onLoginEvent replaces it after a login.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_purchased_course_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the fragment with EventBus, which onLoginEvent needs in order
        // to receive LoginSessionEvent.
        return true;
    }


    /**
     * 登录 成功 重新加载数据
     */
    @Subscribe
    public void onLoginEvent(LoginSessionEvent event){
        // The user is read again because the id captured in initView may be 0 from before the
        // login. refresh then reloads page 1 for the new id.
        mUser = UserHelper.getInstance().getUser();
        mUid = (mUser != null) ? mUser.getId() : 0;
        refresh();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTitle.setText("我的课程");
        mTvOutH5.setText("云课堂课程");
        // Sets the spacer view's height to the system status bar height so the title bar sits
        // below the status bar. The cast assumes the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mStatusBar.getLayoutParams();
        layoutParams.weight = -1.0f;
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        mStatusBar.setLayoutParams(layoutParams);
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this,new UserModel());
        mUid = (mUser != null) ? mUser.getId() : 0;
        initContentView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private void initContentView() {
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(12);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOrder,BaseViewHolder,
                PurchasedCourseListAdapter>(){
            @Override
            public PurchasedCourseListAdapter create(List<MWOrder> data) {
                return new PurchasedCourseListAdapter(data);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more asks for the next page given by increasePages. The middle argument
                // stays 1 on every order query in this class.
                mUserPresenter.queryOrderList(mUid,1,
                        mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryOrderList(mUid,1,1);
            }
        });

        // The live branch keys its screen by the course and channel ids, while the other branches
        // pass the order's goods id.
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWOrder order = mPageManager.getData(position);
                // A row is acted on only when both the order and its goods info exist.
                MWCourse course = order != null ? order.getGoodsInfo() : null;
                if (order != null && course != null) {
                    // The sell type chooses the destination: LIVE goes to a live screen, COURSE to
                    // the video course, PACKAGE to the package page. Any other type does nothing.
                    String sellType = course.getSell_type();
                    if (sellType.equals("LIVE")) {
                        int livePlayStau = course.getLivePlayStau();
                        // Live play state 2 opens the cloud-class live room, and only when
                        // doIfLogin passes. Every other state opens the preview/review page, with
                        // its flag set to true only when the state is 3.
                        if(livePlayStau == 2){
                            if (UserHelper.getInstance().doIfLogin(mContext)) {
                                PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(mContext, course.getCourseId(),course.getChannelId(), "", true, false, "rtcType");
                            }
                        }else {
                            WebCastPreviewOrReviewActivity.launch(mContext,order.getGoods_id(), livePlayStau == 3);
                        }
                    }else if (sellType.equals("COURSE")) {//视频
                        VideoCourseActivity.launch(mContext,order.getGoods_id());
                    }else if (sellType.equals("PACKAGE")) {//套餐
                        PackageCourseActivity.launch(mContext,order.getGoods_id());
                    }
                }
            }
        });

        // Tapping the empty or error view reruns the refresh path.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                refresh();
            }
        });

        // First load: show the loading state, then request the page number returned by
        // increasePages, the same call that load-more uses.
        MultiStateUtils.toLoading(msv);
        mUserPresenter.queryOrderList(mUid,1,mPageManager.increasePages());
    }

    private void refresh() {
        // This path shows a dialog that onRequestResult hides. Pull-to-refresh does not show one.
        showLoadingDialog();
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryOrderList(mUid,1,1);
    }

    /**
     * Handles clicks on both the search icon and the web-class label, switching on the clicked
     * view's id.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_search,R.id.tv_top_out_h5})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_search:
                PurchaseCourseSearchActivity.launch(mContext);
                break;
            case R.id.tv_top_out_h5:
                // When nobody is signed in, this opens the fast-login screen and stops. It does
                // not reopen the web-class page after the login.
                if(!UserHelper.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, FastLoginActivity.class));
                    return;
                }
                String mobile = UserHelper.getInstance().getUser().getMobile();
                // The web-class URL is built by filling Config.WEB_APP_OUT_H5 with the user's
                // mobile number, so an empty number shows an error instead of opening
                // WebVideoViewActivity.
                if(TextUtils.isEmpty(mobile)){
                    showProgressError("用户手机号为空，无法进入云课堂!");
                }else{
                    //放开云课堂课程入口
                    String openH5Url = String.format(Config.WEB_APP_OUT_H5,mobile);

                    WebVideoViewActivity.launch(mContext, openH5Url, "", false);
                }
                break;


        }
    }

    @Override
    public void onRequestResult(int requestType, int status, Result result) {
        // Only NET_ORDER_LIST responses are handled. The dialog is hidden on each one, whether or
        // not it was shown.
        if (requestType == RepositoryManager.NET_ORDER_LIST) {
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<DataMWOrderPageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
                    // A null or empty order list ends loading with RESULT_NO_DATA. The empty view
                    // appears only during a refresh, so a load-more that finds nothing keeps the
                    // existing rows.
                    List<MWOrder> courseList = result.getData().getOrderlist();
                    if (courseList != null && courseList.size() > 0) {
                        MultiStateUtils.toContent(msv);
                        mPageManager.onDataLoadFinish(courseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        if (mPageManager.isRefreshStatus()) {
                            MultiStateUtils.toEmpty(msv);
                        }
                    }
                    return true;
                }

                @Override
                public boolean onFail(int status, String msg) {
                    // During a refresh, any failure, status 201 included, shows the error view. A
                    // failed load-more leaves the list in place.
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    // Status 201 ends loading with RESULT_NO_DATA and is reported as handled. Any
                    // other status ends with RESULT_FAILED and returns false to
                    // handleRequestResult.
                    if (status == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }

                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // An exception is treated like a non-201 failure and then passed on to the
                    // default onError.
                    if (mPageManager.isRefreshStatus()) {
                        MultiStateUtils.toError(msv);
                    }
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    /**
     * Binds one order to each row of item_purchased_course_list using its goods info: the image
     * with a square placeholder, the name, the detail, and the order amount after a "价格：¥" prefix.
     */
    private static class PurchasedCourseListAdapter extends BaseQuickAdapter<MWOrder,BaseViewHolder>{


        public PurchasedCourseListAdapter(List<MWOrder> data) {
            super(R.layout.item_purchased_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWOrder order) {
            MWCourse course = order.getGoodsInfo();
            // An order without goods info leaves its row's views unset.
            if (course != null) {
                ImageView ivCourse = helper.getView(R.id.iv_course);
                ImageLoader.loadFitCenter(mContext, course.getImage(), ivCourse, R.drawable.default_image_square);
                helper.setText(R.id.tv_name, course.getName());
                helper.setText(R.id.tv_price, "价格：\u00A5" + order.getOrder_amount());
                helper.setText(R.id.tv_num, course.getDetail());
            }
        }
    }
}
