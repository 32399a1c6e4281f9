/*
 * Shows a paged list of comments on one article and lets the user praise a comment or reply to it.
 * The article id and user id come from the launching intent. CoursePresenter sends each request,
 * and the result comes back through one of the onRequestResult overloads, keyed by request id. A
 * RefreshRecycleViewManager holds the list, the paging state and the adapter. A reply requires a
 * non-zero user id; with id 0 the screen opens login and, on success, reloads page 1 with the new
 * id.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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
import com.tellelor.omq.mvp.view.adapter.MWOldCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentOldBottomDialog;

import java.util.List;

public class CommentOldListActivity extends BaseActivity {

    private CommentOldBottomDialog mCommentOldBottomDialog;
    private CoursePresenter mCoursePresenter;
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, MWOldCommentAdapter> mRecycleManager;
    /**
     * mUid starts from the "uid" intent extra. Zero counts as not signed in, so reply actions open
     * login instead of the comment dialog. A successful login overwrites it.
     */
    private int mCurrentArticleId, mUid;
    /**
     * This request code is matched in onActivityResult to recognise the login result.
     */
    private final static int REQUEST_USER_LOGIN = 0xFF02;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * The extra keys "uid" and "aid" must match the keys initViews reads back.
     */
    public static void launch(Context from, int articleId, int uid) {
        Intent intent = new Intent(from, CommentOldListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("aid", articleId);
        from.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment_old_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("评论列表");

        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        // A missing extra yields 0, which the reply handlers treat as signed out.
        mUid = getIntent().getIntExtra("uid", 0);
        mCurrentArticleId = getIntent().getIntExtra("aid", 0);
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycleManager.initRecyclerViewSpaceV(1);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, MWOldCommentAdapter>() {
            @Override
            public MWOldCommentAdapter create(List<MWComment> data) {
                return new MWOldCommentAdapter(data);
            }
        });

        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request, so the later onDataLoadFinish call runs
                // under the matching load-more status.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.queryArticleWebComments(mUid, mCurrentArticleId, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A refresh always asks for page 1, unlike load-more, which takes its page from
                // increasePages().
                mCoursePresenter.queryArticleWebComments(mUid, mCurrentArticleId, 1);
            }
        });

        // The child-reply listener is attached through this after-initialize callback, because it
        // needs the adapter returned by getAdapter().
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mRecycleManager.getAdapter().setOnCommentChildListener(mOnCommentChildListener);
            }
        });

        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MWComment comment = (MWComment) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_like:
                        // No praise request is sent for an item already marked praised; the
                        // handler sets that flag once the server accepts.
                        if (comment.isPraise()) {
                            return;
                        }

                        // The position goes out with the request and comes back as params[0] in
                        // the NET_ARTICLE_ADD_PRAISE handler.
                        mCoursePresenter.addArticleWebPraise(mUid, comment.getId(), position);
                        break;
                    case R.id.tv_answer:
                        // The dialog is built with this comment's id, which comes back as the id
                        // argument of onCommentBackContent and becomes the reply's target.
                        if (mUid != 0) {
                            mCommentOldBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), comment.getId());
                            mCommentOldBottomDialog.setOnCommentListener(mOnCommentListener);
                            mCommentOldBottomDialog.show();
                        } else {
                            // The login outcome is handled in onActivityResult under
                            // REQUEST_USER_LOGIN.
                            startActivityForResult(new Intent(CommentOldListActivity.this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                        }
                        break;
                }
            }
        });

        // The first load takes its page number from increasePages(), the same way load-more does.
        mCoursePresenter.queryArticleWebComments(mUid, mCurrentArticleId, mRecycleManager.increasePages());

    }

    /**
     * Both the top-level and the nested reply paths share this listener. The loading dialog it
     * shows is hidden when result NET_ARTICLE_ADD_COMMENT arrives.
     */
    final CommentOldBottomDialog.OnCommentListener mOnCommentListener = new CommentOldBottomDialog.OnCommentListener() {

        // The id is the one the dialog was built with: a top-level comment's id, or the id from a
        // nested reply. It is passed as the target id, alongside the article id.
        @Override
        public void onCommentBackContent(int id, String content) {
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.addArticleWebComment(mUid, mCurrentArticleId, id, content);
        }
    };

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Handles replies to nested comments. Only the id is forwarded to the dialog, and it follows
     * the same signed-in check and login fallback as the tv_answer branch.
     */
    final MWOldCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWOldCommentAdapter.OnCommentChildListener() {
        @Override
        public void onCommentChildBackContent(int id, String commentId, String toUserName) {
            if (mUid != 0) {
                mCommentOldBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), id);
                mCommentOldBottomDialog.setOnCommentListener(mOnCommentListener);
                mCommentOldBottomDialog.show();
            } else {
                startActivityForResult(new Intent(CommentOldListActivity.this, FastLoginActivity.class), REQUEST_USER_LOGIN);
            }
        }
    };

    /**
     * This overload carries extra params. Only the praise result (NET_ARTICLE_ADD_PRAISE) is
     * handled here.
     */
    @Override
    public <T> void onRequestResult(int requestId, int resultCode, Result<T> result, Object... params) {
        // NET_ARTICLE_ADD_PRAISE: add praise to a comment
        if (requestId == RepositoryManager.NET_ARTICLE_ADD_PRAISE) {
            // params[0] holds the adapter position sent with addArticleWebPraise. The cast unboxes
            // it.
            final int pos = (int) params[0];
            handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // The row is updated locally instead of reloading the page. For example,
                    // praise_num 4 becomes 5 and the praised flag is set, which also blocks
                    // further taps on tv_like.
                    MWComment comment = mRecycleManager.getData(pos);

                    comment.setPraise_num(comment.getPraise_num() + 1);
                    comment.setPraise(true);
                    // Passing the comment as a payload tells the RecyclerView to rebind only this
                    // row.
                    mRecycleManager.getAdapter().notifyItemChanged(pos, comment);
                    return true;
                }
            });

        }
    }

    @Override
    public <T> void onRequestResult(int requestId, int resultCode, Result<T> result) {
        switch (requestId) {
            // add comment
            case RepositoryManager.NET_ARTICLE_ADD_COMMENT:
                // The dialog is hidden before the result is handled, so it closes on failure as
                // well as on success.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // The list is reloaded from page 1 in refresh mode so that the new comment
                        // appears.
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mCoursePresenter.queryArticleWebComments(mUid, mCurrentArticleId, 1);
                        Toast.makeText(CommentOldListActivity.this, "评论发表成功！", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

                break;
            // query comments
            case RepositoryManager.NET_ARTICLE_QUERY_COMMENTS:
                // This hides the loading dialog shown after a login, as well as any other.
                hideLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWCommentEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentEntity> result) {
                        List<MWComment> items = result.getData().getAssessList();
                        // A null or empty list is reported as RESULT_NO_DATA rather than as a
                        // failure.
                        if (items != null && items.size() > 0) {
                            mRecycleManager.onDataLoadFinish(items, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }

                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        // errCode 201 is treated like an empty page and reported as handled
                        // (true). Any other code marks the load as failed and returns false.
                        if(errCode == 201){
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }else mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        // The load is marked failed so that the refresh or load-more state ends,
                        // and then the default error handling runs.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(t);
                    }
                });

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_USER_LOGIN:
                // Only RESULT_OK is acted on. A cancelled login leaves mUid as it was.
                if (resultCode == RESULT_OK) {
                    MWUser user = UserHelper.getInstance().getUser();
                    // If no user is stored, mUid falls back to 0, the signed-out value.
                    mUid = user != null ? user.getId() : 0;
                    showLoadingDialog("请稍后~");
                    // The list is re-queried from page 1 with the new uid, so per-user fields such
                    // as the praise flag reflect the signed-in user.
                    mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mCoursePresenter.queryArticleWebComments(mUid, mCurrentArticleId, 1);
                }
                break;
        }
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
