/*
 * Lets the current user create a cookbook from a title and a description. When hasCourseId is
 * true, the cookbook gets the single course id passed in and the list is hidden. Otherwise the
 * user's favourite courses are paged into a two-column grid to pick from: refresh asks for page 1,
 * and load-more asks for the manager's next page. The complete button validates the input and
 * calls createCookbook. Results return through onRequestResult, where a successful create closes
 * the screen and sets RESULT_OK only in the grid flow.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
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

public class CreateCookbookActivity extends BaseActivity {

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_des)
    EditText mEtDes;

    /**
     * When null, no list is set up, and onClick validates the input but sends nothing.
     */
    private MWUser mUser;
    private UserPresenter mUserPresenter;
    /**
     * Created only when a user exists and hasCourseId is false; otherwise it stays null. onClick
     * reads it only in that same case.
     */
    private RefreshRecycleViewManager<MWFavorite, BaseViewHolder, CookbookCourseSelectAdapter> mPageManager;

    private int mCourseId;
    /**
     * Chooses between the fixed-course flow and the flow that selects from favourites.
     */
    private boolean hasCourseId;

    /**
     * The extra keys "courseId" and "hasCourseId" must match the keys read in initViews.
     */
    public static void launch(Context context, int courseId, boolean hasCourseId) {
        Intent intent = new Intent(context, CreateCookbookActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("hasCourseId", hasCourseId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_create_cookbook;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("新建菜单");
        mUser = UserHelper.getInstance().getUser();
        // Missing extras default to course id 0 and to the favourites-selection flow.
        mCourseId = getIntent().getIntExtra("courseId", 0);
        hasCourseId = getIntent().getBooleanExtra("hasCourseId", false);
        mUserPresenter = new UserPresenter(this, new UserModel());
        if (mUser != null) {
            if (!hasCourseId) {
                mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                        new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
                // Sets up equal spacing of 10 around the two-column grid's items.
                mPageManager.initRecyclerViewEqualGridSpace(10);
                mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWFavorite, BaseViewHolder, CookbookCourseSelectAdapter>() {
                    @Override
                    public CookbookCourseSelectAdapter create(List<MWFavorite> list) {
                        return new CookbookCourseSelectAdapter(list);
                    }
                });
                mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // 2: loading more
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                        // The requested page number is the value returned by
                        // mPageManager.increasePages().
                        mUserPresenter.queryCollectVideosWithUidForCookbook(mUser.getId(), mPageManager.increasePages());
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // 3: refreshing
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        // Refresh always requests page 1 and does not call increasePages.
                        mUserPresenter.queryCollectVideosWithUidForCookbook(mUser.getId(), 1);
                    }
                });
                // The first load also takes its page number from increasePages, unlike refresh,
                // which passes 1 directly.
                mUserPresenter.queryCollectVideosWithUidForCookbook(mUser.getId(), mPageManager.increasePages());
            } else {
                // In the fixed-course flow the list is hidden and no manager is created.
                mRefreshRecycleView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_complete)
    void onClick() {
        String title = mEtTitle.getText().toString().trim();
        String des = mEtDes.getText().toString().trim();
        // The title is checked before the description, so only the first empty field is reported.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "标题不能为空!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(des)) {
            Toast.makeText(this, "描述不能为空!", Toast.LENGTH_SHORT).show();
        } else if (mUser != null) {
            showLoadingDialog("正在创建菜谱，请稍后~");
            if (hasCourseId) {
                // The int course id is sent as a string, for example 42 becomes "42".
                mUserPresenter.createCookbook(mUser.getId(), title, des, mCourseId + "");
            } else {
                // The grid adapter supplies the selected id. An empty selection is sent as null,
                // so the cookbook is created without a course.
                String courseId = mPageManager.getAdapter().getDeleteItemCheckedId();
                mUserPresenter.createCookbook(mUser.getId(), title, des, TextUtils.isEmpty(courseId) ? null : courseId);
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            // NET_COLLECTION_LIST_VIDEO carries a favourites page. NET_COOKBOOK_CREATE carries the
            // create result.
            case RepositoryManager.NET_COLLECTION_LIST_VIDEO:
                // Unlike the create result, this branch does not hide the loading dialog.
                handleRequestResult(resultCode, result, new OnHandleResult<DataFavoritePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataFavoritePageEntity> result) {
                        List<MWFavorite> entityList = result.getData().getFavouriteCourses();
                        // A null or empty page is reported as RESULT_NO_DATA rather than as data.
                        if (entityList != null && entityList.size() > 0) {
                            mPageManager.onDataLoadFinish(entityList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            //空布局
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 is reported as an empty page and returns true. Other codes are
                        // reported as RESULT_FAILED and return false.
                        if (code == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable error) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(error);
                    }
                });
                break;
            case RepositoryManager.NET_COOKBOOK_CREATE:
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        Toast.makeText(CreateCookbookActivity.this, "创建菜谱成功!", Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set only in the favourites flow; the fixed-course flow
                        // finishes without setting a result.
                        if (!hasCourseId) {
                            setResult(RESULT_OK);
                        }
                        finish();
                        return true;
                    }
                });
                break;
        }
    }
}
