/*
 * Shows a paged list of live-course comments and lets the user post one from a bottom dialog.
 * initView builds the presenter and a RefreshRecycleViewManager, then requests the first page;
 * load-more requests the later pages. Every response comes back through onRequestResult, where the
 * request code tells list loads from posts apart. The dialog opens from the discuss button or from
 * any LiveCommentEvent, and its send button posts through the same presenter. After a successful
 * post, page 1 is requested again with the manager in refresh status.
 */
package com.tellelor.omq.mvp.view.fragment.live;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWCommentEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LiveCommentEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.CourseModel;
import com.tellelor.omq.mvp.presenter.CoursePresenter;
import com.tellelor.omq.mvp.view.adapter.ServiceLiveCommentRvAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.utils.ToastUtils;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.widget.rxdialog.BottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServiceLiveCommentFragment extends BaseFragment {

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    /**
     * Course whose comments are listed and posted; it stays 0 when the fragment has no arguments
     * or no "id" key.
     */
    private int mCourseId;
    private CoursePresenter mCoursePresenter;

    private RefreshRecycleViewManager<MWComment, BaseViewHolder, ServiceLiveCommentRvAdapter> mPageManager;
    private List<MWComment> mCommentList;
    private ServiceLiveCommentRvAdapter mAdapter;
    /**
     * User id read once in initView; 0 means no user, and the send handler then refuses to post.
     * It is not read again when the dialog opens.
     */
    private int uid;
    private MWUser mUser;


    //底部评论弹框view
    private TextView mButton;
    /**
     * These dialog views are reassigned each time a new dialog's view is bound, so they always
     * refer to the latest dialog.
     */
    private EditText mEditText;
    private BottomDialog mBottomDialog;


    /**
     * The course id goes into the arguments bundle so that it survives re-creation of the
     * fragment; onCreate reads it back.
     */
    public static ServiceLiveCommentFragment newInstance(int id) {
        ServiceLiveCommentFragment fragment = new ServiceLiveCommentFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * EventBus 接收评论事件
     *
     * @param event
     */
    @Subscribe
    public void getEventBus(LiveCommentEvent event) {
        // The event carries nothing this fragment reads, so any non-null event opens the comment
        // dialog.
        if (event != null) {
            showCommentDialog();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCourseId = getArguments().getInt("id", 0);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_service_live_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUser = UserHelper.getInstance().getUser();
        uid = mUser == null ? 0 : mUser.getId();
        mCoursePresenter = new CoursePresenter(this, new CourseModel());
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceVNoFirst(10);
        // The manager builds the adapter itself through this factory, from the list it passes in.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWComment, BaseViewHolder, ServiceLiveCommentRvAdapter>() {
            @Override
            public ServiceLiveCommentRvAdapter create(List<MWComment> datas) {
                return new ServiceLiveCommentRvAdapter(datas);
            }
        });
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The manager is put in load-more status before the request, so onDataLoadFinish
                // knows how to apply the next page.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mCoursePresenter.getLiveCommentList(mCourseId,mPageManager.increasePages());
            }
        });
        // Pull-to-refresh is turned off, so the list grows only through load-more and through the
        // reload after a post.
        mPageManager.setEnableRefresh(false);
        // The first page is requested through increasePages(), like load-more, so the manager's
        // page counter advances from this call onward.
        mCoursePresenter.getLiveCommentList(mCourseId,mPageManager.increasePages());
    }

    @OnClick(R.id.tv_discuss)
    void onClick() {
        showCommentDialog();
    }

    private void showCommentDialog(){
        // Each call creates and shows a new dialog and replaces mBottomDialog; cancel-outside is
        // off, so a tap on the dimmed area does not close it.
        mBottomDialog = BottomDialog.create(getChildFragmentManager())
                .setLayoutRes(R.layout.dialog_comment_view)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        initViews(v);
                    }
                })
                .setDimAmount(0.6f)
                .setCancelOutside(false)
                .setTag("comment")
                .show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int statusCode, Result result) {
        switch (requestCode) {
            case RepositoryManager.NET_LIVE_COMMENT_LIST:
                handleRequestResult(statusCode, result, new OnHandleResult<DataMWCommentEntity>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<DataMWCommentEntity> result) {
                        List<MWComment> list = result.getData().getAssessList();
                        // A null or empty list is reported as RESULT_NO_DATA rather than
                        // RESULT_DATA, for example on a page past the last comment.
                        if (list != null && list.size() > 0) {
                            mPageManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        // Code 201 counts as an empty page and returns true; any other code is
                        // reported as RESULT_FAILED and returns false.
                        if (errCode==201){
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // The manager is told that the load failed before the default error
                        // handling runs.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            case RepositoryManager.NET_LIVE_COMMENT_ADD:
                handleRequestResult(statusCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(@NonNull Result<String> result) {
                        // The toast and the reload of page 1 happen only for a successful result;
                        // refresh status tells the manager to treat that page-1 result as a
                        // refresh.
                        if (result.isSuccessful()){
                            ToastUtils.showToast("发布评论成功");
                            mCoursePresenter.getLiveCommentList(mCourseId,1);
                            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int errCode, String errorMsg) {
                        // The server's message is shown as it is, and the failure is marked
                        // handled.
                        ToastUtils.showToast(errorMsg);
                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        return super.onError(e);
                    }
                });
                break;

        }
    }

    /**
     * 底部弹出作栏评论
     *
     * @param view
     */
    private void initViews(View view) {
        mEditText = view.findViewById(R.id.edit_text);
        mButton = view.findViewById(R.id.comment_btn);
        // The send button is enabled, with the pressed background, only while the text is
        // non-empty; the watcher fires only on edits, so the click handler checks for empty text
        // again.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    mButton.setBackgroundResource(R.drawable.dialog_send_btn);
                    mButton.setEnabled(false);
                } else {
                    mButton.setBackgroundResource(R.drawable.dialog_send_btn_pressed);
                    mButton.setEnabled(true);
                }
            }
        });

        //自动弹出软件盘
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mContext
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mEditText, 0);
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked first, then non-empty content; the dialog is dismissed before
                // the post request, and the reply arrives in the NET_LIVE_COMMENT_ADD case.
                if (uid == 0) {
                    ToastUtils.showToast("请先登录!");
                } else {
                    String content = mEditText.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        mBottomDialog.dismiss();
                        mCoursePresenter.addLiveCommentList(uid, mCourseId, content);

                    } else {
                        ToastUtils.showToast("请输入内容");
                    }

                }

            }
        });
    }
}
