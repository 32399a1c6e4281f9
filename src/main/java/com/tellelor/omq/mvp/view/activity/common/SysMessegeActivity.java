/*
 * Shows the current user's system notices as a paged, refreshable list. Each page is requested
 * through UserPresenter with the user id. The NET_SYS_MESSEGE result is passed to a
 * RefreshRecycleViewManager as data, no data or failure. A private adapter renders each notice's
 * HTML content and a shortened timestamp.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

import java.util.List;

public class SysMessegeActivity extends BaseActivity {
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    private RefreshRecycleViewManager<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter> mPageManager;
    private UserPresenter mUserPresenter;
    /**
     * mUid is 0 when no user is stored, and that 0 is still sent with each query.
     */
    private int mUid;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sys_messege;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("系统通知");

        mUserPresenter = new UserPresenter(this, new UserModel());
        MWUser user = UserHelper.getInstance().getUser();
        mUid = user != null ? user.getId() : 0;
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(10);

        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWSysMessege, BaseViewHolder, MWSysMessegeAdapter>() {
            @Override
            public MWSysMessegeAdapter create(List<MWSysMessege> data) {
                return new MWSysMessegeAdapter(data);
            }
        });

        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The status is set before the request, so the matching onDataLoadFinish call runs
                // in load-more mode.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.querySysMesseges( mUid,mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // A pull-to-refresh always asks for page 1.
                mUserPresenter.querySysMesseges( mUid,1);
            }
        });

        // The first page number comes from increasePages(), the same counter load-more advances.
        mUserPresenter.querySysMesseges( mUid,mPageManager.increasePages());
    }

    @Override
    public <T> void onRequestResult(int requestId, int resultCode, Result<T> result) {
        // NET_SYS_MESSEGE: query system messages
        if (requestId == RepositoryManager.NET_SYS_MESSEGE) {
            handleRequestResult(resultCode, result, new OnHandleResult<DataMWSysMessegePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWSysMessegePageEntity> result) {
                    List<MWSysMessege> items = result.getData().getLetterList();
                    // A null or empty letter list is reported as RESULT_NO_DATA.
                    if (items != null && items.size() > 0) {
                        mPageManager.onDataLoadFinish(items, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }

                    return true;
                }

                @Override
                public boolean onFail(int errCode, String errorMsg) {
                    // errCode 201 is handled like an empty page and returns true. Other failure
                    // codes mark the load as failed and return false.
                    if(errCode == 201){
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }else mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                    return false;
                }

                @Override
                public boolean onError(Throwable t) {
                    // The load is marked failed so the refresh UI stops, and then the default
                    // error handling runs.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(t);
                }
            });
        }
    }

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

    /**
     * Binds one notice to item_sys_messege, showing its HTML content and its time trimmed to the
     * first two colon-separated parts.
     */
    private static class MWSysMessegeAdapter extends BaseQuickAdapter<MWSysMessege, BaseViewHolder> {

        public MWSysMessegeAdapter(@Nullable List<MWSysMessege> data) {
            super(R.layout.item_sys_messege, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWSysMessege item) {
            // Html.fromHtml turns markup in the content into styled text, so tags are rendered
            // rather than shown as text.
            Spanned content = Html.fromHtml(item.getContent());
            String time = item.getAddTime();
            // addTime must be non-null and contain a colon, or the indexing throws. For example,
            // "D 12:34:56" splits into "D 12", "34" and "56" and is shown as "D 12:34".
            helper.setText(R.id.tv_time, time.split(":")[0]+":"+ time.split(":")[1].split(":")[0]);
            helper.setText(R.id.tv_content, content);
        }
    }
}
