/*
 * Shows one course's comment list, ten per page, and lets the user like a comment or reply to it.
 * Requests go out through CoursePresenter, and their results come back in the two onRequestResult
 * overloads, keyed by request code. Each reload path sets STATUS_REFRESH on the manager and then
 * asks for page 1: pull-to-refresh, a posted reply, a return from login and AddCourseCommentEvent.
 * Replying needs a non-zero mUid, and a guest is sent to FastLoginActivity first. A successful
 * login there re-reads the user id and reloads the list.
 */
package com.tellelor.omq.mvp.view.fragment.home.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.MWVideoCourseKpoint;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.AddCourseCommentEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.MWCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程评论
 */

public class PackageCourseCommentFragment extends BaseFragment
{
    /**
     * Request code for FastLoginActivity. onActivityResult reacts only to this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_USER_LOGIN = 65416;

    /**
     * Set by PackageCourseCommentFragment_ViewBinding, whose required-view lookup fails at bind
     * time if the layout has no rcl_container.
     */
    @BindView(R.id.rcl_container) RefreshRecycleView mRefreshRecycleView;

    /**
     * 评论列表
     */
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, MWCommentAdapter> mRecycleManager;
    /**
     * Read once in initView. After a login only mUid is refreshed; this field is not.
     */
    private MWUser mUser;
    /**
     * 用户ID ，未登录则为0
     */
    private int mUid;
    /**
     * Rebuilt on every reply tap. Each instance gets the shared mOnCommentListener, so replies
     * from both entry points are posted the same way.
     */
    private CommentBottomDialog mCommentBottomDialog;
    private MWCourse mCurrentCourse;        /*课程实体*/
    /**
     * Read from the "courseId" argument and sent with every list and reply request.
     */
    private int mCurrentCourseId;           /*课程ID*/
    private CoursePresenter mCoursePresenter;
    private MWVideoCourseKpoint mChapter;


    /**
     * 是否有进行任何操作 true 代表有状态改变
     */
    private boolean hasOperation;

    @Override protected int attachLayoutRes()
    {
        return R.layout.fragment_course_comment_list;
    }

    /**
     * The fragment must be created here, because initView reads "courseId" from the arguments
     * bundle, and getArguments() is null for a fragment built with the bare constructor.
     */
    public static PackageCourseCommentFragment getInstance(int courseId)
    {
        PackageCourseCommentFragment fragment = new PackageCourseCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning true opts this fragment into EventBus delivery, which addCommentEvent relies on.
     */
    @Override protected boolean isRegisterEventBus()
    {
        return true;
    }

    @Override protected void initView(Bundle bundle)
    {
        mCurrentCourseId = getArguments().getInt("courseId");
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mUser = UserHelper.getInstance().getUser();
        // 0 marks a guest. Both reply handlers check for it before opening the comment dialog.
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    /**
     * Wires the list manager: the adapter factory, the refresh and load-more listeners, the
     * child-comment hook and item-child clicks. The first page request is sent last, after all of
     * these are attached.
     */
    private void initContentView()
    {
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecycleManager.initRecyclerViewSpaceV(1);//设置分割线

        //注入Adapter创建器
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, MWCommentAdapter>()
        {
            @Override public MWCommentAdapter create(List<MWComment> dataList)
            {
                return new MWCommentAdapter(dataList);
            }
        });
        //注入刷新和加载更多监听
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener()
        {
            @Override public void onLoadMore(RefreshLayout refreshLayout)
            {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);/*加载更多*/
                // Load-more takes the next page number from the manager's increasePages(). The
                // page size stays 10 on every call.
                mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, mRecycleManager.increasePages(), 10);
            }

            @Override public void onRefresh(RefreshLayout refreshLayout)
            {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);/*刷新*/
                // Refresh always asks for page 1 and sets STATUS_REFRESH first, the same pair used
                // by every other reload in this class.
                mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
            }
        });
        //当adapterInitialize 生成实例之后
        mRecycleManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize()
        {
            @Override public void doSomeThings()
            {
                // The child-comment listener is attached in this hook rather than directly, so it
                // lands on the adapter instance that the creator above builds.
                mRecycleManager.getAdapter().setOnCommentChildListener(mOnCommentChildListener);
            }
        });
        mRecycleManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The row is read by its adapter position. The same position is later used to find
                // the row to update after a like.
                MWComment remark = (MWComment) adapter.getItem(position);
                switch (view.getId())
                {
                    case R.id.tv_like:/*点赞*/
                        // An already-liked comment sends nothing, so a second tap neither unlikes
                        // it nor counts it twice.
                        if (!remark.isPraise()) /*未点赞再去点赞*/
                        {
                            // Position travels with the request so the NET_COURSE_COMMENT_PRIASE
                            // result can update this exact row without reloading.
                            mCoursePresenter.commentPrise(mUid, remark.getId(), position);
                        }
                        break;
                    case R.id.tv_answer:/*回复*/
                        // Replying needs a login. With mUid 0 the login screen opens instead, and
                        // REQUEST_USER_LOGIN routes its result back to onActivityResult.
                        if (mUid != 0)
                        {
                            // The tapped comment's id becomes the reply's parentId, and its avatar
                            // and nickname are passed to the dialog for display.
                            mCommentBottomDialog = CommentBottomDialog
                                    .newInstance(getFragmentManager(), remark.getId(), remark.getAvatar(), remark.getNickName());
                            mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                            mCommentBottomDialog.show();
                        }
                        else
                            startActivityForResult(new Intent(mContext, FastLoginActivity.class), REQUEST_USER_LOGIN);
                        break;
                }
            }
        });
        // The first page load uses the manager's page counter, like load-more does, rather than a
        // fixed page 1.
        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, mRecycleManager.increasePages(), 10);

    }

    /**
     * 脚评论列表对话框对话详情点击事件
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener()
    {
        // parentId is the comment being replied to. The loading dialog opened here is closed in
        // the NET_COURSE_CREAT_COMMENT result.
        @Override public void onCommentBackContent(int parentId, String content)
        {
            showLoadingDialog("评论中,请稍后~");
            mCoursePresenter.createChildComments(mCurrentCourseId, mUid, parentId, content);
        }
    };

    /**
     * 评论列表脚对话详情点击事件
     */
    final MWCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWCommentAdapter.OnCommentChildListener()
    {
        // Uses the same login gate and dialog setup as the tv_answer branch, but the parent id,
        // avatar and name come from the adapter's callback instead of a list row.
        @Override public void onCommentChildBackContent(int parent_id, String avatar, String name)
        {
            if (mUid != 0)
            {
                mCommentBottomDialog = CommentBottomDialog.newInstance(getFragmentManager(), parent_id, avatar, name);
                mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                mCommentBottomDialog.show();
            }
            else
                startActivityForResult(new Intent(mContext, FastLoginActivity.class), REQUEST_USER_LOGIN);
        }
    };

    /**
     * Handles results that carry no extra args. A created comment triggers a page-1 reload, and a
     * list result is passed to the manager as data, no data or failure.
     */
    @Override public void onRequestResult(int requestCode, int status, Result result)
    {
        switch (requestCode)
        {
            case RepositoryManager.NET_COURSE_CREAT_COMMENT:    // 创造课程评论
                // Closes the dialog opened in onCommentBackContent before the status is checked,
                // so it closes on every outcome.
                hideLoadingDialog();
                this.handleRequestResult(status, result, new OnHandleResult<String>()
                {
                    @Override public boolean onSuccess(Result<String> res)
                    {
                        hasOperation = true;/*有操作：即发表评论*/
                        //刷新评论页面
                        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_COURSE_COMMENT_LIST:    /*评论列表*/
                hideLoadingDialog();
                this.handleRequestResult(status, result, new OnHandleResult<DataMWCommentEntity>()
                {
                    @Override public boolean onSuccess(Result<DataMWCommentEntity> res)
                    {
                        List<MWComment> dataList = res.getData().getAssessList();
                        // A null or empty list is reported as RESULT_NO_DATA, the same outcome as
                        // fail code 201 below.
                        if (dataList != null && dataList.size() > 0)
                        {
                            mRecycleManager.onDataLoadFinish(dataList, RefreshRecycleViewManager.RESULT_DATA);
                        }
                        else/*无更新*/
                        {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override public boolean onFail(int code, String errMsg)
                    {
                        // Only code 201 returns true. Every other fail code reports RESULT_FAILED
                        // and returns false.
                        if (code == 201)/*无数据*/
                        {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        /*201之外为错误，需要重新加载*/
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override public boolean onError(Throwable throwable)
                    {
                        /*错误，需要重新加载*/
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        // The manager is told of the failure first, and the return value is left
                        // to the default handler.
                        return super.onError(throwable);
                    }
                });
                break;
        }
    }

    /*点赞*/
    @Override public void onRequestResult(int requestCode, int status, Result result, Object... args)
    {
        // Overload for requests that carry extra args. Only the like request is handled here, and
        // its args[0] is the list position given to commentPrise.
        switch (requestCode)
        {
            case RepositoryManager.NET_COURSE_COMMENT_PRIASE:
                hideLoadingDialog();
                // args[0] must be the Integer position passed to commentPrise. It is unboxed
                // before the status is checked.
                int pos = (Integer) args[0];
                handleRequestResult(status, result, new OnHandleResult<String>()
                {
                    @Override public boolean onSuccess(Result<String> res)
                    {
                        hasOperation = true;/*有操作：即点赞*/
                        // Updates the row in place instead of reloading. For example, a comment at
                        // position 3 with 5 likes becomes 6 and liked, and only row 3 is redrawn,
                        // with the comment as the payload.
                        MWComment mwComment = mRecycleManager.getData(pos);
                        mwComment.setPraise_num(mwComment.getPraise_num() + 1);
                        mwComment.setPraise(true);
                        mRecycleManager.getAdapter().notifyItemChanged(pos, mwComment);
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Only a RESULT_OK return from FastLoginActivity is acted on. The user id is re-read, a
     * loading dialog opens and the list reloads from page 1, and the NET_COURSE_COMMENT_LIST
     * result then hides that dialog.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_USER_LOGIN)
        {
            /*重新获取登录状态*/
            MWUser user = UserHelper.getInstance().getUser();
            mUid = user != null ? user.getId() : 0;
            showLoadingDialog("请稍后~");
            mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
        }
    }


    /**
     * Does nothing on visibility changes. The list loads in initView and reloads only through the
     * paths above.
     */
    @Override protected void updateViews(boolean isVisibleToUser)
    {

    }

    /**
     * Reloads page 1 whenever an AddCourseCommentEvent is posted. The event's contents are not
     * read.
     */
    @Subscribe
    public void addCommentEvent(AddCourseCommentEvent event)
    {
        //刷新评论页面
        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mCoursePresenter.getVideoCommentData(mUid, mCurrentCourseId, 1, 10);
    }

}
