/*
 * Shows the courses inside one package as a two-column grid. It starts with a request for the
 * package's own info. Only after that succeeds does it request the catalog, so the package is
 * stored before the grid's adapter can read its VIP flag. Clicking a plain course requests that
 * course's details, and the result goes to the host activity through OnCourseVedioClickListener.
 * The click also marks the card as playing. The comment listeners post replies when a user id is
 * known. Otherwise they open login, and a successful login updates the id and reloads comments.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
import com.cyririo.repository.entity.encapsulation.DataMWPackageCourse;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.MWCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.fragment.home.adapter.PackageCourseCatalogHAdapter;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;

import java.util.List;

/**
 * 课程包目录
 */
public class PackageCourseCatalogFragment extends BaseFragment {
    /**
     * Ties the login screen launched from the reply listener to the check in onActivityResult.
     */
    private static final int REQUEST_USER_LOGIN = 0xff88;
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private int mCurrentCourseId;
    private CoursePresenter mCoursePresenter;
    /**
     * 0 stands for no signed-in user. The reply listener tests it to choose between the reply
     * dialog and login.
     */
    private int mUid;
    private MWUser mUser;
    private MWVideoCourseKpoint mChapter;
    /**
     * Stays null until the package-info response arrives. Until then the adapter factory treats
     * the package as non-VIP.
     */
    private MWCourse mCurrentCourse;
    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, PackageCourseCatalogHAdapter> mRecycleManager;
    private OnCourseVedioClickListener mOnCourseVedioClickListener;

    /**
     * The argument key must match the one read in initView. Creating the fragment any other way
     * leaves getArguments null.
     */
    public static PackageCourseCatalogFragment getInstance(int courseId) {
        PackageCourseCatalogFragment pf = new PackageCourseCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        pf.setArguments(bundle);
        return pf;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_course_catalog_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCurrentCourseId = getArguments().getInt("courseId");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUser = UserHelper.getInstance().getUser();
        // Read once here and changed again only by a successful login in onActivityResult.
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {

    }

    private void initContentView() {
        // A two-column vertical grid, with equal 15-unit spacing set on the next line.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualGridSpace(15);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, PackageCourseCatalogHAdapter>() {
            @Override
            public PackageCourseCatalogHAdapter create(List<MWCourse> dataList) {
                // The VIP flag is read when the manager calls this factory, not when the factory
                // is registered.
                return new PackageCourseCatalogHAdapter(dataList,mCurrentCourse != null && mCurrentCourse.isVip_course());
            }
        });
        // With refresh off, the list is filled only by the catalog response below.
        mRecycleManager.setEnableRefresh(false);
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {

            @Override
            public void doSomeThings() {
            }
        });

        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse data = (MWCourse) adapter.getItem(position);
                if (null == data) {
                    return;
                }
                // Switching on a String requires a non-null sell type. Only "COURSE" items do
                // anything: they request details and move the playing mark to the clicked card.
                switch (data.getSellType()){
                    case "PACKAGE"://课程包
                        break;
                    case "COURSE"://课程
                        mCoursePresenter.queryVideoCourseInfo(mUid, data.getId());
                        mRecycleManager.getAdapter().setCheckPosition(position, true);
                        break;
                    case "COURSECHAPTERS"://点播
                        break;
                }
            }
        });

        // Starts the chain: package info first, then the catalog from its success handler.
        mCoursePresenter.queryPackageCourseInfo(mUid, mCurrentCourseId);
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        switch (requestCode) {
            case RepositoryManager.NET_VIDEO_COURSE_INFO:
                // single course info after an item click
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        hideLoading();
                        MWCourse mwCourse = result.getData();
                        // A null course is dropped silently. The listener is the host activity
                        // captured in onAttach.
                        if (mwCourse != null)
                            mOnCourseVedioClickListener.setCourseChaptet(mwCourse);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_PACKAGE_COURSE_CATALOG:
                // courses contained in the package
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWPackageCourse>() {
                    @Override
                    public boolean onSuccess(Result<DataMWPackageCourse> result) {
                        DataMWPackageCourse packageCourse = result.getData();
                        List<MWCourse> resultList = packageCourse.getCourseList();
                        // A null or empty list shows the no-data state rather than an empty grid.
                        if (resultList!=null&&resultList.size()>0)
                            mRecycleManager.onDataLoadFinish(resultList, RefreshRecycleViewManager.RESULT_DATA);
                        else
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        // Error code 201 is shown as an empty catalog. Any other code shows the
                        // failed state.
                        if (errorCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Sets the failed state first, then leaves the rest of the error handling
                        // to the default.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_PACKAGE_COURSE_INFO:
                // package info, then load its catalog
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>() {
                    @Override
                    public boolean onSuccess(Result<MWCourse> result) {
                        hideLoading();
                        // Must be stored before the catalog request on the next line, so catalog
                        // data reaches the adapter factory with the package already known.
                        mCurrentCourse = result.getData();
                        mCoursePresenter.queryPackageCatalog(mUid, mCurrentCourseId);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * 注册用户登录页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful return from the login screen started by the reply listener.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_LOGIN) {
            MWUser user = UserHelper.getInstance().getUser();
            mUid = user != null ? user.getId() : 0;
            showLoadingDialog("请稍后~");
            // Puts the list manager into refresh status before reloading the first page of 10
            // comments for the new user id.
            mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCourseVedioClickListener, or this cast throws
        // ClassCastException.
        mOnCourseVedioClickListener = (OnCourseVedioClickListener) getActivity();
    }

    /**
     * Lets the host activity receive the full details of a clicked course.
     */
    public interface OnCourseVedioClickListener {
        void setCourseChaptet(MWCourse mwCourse);
    }


    /**
     * Sends a reply to the given comment on this package as the current user, with a loading
     * dialog shown while it runs.
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(final int commentId, final String text) {
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.createChildComments(mCurrentCourseId, mUid, commentId, text);
        }
    };
    //评论回复相关
    private CommentBottomDialog mCommentBottomDialog;
    final MWCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWCommentAdapter.OnCommentChildListener() {
        @Override
        public void onCommentChildBackContent(int position, String replyName, String commentId) {
            // A fresh dialog is made for each reply, and mOnCommentListener posts it.
            if (mUid != 0) {
                mCommentBottomDialog = CommentBottomDialog.newInstance(getFragmentManager(), position, replyName, commentId);
                mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                mCommentBottomDialog.show();
            } else {//未登陆 或 登陆过期
                Intent intent = new Intent(mContext, FastLoginActivity.class);
                startActivityForResult(intent, REQUEST_USER_LOGIN);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
