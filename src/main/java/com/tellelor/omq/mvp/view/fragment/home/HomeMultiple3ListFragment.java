/*
 * Shows the courses of one class as a single-column list of full-width cards, with pull-to-refresh
 * and load-more. initView reads the class id from the arguments and creates the presenter.
 * initContentView sets up the list manager and the adapter factory, hooks refresh to page 1 and
 * load-more to the next page, and requests the first page. Replies reach onRequestResult, which
 * reports data, no data or failure to the manager. The adapter derives each cover's size from the
 * screen width.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.ResUtils;
import com.tellelor.omq.utils.Utils;
import com.zc.common.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 单列表视频列表页
 */
public class HomeMultiple3ListFragment extends MWPageFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, MWCourseMultiple3Adapter> mRecycleManager;
    private UserPresenter mUserPresenter;
    /**
     * Class id from the arguments, sent with every page request.
     */
    private int mClassId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments nothing is built and no request is sent, so mRecycleManager stays
        // null.
        if(bundle == null){
            return;
        }
        mUserPresenter = new UserPresenter(this, new UserModel());
        // Bundle.getInt gives 0 when "classId" is absent.
        mClassId = bundle.getInt("classId");
        initContentView();
    }

    private void initContentView() {
        // One vertical, non-reversed column.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // Adds vertical spacing of 10 between rows.
        mRecycleManager.initRecyclerViewSpaceV(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, MWCourseMultiple3Adapter>() {
            @Override
            public MWCourseMultiple3Adapter create(List<MWCourse> mwCourseList) {
                return new MWCourseMultiple3Adapter(mwCourseList);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status is set before the query, so it is already set when onDataLoadFinish
                // is called with the result.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh restarts at page 1 instead of advancing the page counter.
                mUserPresenter.queryHomeMultipleList(mClassId, 1);
            }
        });
        // The first request draws its page from the counter that load-more also advances.
        mUserPresenter.queryHomeMultipleList(mClassId, mRecycleManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // Only replies tagged NET_HOME_MULTIPLE_LIST are handled here.
        if(requestCode == RepositoryManager.NET_HOME_MULTIPLE_LIST){
            handleRequestResult(status, result, new OnHandleResult<HomeRecommend>() {
                @Override
                public boolean onSuccess(Result<HomeRecommend> result) {
                    List<MWCourse> list = result.getData().getBottomAppRecommendList();
                    // A null or empty page is reported as RESULT_NO_DATA.
                    if(list != null && list.size() > 0){
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String msg) {
                    // Code 201 counts as no data and returns true; other codes report
                    // RESULT_FAILED and return false.
                    if(errorCode == 201){
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // Reports the failure to the manager before the default error handling runs.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout file is also used by HomeMultiplePhotoListFragment.
        return R.layout.fragment_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private static class MWCourseMultiple3Adapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {
        private int mImgWidth; //图片显示宽度

        public MWCourseMultiple3Adapter(List<MWCourse> data) {
            super(R.layout.item_multiple_list3, data);
            // Screen width minus 28dp. On a 1080px screen at density 3, 28dp is 84px, so the width
            // is 996.
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                    - ScreenUtil.dp2px(MWApplication.getAppInstance(),28);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWCourse item) {
            ImageView imageView = helper.getView(R.id.iv_video);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = mImgWidth;
            // Keeps a 694:354 landscape ratio with integer math: 354*996/694 gives 508.
            layoutParams.height = (354 * mImgWidth /694);
            imageView.setLayoutParams(layoutParams);

            // Uses image, not image3, with the horizontal default drawable.
            ImageLoader.loadFitCenter(mContext,item.getImage(),imageView,
                    R.drawable.default_image_horizontal);
            helper.setText(R.id.tv_video, item.getName());

            //默认显示课程标题，无课程标题显示精简信息
            String des = item.getTitle();
            // The title comes first and content is the fallback, the reverse of the grid adapter;
            // null and "" both count as empty.
            if(!TextUtils.isEmpty(des)){
                helper.setText(R.id.tv_des,des);
            } else {
                helper.setText(R.id.tv_des,item.getContent());
            }

            //会员免费标识
            helper.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);

            //付费免费标识
            BigDecimal price = item.getCurrentprice();
            // The tag is always visible; only its text and color vary.
            helper.setGone(R.id.tv_free_state, true);

            // If the helper's price check is true, the tag reads paid on the theme button color;
            // otherwise it reads free on red.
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
