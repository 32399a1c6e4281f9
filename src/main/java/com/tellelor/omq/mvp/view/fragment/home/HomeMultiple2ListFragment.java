/*
 * Shows the courses of one class as a two-column grid with pull-to-refresh and load-more. initView
 * reads the class id from the arguments and creates the presenter. initContentView then wires the
 * list manager, the adapter factory and the listeners, and sends the first page request. Each
 * reply comes back through onRequestResult, which passes the outcome to the manager as data, no
 * data or failure. Tapping a card opens a screen chosen by the course type, and the adapter sizes
 * every cover from the screen width.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.HomeRecommend;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.BigDecimalHelper;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

import me.ele.uetool.UETool;

/**
 * 双列网格视频列表页
 */
public class HomeMultiple2ListFragment extends MWPageFragment {

    /**
     * HomeMultiple2ListFragment_ViewBinding fills this from rcl_container; the list manager below
     * wraps it.
     */
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Holds the adapter, the page counter and the load status. It stays null when the fragment has
     * no arguments, so the listeners and result handling exist only after initContentView.
     */
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter> mRecycleManager;
    private UserPresenter mUserPresenter;
    /**
     * Sent with every page request, so refresh and load-more always page through the same class.
     */
    private int mClassId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        UETool.showUETMenu();
        Bundle bundle = getArguments();
        // Without arguments, no presenter, list manager or request is created and the screen stays
        // empty.
        if(bundle == null){
            return;
        }
        mUserPresenter = new UserPresenter(this, new UserModel());
        // Bundle.getInt returns 0 when the key is missing, so a bundle without "classId" queries
        // class 0.
        mClassId = bundle.getInt("classId");
        initContentView();
    }

    private void initContentView() {
        // Two spans, vertical and not reversed, so each row holds two cards.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
        // Puts equal spacing of 10 between the grid cells.
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        // The manager calls this factory to get an adapter for a list of courses.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple2Adapter>() {
            @Override
            public MWCourseMultiple2Adapter create(List<MWCourse> mwCourseList) {
                return new MWCourseMultiple2Adapter(mwCourseList);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status is set before the query, so it is already in place when the result
                // reaches onDataLoadFinish.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 instead of advancing the page counter.
                mUserPresenter.queryHomeMultipleList(mClassId, 1);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds MWCourse items, so the cast matches what the factory builds.
                MWCourse mwCourse = (MWCourse) adapter.getItem(position);
                int type = mwCourse.getType();
                // Type 1 opens the video course by its recommend id; 5 opens the link URL titled
                // with the course name; 7 and 8 open the article page with the whole course. Any
                // other type does nothing.
                switch (type){
                    case 1:
                        VideoCourseActivity.launch(mContext, mwCourse.getRecommend_id());
                        break;

                    case 5:
                        WebAdActivity.launch(mContext, mwCourse.getLink_url(),mwCourse.getName(),false);
                        break;

                    case 7:
                    case 8:
                        ArticleWebActivity.launch(mContext, mwCourse);
                        break;
                }
            }
        });
        // The first load takes its page from the same counter as load-more, so the next load-more
        // continues after the page requested here.
        mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // Only the multiple-list request id is handled; replies to other requests are not
        // processed here.
        if(requestCode == RepositoryManager.NET_HOME_MULTIPLE_LIST){
            handleRequestResult(status, result, new OnHandleResult<HomeRecommend>() {
                @Override
                public boolean onSuccess(Result<HomeRecommend> result) {
                    List<MWCourse> list = result.getData().getBottomAppRecommendList();
                    // A null or empty list ends as RESULT_NO_DATA rather than as a failure.
                    if(list != null && list.size() > 0){
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String msg) {
                    // Code 201 is treated like an empty page and reported as handled with true.
                    // Every other code reports RESULT_FAILED and returns false to
                    // handleRequestResult.
                    if(errorCode == 201){
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // The manager is told of the failure first, then the default error handling
                    // runs and its return value is passed on.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_multiple2;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private static class MWCourseMultiple2Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth; //图片显示宽度

        public MWCourseMultiple2Adapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list2, data);
            // Half of the screen width minus 39dp, using integer division. On a 1080px screen at
            // density 3, 39dp is 117px, so (1080-117)/2 gives 481.
            mImgWidth = (ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(),39)) / 2;
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView imageView = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = mImgWidth;
            // Keeps a 336:470 portrait ratio. Multiplying before dividing keeps precision, so a
            // width of 481 gives 470*481/336 = 672.
            layoutParams.height = (470 * mImgWidth /336 );
            imageView.setLayoutParams(layoutParams);

            helper.setText(R.id.tv_name,item.getName());

            //默认显示精简信息，无精简信息显示课程标题
            String des = item.getContent();
            // Shows content when present, otherwise the title; TextUtils.isEmpty treats null and
            // "" alike.
            if(!TextUtils.isEmpty(des)){
                helper.setText(R.id.tv_des,des);
            } else {
                helper.setText(R.id.tv_des,item.getTitle());
            }

            // The cover comes from image3, with the vertical default drawable passed to the
            // loader.
            ImageLoader.loadFitCenter(mContext,item.getImage3(),imageView,
                    R.drawable.default_image_vertical);

            //会员免费标识
            helper.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);
            //付费免费标识
            BigDecimal price = item.getCurrentprice();

            // setGone with true keeps the tag visible on every card; only its text and background
            // change below.
            helper.setGone(R.id.tv_free_state, true);
            // When the helper's check on the current price is true, the tag reads paid on the
            // theme button color; otherwise it reads free on red.
            if(BigDecimalHelper.compareToZeroBigDecimal(price)){
                helper.setText(R.id.tv_free_state, "付费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.colorAppButtonTheme));
            } else {
                helper.setText(R.id.tv_free_state, "免费");
                helper.setBackgroundColor(R.id.tv_free_state, ResUtils.getColor(Utils.getAppContext(), R.color.color_red_de0041));
            }

        }
    }
}
