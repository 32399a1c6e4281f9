/*
 * Shows a paged list of reviews for one reservation goods item, whose id is passed to newInstance
 * and read back from the fragment arguments in initView. initView builds a UserPresenter and a
 * RefreshRecycleViewManager that owns the list, its adapter and its load status. updateViews sends
 * the first query and the load-more listener sends later ones; both ask the presenter for the page
 * number returned by increasePages(). Replies come back through onRequestResult, which reports
 * each outcome to the same manager as data, no data or failure.
 */
package com.tellelor.omq.mvp.view.fragment.home.offline;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWOfflineCourseEvaluate;
import com.cyririo.repository.entity.encapsulation.DataMWOfflineCourseEvaluatePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 预约点评
 */
public class GoodsDetailsChildCommentFragment extends BaseFragment {

    /**
     * Set by GoodsDetailsChildCommentFragment_ViewBinding from R.id.rv_data_container;
     * initContentView hands it to the page manager.
     */
    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;
    private UserPresenter mUserPresenter;
    /**
     * Shared by the load-more listener, updateViews and onRequestResult, so each request and its
     * reply go through the same page counter and list.
     */
    private RefreshRecycleViewManager<MWOfflineCourseEvaluate, BaseViewHolder, ReservationGoodsCommentsRvAdapter> mPageManager;
    /**
     * Falls back to 0 when the arguments have no "goods_id" entry.
     */
    private int mGid;

    public GoodsDetailsChildCommentFragment() {
    }

    /**
     * 新建预约商品评论页面
     *
     * @param gid 商品id
     * @return 该页面
     */
    public static GoodsDetailsChildCommentFragment newInstance(int gid) {
        GoodsDetailsChildCommentFragment fragment = new GoodsDetailsChildCommentFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initView, or mGid falls back to 0.
        bundle.putInt("goods_id", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_goods_details_child_comment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, neither the presenter nor the page manager is created and the list is
        // not set up.
        if (bundle != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            mGid = bundle.getInt("goods_id", 0);
            initContentView();
        }
    }

    private void initContentView() {
        showLoading();
        // Vertical, non-reversed list.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The manager calls this factory to wrap its data list in the row adapter.
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOfflineCourseEvaluate, BaseViewHolder, ReservationGoodsCommentsRvAdapter>() {
            @Override
            public ReservationGoodsCommentsRvAdapter create(List<MWOfflineCourseEvaluate> data) {
                return new ReservationGoodsCommentsRvAdapter(data);
            }
        });
        // Pull-to-refresh is off, so new items arrive only through load more at the bottom of the
        // list.
        mPageManager.setEnableRefresh(false);
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 2: loading more
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The reply arrives later in onRequestResult with NET_OFFLINE_COURSE_COMMENTS.
                mUserPresenter.queryReservationGoodsComments(mGid, mPageManager.increasePages());
            }
        });
    }

    @Override
    public void onRequestResult(int requestCode, int resultType, Result result) {
        // Only results for request code NET_OFFLINE_COURSE_COMMENTS are handled here; all others
        // are ignored.
        if (requestCode == RepositoryManager.NET_OFFLINE_COURSE_COMMENTS) {
            //获取预约商品评价
            handleRequestResult(resultType, result, new OnHandleResult<DataMWOfflineCourseEvaluatePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWOfflineCourseEvaluatePageEntity> result) {
                    hideLoading();
                    List<MWOfflineCourseEvaluate> orderAppraiseList = result.getData().getOrderAppraiseList();
                    // A null or empty list counts as no data; for example, a later page returning
                    // [] ends with RESULT_NO_DATA, not RESULT_DATA.
                    if (orderAppraiseList != null && orderAppraiseList.size() > 0) {
                        mPageManager.onDataLoadFinish(orderAppraiseList, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }

                    return true;
                }

                @Override
                public boolean onFail(int resultCode, String message) {
                    // The no-data view is shown for every failure code, not only 201.
                    showNoData();
                    // 201: no data
                    if (resultCode == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    }
                    // Any code other than 201 is reported to the manager as a failed load.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // A thrown error shows the network-error view, marks the load failed, then
                    // falls through to the default onError handling.
                    showNetError();
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load also goes through increasePages(), so the initial request and each
        // load-more advance the same counter; isRefresh is ignored.
        mUserPresenter.queryReservationGoodsComments(mGid, mPageManager.increasePages());
    }


    /**
     * Binds one MWOfflineCourseEvaluate to an item_offline_goods_comment row.
     */
    private static class ReservationGoodsCommentsRvAdapter extends BaseQuickAdapter<MWOfflineCourseEvaluate, BaseViewHolder> {

        public ReservationGoodsCommentsRvAdapter(List<MWOfflineCourseEvaluate> data) {
            super(R.layout.item_offline_goods_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWOfflineCourseEvaluate item) {
            // Fills the name, time and content text, loads the avatar with ImageLoader.loadHead,
            // and sets the star bar from getTotal_score().
            CircleImageView ivPerson = helper.getView(R.id.iv_person);
            SimpleRatingBar rbGoods = helper.getView(R.id.rb_goods);
            helper.setText(R.id.tv_name, item.getUser_name());
            helper.setText(R.id.tv_time, item.getCreate_time());
            helper.setText(R.id.tv_content, item.getContent());
            ImageLoader.loadHead(mContext, item.getAvatar(), ivPerson);
            rbGoods.setRating(item.getTotal_score());
        }
    }
}
