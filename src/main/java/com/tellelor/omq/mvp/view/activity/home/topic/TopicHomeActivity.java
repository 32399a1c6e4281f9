/*
 * Shows a topic's courses as a paged, pull-to-refresh list and opens a screen that depends on the
 * course when one is tapped. launch puts the topic id and title into the Intent, and initViews
 * reads them back. initViews then wires the RefreshRecycleViewManager with an adapter factory,
 * refresh and load-more listeners and a click handler, and asks MenuPresenter for the first page.
 * The presenter's reply comes back through onRequestResult, which hands either the course list or
 * a no-data or failed outcome to the same manager. Each listener sets the manager's status before
 * it sends its request.
 */
package com.tellelor.omq.mvp.view.activity.home.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataMWCoursePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

/**
 * 主题首页
 */
public class TopicHomeActivity extends BaseActivity {
    /**
     * Assigned by TopicHomeActivity_ViewBinding from rv_data_container and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private MenuPresenter mMenuPresenter;
    /**
     * Topic whose courses are requested; 0 when the launching Intent has no "topicId" extra.
     */
    private int mTopicId;
    private String mTitle;


    /**
     * Holds the list data, the page counter and the refresh state; created in initViews, so every
     * listener and onRequestResult depend on initViews having run first.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, TopicHomeActivity.CourseAdapter> mPageManager;

    /**
     * The extra keys "topicId" and "title" must match the ones initViews reads back.
     */
    public static void launch(Context context, int topicId, String title) {
        Intent intent = new Intent(context, TopicHomeActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_topic_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.mTopicId = getIntent().getIntExtra("topicId", 0);
        this.mTitle = getIntent().getStringExtra("title");
        setToolbarAndTitle(this.mTitle);
        this.mMenuPresenter = new MenuPresenter(this, new MenuModel());
        // Vertical, non-reversed layout for the course list.
        this.mPageManager = new RefreshRecycleViewManager<>(this.mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.mPageManager.initRecyclerViewSpaceVNoFirst(10);
        // Tells the manager how to build a CourseAdapter from a course list.
        this.mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, CourseAdapter>() {
            @Override
            public CourseAdapter create(List<MWCourse> datas) {
                return new CourseAdapter(datas);
            }
        });
        this.mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request, so it is already in place when the reply
                // reaches onRequestResult; the page number comes from the manager's counter.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mMenuPresenter.getTopicCourseList(mTopicId, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 instead of advancing the counter.
                mMenuPresenter.getTopicCourseList(mTopicId, 1);
            }
        });
        this.mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the tapped course up in the manager's data by adapter position.
                MWCourse course = mPageManager.getData(position);
                if (course != null && course != null) {

                    // Routing depends on the sell type: LIVE branches on the live play status, and
                    // COURSE opens the video course screen by course id.
                    String type = course.getSellType();
                    if (type.equals("LIVE")) {
                        int status = course.getLivePlayStau();
                        // Status 2 opens the live room, but only when doIfLogin returns true;
                        // status 1 opens the preview and any other status opens playback, which is
                        // why the last argument to launch is false in one case and true in the
                        // other.
                        if (status == 2) {
                            // 正在直播
                            if (UserHelper.getInstance().doIfLogin(TopicHomeActivity.this)) {
                                PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(TopicHomeActivity.this,
                                        course.getCourseId(), course.getChannelId(), "", true, false, "rtcType");
                            }
                        } else {
                            if (status == 1) {
                                // 即将开始
                                WebCastPreviewOrReviewActivity.launch(TopicHomeActivity.this, course.getId(), false);
                            } else {
                                // 空闲中 回放
                                WebCastPreviewOrReviewActivity.launch(TopicHomeActivity.this, course.getId(), true);
                            }
                        }
                    } else if (type.equals("COURSE")) {
                        // 套餐
                        VideoCourseActivity.launch(TopicHomeActivity.this, course.getId());
                    } else if (type.equals("MUSIC")) {
                        // 音频
                    } else if (type.equals("COURSECHAPTERS")) {
                        // 视频
                    }
                }
            }
        });

        // First page request; its page number comes from increasePages, the same call that load
        // more uses.
        this.mMenuPresenter.getTopicCourseList(this.mTopicId, this.mPageManager.increasePages());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        // Only results tagged NET_TOPIC_COURSE_LIST belong to this list; other request codes are
        // ignored here.
        if (requestCode == RepositoryManager.NET_TOPIC_COURSE_LIST) {
            // Each of the three callbacks below calls onDataLoadFinish, so every outcome ends the
            // manager's pending load, and each returns a boolean to handleRequestResult.
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
                    // A null or empty list is reported as RESULT_NO_DATA rather than passed on as
                    // data.
                    List<MWCourse> arryCourse = result.getData().getCourseList();
                    if (arryCourse != null && arryCourse.size() > 0) {
                        mPageManager.onDataLoadFinish(arryCourse, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 is treated as an empty result and returns true; any other code is
                    // reported as RESULT_FAILED and returns false.
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                }

                @Override
                public boolean onError(Throwable e) {
                    // The failure is reported to the manager first, then the default onError of
                    // OnHandleResult runs and supplies the return value.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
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

    /**
     * Binds each course to item_topic_course, showing its title and its mobile logo sized from the
     * screen width.
     */
    public class CourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

        public CourseAdapter(List<MWCourse> arryCourse) {
            super(R.layout.item_topic_course, arryCourse);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            helper.setText(R.id.tv_description, item.getTitle());

            ImageView ivPicture = helper.getView(R.id.iv_logo);
            // 根据设备调整空间高度
            RelativeLayout.LayoutParams imageparas = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
            int width = ScreenUtil.getScreenWidth(mContext);
            // Keeps a 702:410 width-to-height ratio based on the full screen width; for example, a
            // width of 1080 gives 1080*410/702 = 630 with integer division. Multiplying before
            // dividing keeps the result from being truncated early.
            imageparas.height = width * 410 / 702;
            ivPicture.setLayoutParams(imageparas);
            // 加载图片
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivPicture, R.drawable.default_image_horizontal);
        }
    }
}
