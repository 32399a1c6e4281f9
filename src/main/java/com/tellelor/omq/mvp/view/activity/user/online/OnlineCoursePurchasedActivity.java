/*
 * Shows the current user's purchased online courses in a pull-to-refresh list and opens the
 * matching player page when a course is tapped. initViews wires a RefreshRecycleViewManager with a
 * vertical layout, item spacing, an adapter factory, and refresh and click listeners, then sends
 * the first query through UserPresenter. Each answer arrives in onRequestResult, which reports it
 * to the manager through onDataLoadFinish as RESULT_DATA, RESULT_NO_DATA or RESULT_FAILED. A pull
 * sets STATUS_REFRESH and repeats the same query with the same mUid. The nested adapter binds each
 * MWCourse and sizes its cover and bottom bar from the window width.
 */
package com.tellelor.omq.mvp.view.activity.user.online;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

/**
 * 个人中心-线上-已购课程
 */
public class OnlineCoursePurchasedActivity extends BaseActivity {
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Taken once in initViews from UserHelper's user, or 0 when getUser() returns null. The first
     * query and every refresh send this same value.
     */
    private int mUid;
    private UserPresenter mUserPresenter;
    /**
     * Created in initViews before the first query goes out. The refresh listener and every branch
     * of onRequestResult report to it.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, PurchasedWebcastRvAdapter> mPageManager;

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_online_course_purchased;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("线上课");

        mUserPresenter = new UserPresenter(this, new UserModel());

        MWUser user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(8);
        // The manager builds its adapter through this factory, passing in the list it holds.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, PurchasedWebcastRvAdapter>() {
            @Override
            public PurchasedWebcastRvAdapter create(List<MWCourse> list) {
                return new PurchasedWebcastRvAdapter(list);
            }
        });
        mPageManager.addRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The status is set before the query, so it is already in place when the result
                // reaches onDataLoadFinish.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryPurchasedLive(mUid);
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null, for example for a position outside the list, so a tap
                // with no course does nothing.
                MWCourse course = (MWCourse) adapter.getItem(position);
                if (course != null) {
                    // Routing: "LIVE" with livePlayStau 2 opens the live room, but only when
                    // doIfLogin returns true. Any other LIVE state opens the preview/review page.
                    // "COURSE" opens VideoCourseActivity. Any other sellType is ignored.
                    String sellType = course.getSellType();
                    if (sellType.equals("LIVE")) {//直播课
                        int livePlayStau = course.getLivePlayStau();//2,直播中;3,回放
                        if (livePlayStau == 2) {//直播
                            if (UserHelper.getInstance().doIfLogin(OnlineCoursePurchasedActivity.this)) {
                                PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(OnlineCoursePurchasedActivity.this,
                                        course.getCourseId(),
                                        course.getChannelId(),
                                        "",
                                        true,
                                        false,
                                        "rtcType");
                            }
                        } else {
                            // The review flag is true only for state 3. For example, state 1
                            // launches with false and state 3 with true.
                            WebCastPreviewOrReviewActivity.launch(OnlineCoursePurchasedActivity.this, course.getId(), livePlayStau == 3);
                        }
                    } else if (sellType.equals("COURSE")) {//点播课
                        VideoCourseActivity.launch(OnlineCoursePurchasedActivity.this, course.getId());
                    }
                }
            }
        });
        // First load. The result comes back in onRequestResult under request code
        // NET_PURCHASED_ONLINE_COURSE.
        mUserPresenter.queryPurchasedLive(mUid);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Only the purchased-list request (NET_PURCHASED_ONLINE_COURSE) is handled here. Results
        // with other codes are ignored.
        if (requestCode == RepositoryManager.NET_PURCHASED_ONLINE_COURSE) {
            // A null or empty list is reported as RESULT_NO_DATA, so the manager is never handed
            // an empty list as RESULT_DATA.
            handleRequestResult(resultCode, result, new OnHandleResult<List<MWCourse>>() {
                @Override
                public boolean onSuccess(Result<List<MWCourse>> result) {
                    List<MWCourse> mwCourseList = result.getData();
                    if (mwCourseList != null && mwCourseList.size() > 0) {
                        mPageManager.onDataLoadFinish(mwCourseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 is shown as an empty list and returns true. Every other failure
                    // code reports RESULT_FAILED and returns false.
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // The manager is told of the failure before the default onError handling runs.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    /************************************************ adapter ***********************************************/
    private static class PurchasedWebcastRvAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        /**
         * Each row uses item_purchased_live_list. The manager passes in the list through the
         * factory above.
         */
        public PurchasedWebcastRvAdapter(List<MWCourse> list) {
            super(R.layout.item_purchased_live_list, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView mIvCover = helper.getView(R.id.iv_content);
            // The cast requires the cover to be a direct child of a FrameLayout in the item
            // layout. Otherwise a ClassCastException is thrown.
            FrameLayout.LayoutParams coverParams = (FrameLayout.LayoutParams) mIvCover.getLayoutParams();
            // The height scales with the window width using integer math. For example, a width of
            // 1080 gives 1080*43/75 = 46440/75 = 619 px.
            coverParams.height = (ScreenUtil.getWindowWidth(mContext) * 43 / 75);
            mIvCover.setLayoutParams(coverParams);

            LinearLayout mLlBottom = helper.getView(R.id.ll_bottom);
            FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) mLlBottom.getLayoutParams();
            // The bottom bar height is also derived from the window width. For example, 1080*7/30
            // = 7560/30 = 252 px.
            bottomParams.height = (ScreenUtil.getWindowWidth(mContext) * 7 / 30);
            mLlBottom.setLayoutParams(bottomParams);

            // In BaseQuickAdapter, setGone shows the view when the flag is true and sets it GONE
            // otherwise, so the VIP badge appears only on VIP courses.
            helper.setGone(R.id.iv_vip, item.isVip_course());
            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_content, item.getTitle());
            helper.setText(R.id.tv_name, item.getLivePeople());

            // The horizontal default image is shown while the logo loads or when it cannot be
            // loaded.
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), mIvCover, R.drawable.default_image_horizontal);
        }
    }
}
