/*
 * Shows the current user's system messages as a paged, pull-to-refresh list and opens an article,
 * live or replay, or video course screen when a message is tapped. initView builds the
 * UserPresenter and a RefreshRecycleViewManager. Each refresh or load-more callback records
 * STATUS_REFRESH or STATUS_LOAD_MORE on that manager and then calls querySysMesseges. updateViews
 * requests the first page the same way. Each NET_SYS_MESSEGE answer comes back through
 * onRequestResult and is reported to the same manager as data, no data or failure, while the
 * nested adapter draws each message's title, HTML content and shortened time.
 */
package com.tellelor.omq.mvp.view.fragment.user.messege;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWSysMessege;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataMWSysMessegePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.live.WebCastPreviewOrReviewActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

//系统消息
public class MessegeSysFragment extends BaseFragment {
    /**
     * Filled in by MessegeSysFragment_ViewBinding, which looks it up by R.id.rv_data_container and
     * sets it back to null in unbind.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;
    /**
     * Id of the logged-in user, or 0 when UserHelper has no user; it is sent with every page
     * request, so requests still go out with uid 0 when no user is present.
     */
    private int mUid;

    /**
     * Holds the list and its page counter; every request below takes its page number from here,
     * and every result is reported back through onDataLoadFinish.
     */
    private RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter> mPageManager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_messege_sys;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());
        MWUser user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;

        mPageManager = new RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter>(mRefreshRecycleView, new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(0);
        // The manager builds its adapter from a list of messages through this factory.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter>() {
            @Override
            public MWSysMessegeAdapter create(List<MWSysMessege> messeges) {
                return new MWSysMessegeAdapter(messeges);
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more takes the next page number from increasePages(), whereas refresh below
                // always asks for page 1.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.querySysMesseges(mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.querySysMesseges(mUid, 1);
            }
        });
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The reply type of the tapped message picks the target screen; types other than
                // 7, 6 and 5 match no case, so nothing opens.
                MWSysMessege mwSysMessege = mPageManager.getData(position);
                int replyType = mwSysMessege.getReplyType();
                switch (replyType) {
                    case 7:
                        // The article screen takes an MWCourse, so one is built from the message:
                        // the reply id becomes the recommend id, the title fills both name and
                        // classify name, and the content and article image are copied across.
                        MWCourse mwCourse = new MWCourse();
                        mwCourse.setRecommend_id(mwSysMessege.getReplyId());
                        mwCourse.setClassify_name(mwSysMessege.getTitle());
                        mwCourse.setName(mwSysMessege.getTitle());
                        mwCourse.setContent(mwSysMessege.getContent());
                        mwCourse.setImage(mwSysMessege.getArticleImage());
                        ArticleWebActivity.launch(mContext, mwCourse);
                        break;
                    case 6:
                        // Live status 2 opens nothing, 1 launches with false, and any other value,
                        // including 0, launches with true.
                        int liveStatus = mwSysMessege.getLiveStatus();
                        switch (liveStatus) {
                            case 2:  //禁播
                                break;
                            // 根据直播状态选择进入的是直播间还是回放间
                            case 1:   //直播
                                WebCastPreviewOrReviewActivity.launch(mContext, mwSysMessege.getReplyId(), false);
                                break;
                            default:  //回放
                                WebCastPreviewOrReviewActivity.launch(mContext, mwSysMessege.getReplyId(), true);
                                break;
                        }

                        break;
                    case 5:
                        VideoCourseActivity.launch(mContext, mwSysMessege.getReplyId());
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestResult(int taskcode, int resultcode, Result returnParam) {
        // Only NET_SYS_MESSEGE results are handled; other task codes are ignored.
        switch (taskcode) {
            case RepositoryManager.NET_SYS_MESSEGE: {
                handleRequestResult(resultcode, returnParam, new OnHandleResult<DataMWSysMessegePageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWSysMessegePageEntity> result) {
                        DataMWSysMessegePageEntity data = result.getData();
                        // A null or empty letter list is reported as RESULT_NO_DATA rather than as
                        // an empty RESULT_DATA page.
                        List<MWSysMessege> letterList = data.getLetterList();
                        if (letterList != null && letterList.size() > 0) {
                            mPageManager.onDataLoadFinish(letterList, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int resultcode, String msg) {
                        // Result code 201 counts as an empty result and returns true; any other
                        // code is reported as RESULT_FAILED and returns false to
                        // handleRequestResult.
                        if (resultcode == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }

                    @Override
                    public boolean onError(Throwable throwable) {
                        // The manager is told about the failure first, and then OnHandleResult's
                        // own onError supplies the return value.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(throwable);
                    }
                });
            }
            break;
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The initial load takes its page number from increasePages(), the same counter that
        // load-more advances.
        mUserPresenter.querySysMesseges(mUid, mPageManager.increasePages());
    }

    /**
     * Draws one MWSysMessege into an item_mw_sys_messege row.
     */
    private static class MWSysMessegeAdapter extends BaseQuickAdapter<MWSysMessege, BaseViewHolder> {

        public MWSysMessegeAdapter(@Nullable List<MWSysMessege> data) {
            super(R.layout.item_mw_sys_messege, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWSysMessege item) {
            String title = item.getTitle();
            // A message with no title shows the fixed label instead.
            if (TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_title, "系统消息");
            } else {
                helper.setText(R.id.tv_title, title);
            }

            // Content is cleared first, then parsed as HTML and set when it is not empty.
            helper.setText(R.id.tv_content, "");
            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));
            }

            String time = item.getAddTime();
            // The time view is cleared first, so a reused row never keeps an older time. A string
            // longer than 15 characters shows only its first 16; for example, a 19-character
            // string loses its last 3. A string of 15 characters or fewer leaves the view blank.
            helper.setText(R.id.tv_time, "");
            if (!TextUtils.isEmpty(time)) {
                if (time.length() > 15) {
                    helper.setText(R.id.tv_time, time.substring(0, 16));
                }
            }
        }
    }
}
