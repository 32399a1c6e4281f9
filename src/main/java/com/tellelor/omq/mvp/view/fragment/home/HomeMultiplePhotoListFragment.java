/*
 * Shows photo cards in a single vertical list with pull-to-refresh and load-more. It needs no
 * arguments: initView creates the presenter and initContentView builds the list and requests the
 * first page. Every request asks for 10 items; refresh asks for page 1 and load-more for the next
 * page from the manager's counter. Results tagged with the photo-list request id are passed to the
 * manager as data, no data or failure. Each row shows only the card image.
 */
package com.tellelor.omq.mvp.view.fragment.home;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWPhotoCard;
import com.cyririo.repository.entity.encapsulation.DataHomeMWPhotoCardEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.MWPageFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

/**
 * 单列表图片列表页
 */
public class HomeMultiplePhotoListFragment extends MWPageFragment {

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    /**
     * Manages MWPhotoCard rows along with the page counter and the load status.
     */
    private RefreshRecycleViewManager<MWPhotoCard, BaseViewHolder, MWCourseMultiplePhotoAdapter> mRecycleManager;
    private UserPresenter mUserPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // No arguments are read, so the list is built and loaded on every initView.
        mUserPresenter = new UserPresenter(this, new UserModel());
        initContentView();
    }

    private void initContentView() {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // Adds vertical spacing of 10 between rows.
        mRecycleManager.initRecyclerViewSpaceV(10);
        // Factory the manager calls to build the photo adapter for a list of cards.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWPhotoCard, BaseViewHolder, MWCourseMultiplePhotoAdapter>() {
            @Override
            public MWCourseMultiplePhotoAdapter create(List<MWPhotoCard> mwPhotoCardList) {
                return new MWCourseMultiplePhotoAdapter(mwPhotoCardList);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status is set before the query so it is in place when onDataLoadFinish
                // receives the result.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The second argument is the page size; every request on this screen uses 10.
                mUserPresenter.queryHomePhotoList(mRecycleManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always restarts at page 1 with size 10.
                mUserPresenter.queryHomePhotoList(1, 10);
            }
        });
        // The first load takes its page from the same counter that load-more advances.
        mUserPresenter.queryHomePhotoList(mRecycleManager.increasePages(), 10);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // This screen handles request id NET_HOME_PHOTO_LIST, not the NET_HOME_MULTIPLE_LIST used
        // by the course lists; results with other ids are ignored.
        if(requestCode == RepositoryManager.NET_HOME_PHOTO_LIST){
            handleRequestResult(status, result, new OnHandleResult<DataHomeMWPhotoCardEntity>() {
                @Override
                public boolean onSuccess(Result<DataHomeMWPhotoCardEntity> result) {
                    // The cards come from getList of the returned entity.
                    List<MWPhotoCard> list = result.getData().getList();
                    // A null or empty list becomes RESULT_NO_DATA rather than a failure.
                    if(list != null && list.size() > 0){
                        mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int errorCode, String msg) {
                    // Code 201 is treated as no data and returns true; other codes report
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
                    // Reports the failure to the manager, then returns the default error
                    // handling's result.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected int attachLayoutRes() {
        // Shares the fragment_home_multiple layout with the single-column course list.
        return R.layout.fragment_home_multiple;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    private static class MWCourseMultiplePhotoAdapter extends BaseQuickAdapter<MWPhotoCard, BaseViewHolder> {
        private int mImgWidth; //图片显示宽度

        public MWCourseMultiplePhotoAdapter(List<MWPhotoCard> data) {
            super(R.layout.item_multiple_photo_list, data);
            // Screen width minus 28dp; for example 1080px at density 3 gives 1080-84 = 996.
            mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance())
                    - ScreenUtil.dp2px(MWApplication.getAppInstance(),28);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWPhotoCard item) {
            // Only the image is bound. Unlike the course adapters, no layout params are set here,
            // so the stored width is not applied to the view.
            ImageView imageView = helper.getView(R.id.iv_photo);
            // Loads the card image, passing the square default drawable to the loader.
            ImageLoader.loadFitCenter(mContext,item.getCard(),imageView,
                    R.drawable.default_image_square);
        }
    }
}
