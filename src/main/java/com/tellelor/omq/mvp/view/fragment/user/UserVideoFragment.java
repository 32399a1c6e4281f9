/*
 * Shows one user's short videos in a two-column grid with pull-to-refresh and paged loading, and
 * opens a player when a video is tapped. initView reads the uid from the arguments and sets up the
 * grid through RefreshRecycleViewManager. It then sends the first query to UserPresenter. Results
 * come back through onRequestResult, which passes them to the manager's onDataLoadFinish. Before
 * each request the manager's status is set to refresh or load-more. A tap packs the whole loaded
 * list, the tapped position and the last page number into an intent for TCVodPlayerActivity.
 */
package com.tellelor.omq.mvp.view.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.ShortVideoEntity;
import com.cyririo.repository.entity.encapsulation.DataShortVideoEntity;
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
import com.tellelor.omq.mvp.view.adapter.HomeShortVideoListAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.List;

public class UserVideoFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult when the player is opened.
     */
    public static final int START_LIVE_PLAY = 100;

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<ShortVideoEntity, BaseViewHolder,
        HomeShortVideoListAdapter> mRecycleManager;
    /**
     * mUid is the user whose videos are listed, and mOwnId is the logged-in user. Both are sent
     * with every query.
     */
    private int mUid;
    private int mOwnId;
    /**
     * Current page number from the last non-empty response. An empty response leaves it unchanged.
     */
    private int mPage;

    private UserPresenter mUserPresenter;

    /**
     * The uid goes into the arguments Bundle so initView can read it back after the fragment is
     * recreated.
     */
    public static UserVideoFragment newInstance(int uid) {
        UserVideoFragment fragment = new UserVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This expects arguments from newInstance. If the bundle has no uid, the value is 0.
        mUid = getArguments().getInt("uid", 0);
        mOwnId = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());

        // Two columns, vertical scrolling, not reversed.
        mRecycleManager =
            new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        mRecycleManager.setAdapterCreate(
            new RefreshRecycleViewManager.IAdapterCreate<ShortVideoEntity, BaseViewHolder,
                HomeShortVideoListAdapter>() {
                @Override
                public HomeShortVideoListAdapter create(List<ShortVideoEntity> datas) {
                    return new HomeShortVideoListAdapter(datas);
                }
            });
        // The status is set before each query so it is already in place when the result reaches
        // onDataLoadFinish.
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 2: loading more
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // Load-more asks increasePages for the next page number.
                mUserPresenter.queryShortVideoListByUid(mOwnId, mUid,
                    mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 3: pull-down refresh
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always requests page 1 and does not call increasePages.
                mUserPresenter.queryShortVideoListByUid(mOwnId, mUid, 1);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds ShortVideoEntity items, so the cast matches the list passed to
                // create.
                ShortVideoEntity mediaEntity = (ShortVideoEntity) adapter.getItem(position);
                startLivePlay(mediaEntity, position);
            }
        });
        // The first load takes its page number from increasePages, the same way load-more does.
        mUserPresenter.queryShortVideoListByUid(mOwnId, mUid, mRecycleManager.increasePages());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_video;
    }

    @Override
    public void onRequestResult(int requestType, int resultCode, Result response) {
        // The base handling runs first. After that, only the short-video list request type is
        // handled here.
        super.onRequestResult(requestType, resultCode, response);
        // NET_SHORT_VIDEO_USER_LIST: short video list query
        if (requestType == RepositoryManager.NET_SHORT_VIDEO_USER_LIST) {
            handleRequestResult(resultCode, response, new OnHandleResult<DataShortVideoEntity>() {
                @Override
                public boolean onSuccess(Result<DataShortVideoEntity> result) {
                    DataShortVideoEntity entity = result.getData();
                    List<ShortVideoEntity> videos = entity.getTencentCloudMediaList();
                    // A null or empty list is reported as RESULT_NO_DATA, so running out of pages
                    // ends loading rather than failing.
                    if (videos != null && videos.size() > 0) {
                        mRecycleManager.onDataLoadFinish(videos, RefreshRecycleViewManager.RESULT_DATA);
                        mPage = result.getData().getPage().getCurrentPage();
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    return true;
                }

                @Override
                public boolean onFail(int code, String message) {
                    // Code 201 counts as no data and returns true, the same as success. Any other
                    // code is reported as RESULT_FAILED and returns false.
                    if (code == 201) {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return false;
                    }
                }

                @Override
                public boolean onError(Throwable t) {
                    // The manager is told loading failed before the error goes on to the default
                    // onError handling.
                    mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(t);
                }
            });
        }
    }

    /**
     * Player arguments are built from the tapped item. The name falls back to the mobile number
     * when there is no nickname, and a null file id becomes an empty string.
     */
    private void startLivePlay(ShortVideoEntity mediaEntity, int position) {
        Intent intent = new Intent(mContext, TCVodPlayerActivity.class);
        intent.putExtra("play_url", mediaEntity.getMedia_url());
        intent.putExtra("pusher_id", mediaEntity.getUser_id());
        intent.putExtra("pusher_name",
            mediaEntity.getNickName() == null ? mediaEntity.getUser_mobile()
                : mediaEntity.getNickName());
        intent.putExtra("pusher_avatar", mediaEntity.getAvatar());
        intent.putExtra("cover_pic", mediaEntity.getMedia_cover_url());
        intent.putExtra("file_id", mediaEntity.getMedia_file_id() != null ?
            mediaEntity.getMedia_file_id() : "");
        // The whole loaded list is sent so the player can move between videos. The cast needs the
        // list from getDatas to be Serializable, or a ClassCastException is thrown.
        intent.putExtra("txlive_info_list", (Serializable) mRecycleManager.getDatas());
        intent.putExtra("timestamp", mediaEntity.getCreate_time());
        intent.putExtra("txlive_info_position", position);
        intent.putExtra("type_from", 2);
        // mPage tells the player which page this list had reached.
        intent.putExtra("currentPage", mPage);
        startActivityForResult(intent, START_LIVE_PLAY);
    }
}
