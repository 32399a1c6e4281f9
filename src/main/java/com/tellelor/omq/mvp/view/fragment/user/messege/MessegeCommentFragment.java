/*
 * Shows a paged list of reply messages for the current user, with pull-to-refresh and load-more.
 * initView sets up the presenter and the list manager and wires the refresh listeners and item
 * clicks, but it sends no request; the first load comes from updateViews. Results come back in
 * onRequestResult, which handles only NET_REPLY_MESSEGE, and a SysMessegeEvent reloads page 1. The
 * nested adapter draws each row from one MWSysMessege.
 */
package com.tellelor.omq.mvp.view.fragment.user.messege;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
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
import com.tellelor.omq.mvp.event.SysMessegeEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.messege.MessegeCommentReplyActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tortenix.spanbuilder.Spans;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 回复消息列表
 */
public class MessegeCommentFragment extends BaseFragment {
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;
    private int mUid;

    private RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWReplyMessegeAdapter> mPageManager;

    @Override
    protected void initView(Bundle mSavedInstanceState) {
        mUserPresenter = new UserPresenter(this, new UserModel());

        MWUser user = UserHelper.getInstance().getUser();
        // With no logged-in user the id falls back to 0, and requests are still sent with that
        // value.
        mUid = user != null ? user.getId() : 0;

        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // Rows get no vertical spacing.
        mPageManager.initRecyclerViewSpaceV(0);
        //设置recycleadapter
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWSysMessege, BaseViewHolder, MWReplyMessegeAdapter>() {
            @Override
            public MWReplyMessegeAdapter create(List<MWSysMessege> data) {
                return new MWReplyMessegeAdapter(data);
            }
        });

        //设置下拉刷新，上拉加载
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryReplyMesseges(mUid, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                mUserPresenter.queryReplyMesseges(mUid, 1);
            }
        });

        //recycelview的item点击事件
        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWSysMessege message = mPageManager.getData(position);
                // Opens the reply screen for the clicked message, passing its id and the same user
                // id used for the list requests.
                MessegeCommentReplyActivity.launch(mContext, message.getId(), mUid);
            }
        });
    }

    @Override
    protected void updateViews(boolean mIsVisibleToUser) {
        // Runs whatever mIsVisibleToUser is, and takes the page number from increasePages()
        // instead of passing 1 as a refresh does.
        mUserPresenter.queryReplyMesseges(mUid, mPageManager.increasePages());
    }

    @Override
    protected int attachLayoutRes() {
        // The layout must contain rv_data_container, because the binding requires it.
        return R.layout.fragment_messege_sys;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // onSysMessegeEvent relies on this returning true.
        return true;
    }

    @Override
    public void onRequestResult(int requestCode, int resultCode, Result result) {
        if (requestCode == RepositoryManager.NET_REPLY_MESSEGE) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWSysMessegePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWSysMessegePageEntity> result) {
                    // The replies are in the page's letter list; a null or empty list is reported
                    // as RESULT_NO_DATA.
                    List<MWSysMessege> wxInformations = result.getData().getLetterList();

                    if (wxInformations != null && wxInformations.size() > 0) {
                        mPageManager.onDataLoadFinish(wxInformations, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 counts as no data and returns true; every other code counts as a
                    // failure and returns false.
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    }
                    return false;
                }

                @Override
                public boolean onError(Throwable tr) {
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(tr);
                }
            });
        }
    }

    @Subscribe
    public void onSysMessegeEvent(SysMessegeEvent event) {
        // Any SysMessegeEvent, whatever it carries, puts the list in refresh mode and reloads page
        // 1.
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryReplyMesseges(mUid, 1);
    }

    /**
     * Static, so it holds no reference to the fragment; each row is inflated from
     * item_mw_sys_messege.
     */
    private static class MWReplyMessegeAdapter extends BaseQuickAdapter<MWSysMessege, BaseViewHolder> {

        public MWReplyMessegeAdapter(List<MWSysMessege> data) {
            super(R.layout.item_mw_sys_messege, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWSysMessege messege) {
            // Missing or empty fields are skipped, so a recycled row keeps whatever text an
            // earlier item put in that view.
            if (messege.getUserExpandDto() != null) {
                String nickname = messege.getUserExpandDto().getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    // The title shows the nickname in one colour, followed by a fixed suffix in
                    // another.
                    helper.setText(R.id.tv_title, Spans.builder().text(nickname).color(Color.parseColor("#feb02c")).text("回复了你：").color(Color.parseColor("#0b101a")).build());
                }
            }
            // The content is parsed as HTML, so tags inside it are rendered rather than shown as
            // text.
            if (!TextUtils.isEmpty(messege.getContent()))
                helper.setText(R.id.tv_content, Html.fromHtml(messege.getContent()));

            String addTime = messege.getAddTime();
            // Only times of 16 or more characters are cut to their first 16. A 19-character value
            // keeps characters 0 to 15, while a 15-character value leaves tv_time unchanged.
            if (!TextUtils.isEmpty(addTime) && addTime.length() > 15)
                helper.setText(R.id.tv_time, addTime.substring(0, 16));
        }
    }
}
