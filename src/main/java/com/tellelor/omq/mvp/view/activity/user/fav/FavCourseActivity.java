/*
 * Shows the signed-in user's favourite courses as a paged, pull-to-refresh list and opens the
 * matching course screen when an entry is tapped. initViews reads the current user and builds the
 * presenter. initContentView then wires a RefreshRecycleViewManager with an adapter factory,
 * refresh and load-more callbacks and a click handler before it sends the first page request. Each
 * request goes through the presenter, and its answer comes back to onRequestResult, which hands
 * the list or the outcome to mPageManager.onDataLoadFinish. Before each refresh or load-more, the
 * status is set on mPageManager, the state shared between the callbacks and the result handler.
 */
package com.tellelor.omq.mvp.view.activity.user.fav;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

public class FavCourseActivity extends BaseActivity {
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRecycleView;
    private UserPresenter mUserPresenter;
    private MWUser mUser;//用户的信息
    /**
     * Set to 0 when no user is signed in, and that 0 is still sent with every favourites query.
     */
    private int mUid;//用户的id
    /**
     * Holds the page counter, load status, data and adapter for the list; it is created in
     * initContentView, so it is null until initViews has run.
     */
    private RefreshRecycleViewManager<MWFavorite, BaseViewHolder, LearnedCourseListAdapter> mPageManager;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的收藏");
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();//初始化列表
    }

    private void initContentView() {
        // Vertical, not reversed, linear layout for the list.
        mPageManager = new RefreshRecycleViewManager<MWFavorite, BaseViewHolder, LearnedCourseListAdapter>(mRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(20);
        // The manager builds the adapter itself through this factory, passing in the data list it
        // keeps.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWFavorite, BaseViewHolder, LearnedCourseListAdapter>() {
            @Override
            public LearnedCourseListAdapter create(List<MWFavorite> dataList) {
                return new LearnedCourseListAdapter(dataList);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The status is set before the request because onDataLoadFinish runs later from
                // onRequestResult, which has no other way to tell a load-more from a refresh.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The page number comes from increasePages, the same call used for the first load
                // at the end of initContentView.
                mUserPresenter.queryCollectVideosWithUidForCookbook(mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1 directly rather than through increasePages.
                mUserPresenter.queryCollectVideosWithUidForCookbook(mUid, 1);
            }
        });
        //item点击事件
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getData can give null for a position, hence the check below.
                MWFavorite mwFavorite = mPageManager.getData(position);
                if (mwFavorite != null) {
                    // The sell type picks the target: COURSE opens the video course screen,
                    // PACKAGE opens the package screen, and any other value opens nothing.
                    String sellType = mwFavorite.getSellType();
                    if (sellType.equals("COURSE")) {
                        VideoCourseActivity.launch(FavCourseActivity.this, mwFavorite.getCourseId());//视频课程
                    } else if (sellType.equals("PACKAGE")) {
                        PackageCourseActivity.launch(FavCourseActivity.this, mwFavorite.getCourseId());
                    } else if (sellType.equals("COURSECHAPTERS")) {
                    }
                }
            }
        });
        // The first load is sent only after the adapter factory and listeners are in place, so its
        // result can be handed to the manager.
        mUserPresenter.queryCollectVideosWithUidForCookbook(mUid, mPageManager.increasePages());
    }

    @Override
    public void onRequestResult(int requestCode, int status, Result result) {
        // Only request NET_COLLECTION_LIST_VIDEO is handled here. The loading dialog is hidden
        // whatever the outcome.
        if (requestCode == RepositoryManager.NET_COLLECTION_LIST_VIDEO) {
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<DataFavoritePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataFavoritePageEntity> result) {
                    DataFavoritePageEntity pageEntity = result.getData();
                    List<MWFavorite> mWFavorite = pageEntity.getFavouriteCourses();
                    // A null or empty page is reported as RESULT_NO_DATA rather than as data.
                    if (mWFavorite != null && mWFavorite.size() > 0) {
                        mPageManager.onDataLoadFinish(mWFavorite, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Server code 201 is treated as nothing to show and returns true. Any other
                    // code marks the load failed and returns false.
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
                    // Marks the load failed, then takes its return value from the default onError.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fav_course;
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
     * Binds each favourite to one item_learned_course_list row: name, cover image and title.
     */
    private static class LearnedCourseListAdapter extends BaseQuickAdapter<MWFavorite, BaseViewHolder> {

        public LearnedCourseListAdapter(List<MWFavorite> courseChapterList) {
            super(R.layout.item_learned_course_list, courseChapterList);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MWFavorite course) {
            ImageView imageView = helper.getView(R.id.iv_course);//封面视频
            helper.setText(R.id.tv_name, course.getName());
            //封面
            String imagerSource = course.getMobileLogo();
            // Loads the cover fit-centre, with default_image_square as the fallback drawable.
            ImageLoader.loadFitCenter(mContext, imagerSource, imageView, R.drawable.default_image_square);
            helper.setText(R.id.tv_des, course.getTitle());
        }

    }
}
