/*
 * Shows the signed-in user's favourite courses in a paged list with pull-to-refresh and load-more.
 * initView reads the current user and creates the presenter before initContentView builds the page
 * manager, its adapter factory and its listeners, then requests the first page. Every query goes
 * through the presenter, and its reply comes back in onRequestResult under
 * NET_COLLECTION_LIST_VIDEO. There it is reported to the page manager as data, no data or failure.
 * A login event reloads page 1 for the new user id. Tapping a row opens the video course for that
 * favourite.
 */
package com.tellelor.omq.mvp.view.fragment.study;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataFavoritePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollectCourseListFragment extends BaseFragment {

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWFavorite,BaseViewHolder,LearnedCourseListAdapter> mPageManager;

    private MWUser mUser;
    /**
     * User id sent with every query; 0 when no user is signed in, and the query is still sent.
     */
    private int mUid;

    private UserPresenter mUserPresenter;



    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_purchased_course_list;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());

        mUid = mUser != null ? mUser.getId() : 0;

        initContentView();

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    private void initContentView() {

        // The list is vertical, and its rows get a spacing of 20 from initRecyclerViewSpaceV.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mPageManager.initRecyclerViewSpaceV(20);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWFavorite, BaseViewHolder, LearnedCourseListAdapter>() {
            @Override
            public LearnedCourseListAdapter create(List<MWFavorite> data) {
                return new LearnedCourseListAdapter(data);
            }
        });

        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The status is recorded before each query so the manager knows what kind of load
                // the coming result answers; the page number comes from increasePages.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCollectVideosWithUidForCookbook(mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1 rather than using increasePages.
                mUserPresenter.queryCollectVideosWithUidForCookbook(mUid,1);
            }
        });

        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWFavorite collectCourse = mPageManager.getData(position);
                VideoCourseActivity.launch(mContext, collectCourse.getCourseId());
            }
        });

        // The first load sets no status and takes its page number from increasePages.
        mUserPresenter.queryCollectVideosWithUidForCookbook(mUid,mPageManager.increasePages());

    }

    /**
     * Received only because isRegisterEventBus returns true; it rereads the user, so a sign-out
     * falls back to id 0.
     */
    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryCollectVideosWithUidForCookbook(mUid, 1);
    }


    @Override
    public void onRequestResult(int requestCode, int status, Result result) {
        switch (requestCode) {
            case RepositoryManager.NET_COLLECTION_LIST_VIDEO:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataFavoritePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataFavoritePageEntity> result) {
                        List<MWFavorite> collectCourses = result.getData().getFavouriteCourses();
                        // A null or empty favourites list is reported as no data rather than as an
                        // empty success.
                        if(collectCourses != null && collectCourses.size()>0){
                            mPageManager.onDataLoadFinish(collectCourses, RefreshRecycleViewManager.RESULT_DATA);
                        }else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String errMsg) {
                        // Code 201 is treated as an empty result and marked handled by returning
                        // true; every other failure code is reported as failed and returns false.
                        if(code == 201){
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }

                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The failure is reported to the manager first, so the list leaves its
                        // loading state before the default error handling runs.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }

                });
                break;
            default:
                break;
        }

    }

    /**
     * Binds each favourite row with its name, a square logo (default image as placeholder) and its
     * title.
     */
    private static class LearnedCourseListAdapter extends BaseQuickAdapter<MWFavorite, BaseViewHolder> {

        public LearnedCourseListAdapter(List<MWFavorite> data) {
            super(R.layout.item_learned_course_list, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MWFavorite item) {
            ImageView ivCourse = holder.getView(R.id.iv_course);
            holder.setText(R.id.tv_name, item.getName());
            ImageLoader.loadFitCenter(mContext, item.getMobileLogo(), ivCourse, R.drawable.default_image_square);
            holder.setText(R.id.tv_des, item.getTitle());
        }


    }

}
