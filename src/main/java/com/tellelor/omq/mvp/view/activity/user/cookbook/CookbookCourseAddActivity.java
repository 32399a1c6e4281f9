/*
 * Lets the user pick courses from their favourites and add them to a cookbook passed in the intent
 * under "entity". initViews reads the signed-in user and that cookbook, and only when both exist
 * does it build the presenter and a two-column paged grid, whose adapter the page manager creates
 * from loaded data. Results come back through onRequestResult by request code: favourite pages
 * feed the page manager, and a successful add sets RESULT_OK and closes the screen. The complete
 * button collects the checked ids from the adapter and sends them in one add request.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCookbook;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataFavoritePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.cookbook.adapter.CookbookCourseSelectAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

public class CookbookCourseAddActivity extends BaseActivity {
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Cookbook being edited, read from the intent's "entity" parcelable; its id scopes both the
     * favourites query and the add request.
     */
    private MWCookbook mMWCookbook;

    /**
     * Signed-in user from UserHelper; its id goes with each request this screen sends.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;

    /**
     * Pages MWFavorite items into the grid and owns the adapter; it stays null when initViews
     * returns early, which is why onClick checks it before use.
     */
    private RefreshRecycleViewManager<MWFavorite, BaseViewHolder, CookbookCourseSelectAdapter> mPageManager;

    /**
     * Courses the cookbook already holds when the screen opens, taken from the passed cookbook.
     */
    private List<MWCourse> mInBookCourseList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cookbook_course_add;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("编辑菜谱");
        mUser = UserHelper.getInstance().getUser();
        mMWCookbook = getIntent().getParcelableExtra("entity");
        // Without a user or a cookbook nothing more is set up: the presenter and page manager stay
        // null and no query is sent.
        if (mUser == null || mMWCookbook == null) {
            return;
        }
        mInBookCourseList = mMWCookbook.getCourseList();
        mUserPresenter = new UserPresenter(this, new UserModel());
        initContentView();
    }

    private void initContentView() {
        // Two cells per row, scrolling vertically, with equal spacing of 10 between cells set on
        // the next line.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewEqualGridSpace(10);
        // The manager builds the selection adapter through this factory from the data it is given.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWFavorite, BaseViewHolder, CookbookCourseSelectAdapter>() {
            @Override
            public CookbookCourseSelectAdapter create(List<MWFavorite> data) {
                return new CookbookCourseSelectAdapter(data);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request so the later onDataLoadFinish call is
                // matched to a load-more.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCollectCourseInMenu(mUser.getId(), mMWCookbook.getId(), mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1 instead of advancing the page counter.
                mUserPresenter.queryCollectCourseInMenu(mUser.getId(), mMWCookbook.getId(), 1);
            }
        });

        // The first load takes its page number from increasePages(), as load-more does, so later
        // load-more calls carry on from it.
        mUserPresenter.queryCollectCourseInMenu(mUser.getId(), mMWCookbook.getId(), mPageManager.increasePages());
    }


    @OnClick(R.id.tv_complete)
    void onClick() {
        if (mPageManager != null && mPageManager.getAdapter() != null) {
            // All checked course ids in one string; TextUtils.isEmpty treats both null and "" as
            // nothing selected, which leads to the toast branch.
            String checkedIds = mPageManager.getAdapter().getDeleteItemCheckedId();
            if (!TextUtils.isEmpty(checkedIds)) {
                // Shows a loading dialog, then sends the whole id string in one add request for
                // this user and cookbook.
                showLoadingDialog("正在添加课程，请稍后~");
                mUserPresenter.addCookbookCourse(mUser.getId(), mMWCookbook.getId(), checkedIds);
            } else {
                Toast.makeText(this, "请选择课程!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public void onRequestResult(int requestCode, int result, Result t) {
        // Dispatches on the request code the presenter reports back; codes not listed here are
        // ignored.
        switch (requestCode) {
            // favourite courses that can be added to the cookbook
            case RepositoryManager.NET_COLLECTION_LIST_VIDEO:
                handleRequestResult(result, t, new OnHandleResult<DataFavoritePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataFavoritePageEntity> t) {
                        List<MWFavorite> favouriteCourses = t.getData().getFavouriteCourses();
                        // A non-empty page goes to the grid; a null or empty list is reported as
                        // no data.
                        if (favouriteCourses != null && favouriteCourses.size() > 0) {
                            mPageManager.onDataLoadFinish(favouriteCourses, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 counts as an empty result, not a failure; handleRequestResult
                        // gets true for it and false for any other code.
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
                        // Marks the load as failed, then leaves the return value to the default
                        // onError.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            // courses added to the cookbook
            case RepositoryManager.NET_COOKBOOK_ADD_COURSE:
                handleRequestResult(result, t, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> t) {
                        Toast.makeText(CookbookCourseAddActivity.this, "添加课程成功!", Toast.LENGTH_SHORT).show();
                        // RESULT_OK makes CookbookCoursesActivity reload the cookbook details
                        // before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                        return true;
                    }
                });
                break;
        }
    }
}
