/*
 * Shows one comment message in detail: the parent comment with its author, time, text and images,
 * plus its child replies. It also lets the user reply to the parent or to a child and like the
 * parent. initViews reads replyId and uid from the launching intent and requests the message with
 * queryReadMessage. onRequestResult fills the views from the answer and stores the parent in
 * mMWComment, which the reply, like and dialog code all depend on. Each successful reply or like
 * reloads the same message, and a successful reply also posts SysMessegeEvent on EventBus.
 */
package com.tellelor.omq.mvp.view.activity.user.messege;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.encapsulation.DataReplyMessegeDetails;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.SysMessegeEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.adapter.MWCommentChildAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentBottomDialog;
import com.tellelor.omq.mvp.view.wiget.wxImagePreview.ImagePreviewDelActivity;
import com.tellelor.omq.utils.TimeUtils;
import com.zc.common.helper.RecyclerViewHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Notice:评论回复的详情页
 */
public class MessegeCommentReplyActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ngl_images)
    NineGridImageView mNineGridImageView;
    @BindView(R.id.rv_child_comment)
    RecyclerView mRecyclerView;
    private CoursePresenter mCoursePresenter;
    private MWCommentChildAdapter mCommentChildAdapter;
    /**
     * The message id passed in by launch; it is reused for every reload after a reply or like.
     */
    private int mReplyId;//评论Id
    /**
     * A value of 0 means no user; reply dialogs are only opened when it is non-zero.
     */
    private int mUid;//用户的Id
    /**
     * Stays null until the first successful load, so the answer and like buttons do nothing before
     * then.
     */
    private MWComment mMWComment;//当前所评论
    /**
     * Reassigned each time a reply dialog opens; answer-button clicks and child-item clicks share
     * it.
     */
    private CommentBottomDialog mCommentBottomDialog;//底部评论dialog

    /**
     * Puts replyId and uid in the intent; initViews reads them back with 0 as the default when
     * they are missing.
     */
    public static void launch(Context context, int replyId, int uid) {
        Intent intent = new Intent(context, MessegeCommentReplyActivity.class);
        intent.putExtra("replyId", replyId);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_messege_comment_reply;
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
        setToolbarAndTitle("消息回复");
        mReplyId = getIntent().getIntExtra("replyId", 0);
        mUid = getIntent().getIntExtra("uid", 0);
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mCommentChildAdapter = new MWCommentChildAdapter();
        // mImgAdapter is set by its field initialiser during construction, so it already exists
        // here even though it is declared further down.
        mNineGridImageView.setAdapter(mImgAdapter);
        // The child list neither scrolls on its own nor takes focus in touch mode.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewSpaceVCheckLayoutManager(this, mRecyclerView, mCommentChildAdapter, 0);
        mCommentChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped child reply becomes the reply target: its id, avatar and display name
                // go into the dialog.
                MWComment reply = (MWComment) adapter.getItem(position);
                String content = reply.getShowName();
                String imagerSource = reply.getQueryCustomer().getAvatar();
                if (mUid != 0) {
                    mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(), reply.getId(), imagerSource, content);
                    mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                    mCommentBottomDialog.show();
                }
            }
        });
        //读取消息内容
        mCoursePresenter.queryReadMessage(mReplyId);
    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.tv_like, R.id.tv_answer})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_answer) {
            if (mMWComment != null && mUid != 0) {
                mCommentBottomDialog = CommentBottomDialog.newInstance(getSupportFragmentManager(), mMWComment.getId(), mMWComment.getQueryCustomer().getAvatar(), mMWComment.getShowName());
                mCommentBottomDialog.setOnCommentListener(mOnCommentListener);
                mCommentBottomDialog.show();
            }
        } else if (id == R.id.tv_like) {
            // A like is sent only once the parent has loaded and only while it is not already
            // liked.
            if (mMWComment != null && !mMWComment.isPraise()) {
                mCoursePresenter.commentPrise(mUid, mMWComment.getId(), 0);
            }
        }
    }

    /**
     * Receives the typed reply, where id is the comment being answered, parent or child. The
     * request follows the parent's type: ARTICLE posts an article comment and COURSE posts a child
     * course comment, both under the parent's getParentId(); any other type sends nothing.
     */
    final CommentBottomDialog.OnCommentListener mOnCommentListener = new CommentBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int id, String content) {
            showLoadingDialog("评论中,请稍后~");
            String type = mMWComment.getType();
            if (type.equals("ARTICLE")) {  //文章相关
                mCoursePresenter.addArticleWebComment(mUid, mMWComment.getParentId(), id, content);
            } else if (type.equals("COURSE")) {   //课程相关
                mCoursePresenter.createChildComments(mMWComment.getParentId(), mUid, id, content);
            }
        }
    };

    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result) {
        // The detail answer fills the header from the father question and the child list from the
        // son replies.
        if (requestCode == RepositoryManager.NET_REPLY_MESSEGE_DETAILS) {
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<DataReplyMessegeDetails>() {
                @Override
                public boolean onSuccess(Result<DataReplyMessegeDetails> result) {
                    DataReplyMessegeDetails entity = result.getData();
                    mMWComment = entity.getFatherQuestion();
                    mTvName.setText(mMWComment.getShowName());
                    mTvContent.setText(mMWComment.getContent());
                    ImageLoader.loadHead(MessegeCommentReplyActivity.this, mMWComment.getQueryCustomer().getAvatar(), mIvHead);
                    mTvTime.setText(TimeUtils.getTime(mMWComment.getAddTime()));//评论的时间
                    //图片添加
                    List<String> stringList = mMWComment.getImages();
                    // The image grid and the child list are hidden when their lists are null or
                    // empty, so nothing from an earlier load stays visible after a reload.
                    if (stringList != null && stringList.size() > 0) {
                        mNineGridImageView.setVisibility(View.VISIBLE);
                        mNineGridImageView.setImagesData(stringList);
                    } else {
                        mNineGridImageView.setVisibility(View.GONE);
                    }
                    //子列表内容
                    List<MWComment> mWCommentList = entity.getSonReplyList();
                    if (mWCommentList != null && mWCommentList.size() > 0) {
                        // setNewData replaces the whole child list, so reloads after a reply do
                        // not add duplicates.
                        mCommentChildAdapter.setNewData(mWCommentList);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
        } else if (requestCode == RepositoryManager.NET_COURSE_CREAT_COMMENT) {
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // Notifies other subscribers that messages changed, then reloads this message
                    // under a new loading dialog, which the next detail result hides.
                    EventBus.getDefault().post(new SysMessegeEvent());//主页更新
                    showLoadingDialog("更新中，请稍后~");
                    mCoursePresenter.queryReadMessage(mReplyId);
                    return true;
                }
            });
        } else if (requestCode == RepositoryManager.NET_ARTICLE_ADD_COMMENT) {
            // This is handled the same way as NET_COURSE_CREAT_COMMENT above.
            hideLoadingDialog();
            handleRequestResult(status, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    EventBus.getDefault().post(new SysMessegeEvent());//主页更新
                    showLoadingDialog("更新中，请稍后~");
                    mCoursePresenter.queryReadMessage(mReplyId);
                    return true;
                }
            });
        }
    }

    /**
     * Overload for results that carry extra stamps; only the like result is handled here.
     */
    @Override
    public <T> void onRequestResult(int requestCode, int status, Result<T> result, Object... stamps) {
        if (requestCode == RepositoryManager.NET_COURSE_COMMENT_PRIASE) {//评论成功
            int commentType = (Integer) stamps[0];
            handleRequestResult(status, result, new OnHandleResult<String>() {
                @Override
                public boolean onSuccess(Result<String> result) {
                    // A successful like reloads the whole message instead of changing the view
                    // locally.
                    showLoadingDialog("更新中，请稍后~");
                    mCoursePresenter.queryReadMessage(mReplyId);
                    return true;
                }
            });
        }
    }

    /**
     * Opens the preview at the tapped index with the full list; the cast requires the list from
     * the grid to be an ArrayList.
     */
    private void gotoImageActivity(int index, List<String> urlList) {
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        intent.putExtra("selected_image_position", index);
        intent.putStringArrayListExtra("extra_image_items", (ArrayList<String>) urlList);
        startActivity(intent);
    }

    /**
     * Loads each image URL fit-centre with a fallback drawable and opens the preview when an image
     * is tapped.
     */
    private final NineGridImageViewAdapter<String> mImgAdapter = new NineGridImageViewAdapter<String>() {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageLoader.loadFitCenter(context, s, imageView, R.drawable.default_image_square);
        }

        @Override
        protected ImageView generateImageView(Context context) {
            return super.generateImageView(context);
        }

        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            gotoImageActivity(index, list);
        }
    };
}
