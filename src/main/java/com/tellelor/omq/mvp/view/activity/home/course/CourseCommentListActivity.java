/*
 * Shows the comments of one course as a paged list, loaded through CoursePresenter and drawn by a
 * RefreshRecycleViewManager. The presenter answers through the two onRequestResult overloads,
 * which pick the handling by request code. Replying and liking start from taps on list rows. A
 * reply needs a nonzero mUid; without one, the login screen opens for a result, and on its return
 * mUid is read again and the list reloads from page 1. A successful reply or like sets
 * hasOperation, and the back and up actions then return RESULT_OK to the caller.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.MWCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;

import java.util.List;

public class CourseCommentListActivity extends BaseActivity {
    /**
     * Request code that starts FastLoginActivity and that onActivityResult uses to recognise its
     * result.
     */
    private static final int REQUEST_USER_LOGIN = 0XFF02;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWComment, BaseViewHolder, MWCommentAdapter> mRecycleManager;
    private CoursePresenter mCoursePresenter;
    /**
     * A mUid of 0 means no user: both reply paths check it before opening the dialog. The course
     * id comes from the "cid" extra, and a missing extra also gives 0.
     */
    private int mUid, mCurrentCourseId;

    /**
     * Becomes true after a successful reply or like and is never reset. The back and up actions
     * read it to decide whether to set RESULT_OK.
     */
    private boolean hasOperation;
    /**
     * Holds the most recently opened reply dialog; each reply tap replaces it with a new instance.
     */
    private CommentBottomDialog mCommentBottomDialog;
    /**
     * One listener is shared by every reply dialog. It receives the id of the comment being
     * answered and the typed text, shows a loading dialog and asks the presenter to create a child
     * comment. The answer comes back as NET_COURSE_CREAT_COMMENT.
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int commentId, String content) {

            CourseCommentListActivity.this.showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.createChildComments(mCurrentCourseId, mUid, commentId, content);
        }
    };

    /**
     * Handles taps on nested child comments inside a row. It opens the same reply dialog,
     * addressed to that child's id, avatar and nickname, with the same login check as the
     * tv_answer case.
     */
    final MWCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWCommentAdapter.OnCommentChildListener() {
        @Override
        public void onCommentChildBackContent(int commentId, String avatar, String nickName) {

            if (mUid != 0) {
                mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(), commentId, avatar, nickName);
                mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                mCommentBottomDialog.show();
            } else {
                startActivityForResult(new Intent(CourseCommentListActivity.this, FastLoginActivity.class), REQUEST_USER_LOGIN);
            }
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("评论列表");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());

        // The extras are read before any request, so the first load at the end of initViews
        // already uses them.
        mUid = getIntent().getIntExtra("uid", 0);
        mCurrentCourseId = getIntent().getIntExtra("cid", 0);

        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycleManager.initRecyclerViewSpaceV(1);

        // The manager builds its adapter from a list of comments through this factory.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, MWCommentAdapter>() {
            @Override
            public MWCommentAdapter create(List<MWComment> list) {
                return new MWCommentAdapter(list);
            }
        });


        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // status 2: loading more
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // increasePages() supplies the page number to request, as it does for the first
                // load at the end of initViews. Every request here asks for 10 items.
                mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, mRecycleManager.increasePages(), 10);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // status 3: pull to refresh
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1, whatever the page counter holds.
                mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
            }
        });

        // The child-reply listener is attached in this callback, which runs once the manager
        // reports that its adapter has been initialised.
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {

                mRecycleManager.getAdapter().setOnCommentChildListener(mOnCommentChildListener);
            }
        });

        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's comment gives the id, avatar and nickname for the reply dialog
                // and the id for the like.
                final MWComment comment = (MWComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_answer:

                        if (mUid != 0) {

                            mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(), comment.getId(), comment.getAvatar(), comment.getNickName());
                            mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                            mCommentBottomDialog.show();
                        } else {
                            startActivityForResult(new Intent(CourseCommentListActivity.this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                        }
                        break;
                    case R.id.tv_like:

                        // Likes only go one way: a comment already marked as praised is ignored.
                        // The row position travels with the request so the answer can update that
                        // row.
                        if (!comment.isPraise()) {
                            mCoursePresenter.commentPrise(mUid, comment.getId(), position);
                        }
                        break;
                }
            }
        });
        // First load: no status is set, and the page comes from the same counter that load-more
        // uses.
        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, mRecycleManager.increasePages(), 10);
    }

    /**
     * Handles the presenter answers that carry no extra arguments: creating a comment and loading
     * the list.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int requestState, Result<T> data) {

        switch (requestCode) {
            case RepositoryManager.NET_COURSE_CREAT_COMMENT:
                hideLoadingDialog();
                handleRequestResult(requestState, data, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> dataList) {

                        // After a reply succeeds, the list reloads from page 1 as a refresh so the
                        // new comment appears, and hasOperation records the change for the caller.
                        hasOperation = true;
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);

                        return true;
                    }
                });
                break;

            case RepositoryManager.NET_COURSE_COMMENT_LIST:
                hideLoadingDialog();
                handleRequestResult(requestState, data, new OnHandleResult<DataMWCommentEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentEntity> result) {

                        List<MWComment> list = result.getData().getAssessList();
                        // A null or empty assess list is reported as RESULT_NO_DATA, not as a
                        // failure.
                        if (list != null && list.size() > 0) {

                            mRecycleManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int failCode, String failMsg) {
                        // Fail code 201 is treated like an empty list and returns true. Any other
                        // code marks the load as failed and returns false to handleRequestResult.
                        if (failCode == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The manager is told the load failed before the default error handling
                        // runs.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
        }
    }

    /**
     * Handles answers that carry extra arguments. For a like, obj[0] is the row position that was
     * passed to commentPrise.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int requestState, Result<T> data, Object... obj) {
        switch (requestCode) {

            case RepositoryManager.NET_COURSE_COMMENT_PRIASE:
                final int pos = ((Integer) obj[0]);
                handleRequestResult(requestState, data, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {

                        hasOperation = true;
                        // The cached comment at pos is changed in place, then notifyItemChanged
                        // redraws that single row with the comment as payload. For example, a
                        // praise_num of 4 becomes 5 and the praised flag turns on.
                        MWComment comment = mRecycleManager.getData(pos);
                        comment.setPraise_num(comment.getPraise_num() + 1);
                        comment.setPraise(true);

                        mRecycleManager.getAdapter().notifyItemChanged(pos, comment);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer is acted on; if login is cancelled, mUid keeps its old value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_LOGIN:
                    MWUser loginUser = UserHelper.getInstance().getUser();
                    // The user id is read from UserHelper after login, and 0 is kept if there is
                    // no user. The list then reloads from page 1 with that id.
                    mUid = loginUser != null ? loginUser.getId() : 0;

                    showLoadingDialog("请稍后~");
                    mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
                    break;
            }
        }
    }

    /**
     * Returns RESULT_OK when a reply or like succeeded. finishAfterTransition exists from API 21;
     * older devices call plain finish.
     */
    @Override
    public void onBackPressed() {
        if (hasOperation) {
            setResult(RESULT_OK);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * The toolbar home button behaves like back; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (hasOperation) {
                setResult(RESULT_OK);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_comment_list;
    }

    /**
     * Left empty: loading is started from initViews and from the refresh and load-more listeners.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
