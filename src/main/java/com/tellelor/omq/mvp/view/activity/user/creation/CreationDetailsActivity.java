/*
 * Shows one creation, with a header for its author, date, title, images and like, view and comment
 * counts, above a paged list of comments. A logged-in user can like the creation, like a comment,
 * and post or reply to comments. Every request goes out through UserPresenter, and every reply
 * comes back through the two onRequestResult overloads, keyed by RepositoryManager constants.
 * Those replies fill the header fields or hand comment pages to the RefreshRecycleViewManager.
 * Most user actions pass through checkLogin, which refreshes mUid just before the request is sent
 * and opens FastLoginActivity when nobody is logged in.
 */
package com.tellelor.omq.mvp.view.activity.user.creation;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.CreationEntity;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataCreationPageEntity;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.helper.ViewHelper;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;
import com.tellelor.omq.mvp.view.adapter.MWOldCommentAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.dialog.CommentOldBottomDialog;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CreationDetailsActivity extends BaseActivity {
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWComment, BaseViewHolder, MWOldCommentAdapter> mPageManager;
    private CircleImageView mIvHead;
    private TextView mTvUserName;
    private TextView mTvTime;
    private TextView mTvName;
    private TextView mTvComment1;
    private TextView mTvLike;
    private TextView mTvSee;
    private TextView mTvComment2;
    /**
     * Id of the creation shown, read from the "creationId" extra and 0 when the extra is absent.
     */
    private int mCreationId;
    /**
     * Like count shown in mTvLike. It is set by the details reply, then moved by one locally on
     * each like or cancel success rather than queried again.
     */
    private int mLikeNum;
    /**
     * Whether the current user has liked the creation. It decides which request the like button
     * sends and which icon is drawn.
     */
    private boolean isPraise;
    private boolean isFav;
    private BaseQuickAdapter mImgAdapter;
    private RecyclerView mRvImg;
    private CreationEntity mCreation;
    private CommentOldBottomDialog mBottomDialog;
    private MWUser mUser;
    /**
     * Current user id, or 0 when nobody is logged in. It is sent with every request.
     */
    private int mUid;
    private int mCollectCount;
    private static final int REQUEST_USER_LOGIN = 0xff02;
    private UserPresenter mUserPresenter;
    /**
     * Receives the text typed in the bottom dialog and forwards type unchanged to
     * createCreationComment. The dialog is created with 0 from the write box and with a comment id
     * from a reply tap. The loading dialog opened here is closed by the
     * NET_USER_CREATION_COMMENT_UPLOAD reply.
     */
    final CommentOldBottomDialog.OnCommentListener mOnCommentListener = new CommentOldBottomDialog.OnCommentListener() {
        @Override
        public void onCommentBackContent(int type, String content) {
            if (!checkLogin()) {
                return;
            }
            showLoadingDialog("评论中,请稍后~");
            mUserPresenter.createCreationComment(mUid, mCreationId, type, content);
        }
    };
    /**
     * Called by the comment adapter for a nested reply. Only type is used, to open a new bottom
     * dialog; content and replyName are ignored here.
     */
    final MWOldCommentAdapter.OnCommentChildListener mOnCommentChildListener = new MWOldCommentAdapter.OnCommentChildListener(){
        @Override
        public void onCommentChildBackContent(int type, String content, String replyName) {
            // With no logged-in user, checkLogin opens the login screen instead of the dialog.
            if (checkLogin()) {
                mBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), type);
                mBottomDialog.setOnCommentListener(mOnCommentListener);
                mBottomDialog.show();
            }
        }
    };

    /**
     * The id passed here is the only input the screen needs, and initViews reads it back from the
     * intent.
     */
    public static void launch(Context context, int id){
        Intent intent = new Intent(context, CreationDetailsActivity.class);
        intent.putExtra("creationId", id);
        context.startActivity(intent);
    }

    /**
     * Reads the current user id into mUid and opens the login screen when no user is logged in.
     */
    private boolean checkLogin() {
        mUser = UserHelper.getInstance().getUser();
        // A null user and a user id of 0 both end up as 0, so the single check below covers both
        // cases.
        mUid = mUser != null ? mUser.getId() : 0;
        if (mUid == 0) {
            startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
            return false;
        }
        return true;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter must exist before initContentView, because that method sends the first
        // comment-page request straight away.
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        // The image adapter is created here so that it exists when the manager's after-adapter
        // callback attaches it to mRvImg.
        mImgAdapter = new CreationDetailsImgRvAdapter();
        setToolbarAndTitle("作品");
        mCreationId = getIntent().getIntExtra("creationId", 0);
        initContentView();
    }

    private void initContentView(){
        // The manager wraps the refreshable list with a vertical layout and owns its adapter,
        // paging and empty state.
        mPageManager = new RefreshRecycleViewManager<>(
                mRefreshRecycleView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        );

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, MWOldCommentAdapter>() {
            @Override
            public MWOldCommentAdapter create(List<MWComment> list) {
                return new MWOldCommentAdapter(list);
            }
        });
        // The header is inflated once, and its views are kept in fields so the details reply can
        // fill them in later.
        View headerView = ViewHelper.getHeaderView(this, R.layout.head_creation_details, mRefreshRecycleView);
        mIvHead = headerView.findViewById(R.id.iv_head);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mTvTime = headerView.findViewById(R.id.tv_time);
        mTvName = headerView.findViewById(R.id.tv_name);
        mRvImg = headerView.findViewById(R.id.rv_creation_img);
        mTvComment1 = headerView.findViewById(R.id.tv_comment_num);
        mTvLike = headerView.findViewById(R.id.tv_like_num);
        mTvSee = headerView.findViewById(R.id.tv_see_num);
        mTvComment2 = headerView.findViewById(R.id.tv_comment_num2);
        // The like button sends a like or a cancel depending on isPraise. The flag and the icon
        // only change when the success reply arrives, so repeated taps before then send the same
        // request again.
        mTvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkLogin()) {
                    return;
                }
                if(isPraise){
                    mUserPresenter.cancelApplaudCreation(mUid, mCreationId);
                }else {
                    mUserPresenter.addApplaudCreation(mUid, mCreationId);
                }
            }
        });
        mPageManager.setHeaderView(headerView);

        // The image list setup, the details query and the child-listener hookup all need the
        // manager's adapter. They run only when this callback fires, not directly in initViews.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                RecyclerViewHelper.initRecyclerViewSpaceV(CreationDetailsActivity.this, mRvImg, mImgAdapter, 0);
                //查询作品详情
                mUserPresenter.queryCreationDetails(mCreationId, mUid);
                mPageManager.getAdapter().setOnCommentChildListener(mOnCommentChildListener);
            }
        });
        // Pull-to-refresh is off, so new comment pages only come from load-more. After a posted
        // comment, the page-1 reload in the upload reply handles the refresh.
        mPageManager.setEnableRefresh(false);
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load is marked as load-more before increasePages supplies the next page
                // number, so the manager treats the result as a further page.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCreationComments(mUid, mCreationId, mPageManager.increasePages());
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is used both to read the comment here and, for a like, as the tag that
                // comes back to the tagged onRequestResult.
                MWComment mwComment = (MWComment) baseQuickAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.tv_like:
                        if (!checkLogin()) {
                            break;
                        }
                        // A comment can only be liked, never un-liked; a tap on an already-liked
                        // comment does nothing.
                        if(!mwComment.isPraise()){
                            mUserPresenter.addCreationCommentApplaud(mUid, mwComment.getId(), position);
                        }
                        break;
                    case R.id.tv_answer:
                        if (!checkLogin()) {
                            break;
                        }
                        // A reply opens the dialog with the tapped comment's id instead of 0.
                        mBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), mwComment.getId());
                        mBottomDialog.setOnCommentListener(mOnCommentListener);
                        mBottomDialog.show();
                        break;
                }
            }
        });
        mPageManager.setEmptyView(ViewHelper.getEmptyView(this, ""));
        // The first comment page is requested straight away; its page number comes from the
        // manager's counter.
        mUserPresenter.queryCreationComments(mUid, mCreationId, mPageManager.increasePages());
    }
    /**
     * This handler checks login with isLogin and does not refresh mUid. The send path still runs
     * checkLogin before posting.
     */
    @OnClick({R.id.write_comment_layout}) void onViewClick(View v){
        switch (v.getId()){
            case R.id.write_comment_layout:
                if(UserHelper.getInstance().isLogin()) {
                    mBottomDialog = CommentOldBottomDialog.newInstance(getSupportFragmentManager(), 0);
                    mBottomDialog.setOnCommentListener(mOnCommentListener);
                    mBottomDialog.show();
                }else {
                    startActivityForResult(new Intent(this, FastLoginActivity.class), REQUEST_USER_LOGIN);
                }
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int what, int status, Result<T> result, Object... tag) {
        switch (what){
            case RepositoryManager.NET_USER_CREATION_COMMENT_ADD_PARISE:
                // tag[0] is the position passed to addCreationCommentApplaud in the item click
                // handler.
                final int pos = (int) tag[0];
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        MWComment mwComment = mPageManager.getData(pos);
                        mwComment.setPraise_num(mwComment.getPraise_num() + 1);
                        mwComment.setPraise(true);
                        // The header takes adapter row 0, so data index pos sits at row pos + 1.
                        // For example, the third comment (pos 2) is redrawn at row 3, with the
                        // comment as payload.
                        mPageManager.getAdapter().notifyItemChanged(pos + 1, mwComment);
                        return true;
                    }
                });
                break;
        }
    }

    @Override
    public <T> void onRequestResult(int what, int status, Result<T> result) {
        switch (what){
            case RepositoryManager.NET_USER_CREATION_INFO:
                handleRequestResult(status, result, new OnHandleResult<DataCreationPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataCreationPageEntity> result) {
                        // A null creation leaves the header unchanged, but the reply still counts
                        // as handled.
                        mCreation = result.getData().getCourseWorks();
                        if (mCreation != null) {
                            // With no title, the course name is shown in brackets instead; for
                            // example, course name "A" gives "【A】".
                            if (TextUtils.isEmpty(mCreation.getTitle())) {
                                mTvName.setText("【" + mCreation.getCoursename() + "】");
                            } else {
                                mTvName.setText(mCreation.getTitle());
                            }
                            if(!TextUtils.isEmpty(mCreation.getCoursename())){
                                setToolbarTitle(mCreation.getCoursename());
                            }
                            ImageLoader.loadHead(CreationDetailsActivity.this, mCreation.getAvatar(), mIvHead);
                            mTvUserName.setText(mCreation.getNickname());
                            // Only the first ten characters of addTime are shown. The substring
                            // call needs addTime to be at least ten characters long.
                            mTvTime.setText(mCreation.getAddTime().substring(0, 10));
                            isFav = mCreation.isFavorites();
                            mCollectCount = mCreation.getFavorites_count();
                            isPraise = mCreation.isLike();
                            Drawable drawable = ContextCompat.getDrawable(MWApplication.getAppInstance(), isPraise ? R.drawable.icon_like_press : R.drawable.icon_like_normal);
                            // setCompoundDrawables draws the icon at its bounds, so the bounds are
                            // set to the intrinsic size first; otherwise the icon has no size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            mTvLike.setCompoundDrawables(drawable, null, null, null);
                            mTvComment1.setText(mCreation.getComment_count() + "");
                            mLikeNum = mCreation.getLikeCount();
                            mTvLike.setText(mLikeNum + "");
                            mTvSee.setText(mCreation.getBrowse_count() + "");
                            // The same comment count appears twice: bare in the header counter and
                            // after the "全部评论" label.
                            mTvComment2.setText("全部评论" + mCreation.getComment_count());
                            List<CreationEntity.CreationImgEntity> imgList = mCreation.getCourseWorksImagesList();
                            // An empty or null image list leaves the adapter's previous data in
                            // place.
                            if(imgList != null && imgList.size() > 0){
                                mImgAdapter.setNewData(imgList);
                            }
                        }
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_CREATION_ADD_PARISE:
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isPraise = true;
                        mLikeNum++;
                        mTvLike.setText(mLikeNum == 0 ? "0" : mLikeNum + "");
                        Drawable drawable = ContextCompat.getDrawable(MWApplication.getAppInstance(), R.drawable.icon_like_press);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mTvLike.setCompoundDrawables(drawable, null, null, null);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_CREATION_CANCEL_PARISE:
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        isPraise = false;
                        // The count is kept from going below zero: 5 becomes 4, while 0 stays 0.
                        mLikeNum = mLikeNum - 1 < 0 ? 0 : mLikeNum - 1;
                        mTvLike.setText(mLikeNum == 0 ? "0" : mLikeNum + "");
                        Drawable drawable = ContextCompat.getDrawable(MWApplication.getAppInstance(), R.drawable.icon_like_normal);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mTvLike.setCompoundDrawables(drawable, null, null, null);
                        return true;
                    }
                });
                break;
            case RepositoryManager.NET_USER_CREATION_COMMENT_LIST:
                // The dialog is closed before the result is checked. This covers the "更新中" dialog
                // opened after a successful comment upload, whatever the outcome.
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<DataMWCommentEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWCommentEntity> result) {
                        List<MWComment> mwCommentList = result.getData().getAssessList();
                        // A null or empty page is reported as RESULT_NO_DATA rather than as an
                        // empty data result.
                        if (mwCommentList != null && mwCommentList.size() > 0) {
                            mPageManager.onDataLoadFinish(mwCommentList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int statusCode, String message) {
                        // A status of 201 is treated as "no more comments" and marked handled. Any
                        // other failure is marked RESULT_FAILED and returns false.
                        if (statusCode == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable t) {
                        // The list is first marked as failed, then the default error handling
                        // runs.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(t);
                    }
                });
                break;
            case RepositoryManager.NET_USER_CREATION_COMMENT_UPLOAD:
                hideLoadingDialog();
                handleRequestResult(status, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        // After a successful post, the list reloads from page 1 in refresh mode so
                        // the new comment appears. The details are queried again to update the
                        // counts.
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryCreationComments(mUid, mCreationId, 1);
                        //评论成功 刷新作品详情
                        mUserPresenter.queryCreationDetails(mCreationId, mUid);
                        ToastUtils.showToast("评论发表成功！");
                        // This dialog stays open until the comment-list reply closes it.
                        showLoadingDialog("更新中,请稍后~");
                        return true;
                    }
                });
                break;

        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_creation_details;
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
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Each image is drawn fit-center, scaled to a target width, with a horizontal placeholder
     * shown until it loads.
     */
    public static class CreationDetailsImgRvAdapter extends BaseQuickAdapter<CreationEntity.CreationImgEntity, BaseViewHolder> {
        /**
         * The target width is the screen width minus 12dp, worked out once per adapter. For
         * example, a 1080px screen at density 3 gives 1080 − 36 = 1044px.
         */
        private int mWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dip2px(MWApplication.getAppInstance(), 12);
        public CreationDetailsImgRvAdapter() {
            super(R.layout.item_creation_details_img);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, CreationEntity.CreationImgEntity entity) {
            ImageView imageView = baseViewHolder.getView(R.id.iv_creation);
            ImageLoader.loadFitCenterWithScaleTransformation(mContext, entity.getImage(), imageView, mWidth, R.drawable.default_image_horizontal);
        }
    }
}
