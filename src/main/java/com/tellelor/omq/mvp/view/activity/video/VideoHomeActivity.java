/*
 * Shows a two-column grid of short videos for the current user id, loaded page by page through
 * UserPresenter.queryHomeShortVideoList. initViews wires a RefreshRecycleViewManager:
 * pull-to-refresh asks for page 1 and load-more asks for the next page. Results come back to
 * onRequestResult, which tells the manager whether data, no data or a failure arrived. Tapping a
 * video opens the player with the whole loaded list and the position. The add button toggles a
 * ShortVideoDialog and the menu opens the user center, both only when logged in. A login event
 * re-reads the user id and reloads from page 1.
 */
package com.tellelor.omq.mvp.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.user.UserCenterActivity;
import com.tellelor.omq.mvp.view.adapter.HomeShortVideoListAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.tellelor.omq.xiaoshipin.common.ShortVideoDialog;
import com.tellelor.omq.xiaoshipin.play.TCVodPlayerActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoHomeActivity extends BaseActivity {
    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;
    @BindView(R.id.iv_add_video)
    ImageView mIvAddVideo;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    private String mTitle;
    /**
     * User id sent with every list query; it is read at start and replaced on each login event.
     */
    private int mUid;
    private UserPresenter mUserPresenter;
    private ShortVideoDialog mShortVideoDialog;
    /**
     * Time in milliseconds of the last accepted add-video click, 0 before any click.
     */
    private long mLastClickPubTS = 0;
    private RefreshRecycleViewManager<ShortVideoEntity, BaseViewHolder, HomeShortVideoListAdapter> mRecycleManager;
    /**
     * Request code passed to startActivityForResult when the player is opened.
     */
    public static final int START_LIVE_PLAY = 100;
    /**
     * Current page reported by the server in the last non-empty result; it stays 0 until one
     * arrives and is passed to the player as currentPage.
     */
    private int mPage;

    public static void launch(Context context, String Title) {
        Intent intent = new Intent(context, VideoHomeActivity.class);
        intent.putExtra("title", Title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = UserHelper.getInstance().getUserId();
        mTitle = getIntent().getStringExtra("title");
        mUserPresenter = new UserPresenter(this, new UserModel());
        setToolbarAndTitle(mTitle);
        mShortVideoDialog = new ShortVideoDialog();
        // Two columns, vertical and not reversed; the next line gives the grid an equal item
        // spacing of 10.
        mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,
                new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        mRecycleManager.initRecyclerViewEqualGridSpace(10);
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<ShortVideoEntity, BaseViewHolder, HomeShortVideoListAdapter>() {
            @Override
            public HomeShortVideoListAdapter create(List<ShortVideoEntity> datas) {
                return new HomeShortVideoListAdapter(datas);
            }
        });
        mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Each path sets the manager's status before querying, so the later
                // onDataLoadFinish call is made under the status of the load it answers.
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryHomeShortVideoList(mUid, mRecycleManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh asks for page 1 directly instead of calling increasePages.
                mUserPresenter.queryHomeShortVideoList(mUid, 1);
            }
        });
        mRecycleManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter at the tapped position and passed along with
                // that position.
                ShortVideoEntity itemData = (ShortVideoEntity) adapter.getItem(position);
                startLivePlay(itemData, position);
            }
        });
        // The first load uses increasePages, the same call that load-more uses.
        mUserPresenter.queryHomeShortVideoList(mUid, mRecycleManager.increasePages());
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public <T> void onRequestResult(int requestId, int code, Result<T> response) {
        // Only id NET_SHORT_VIDEO_HOME_LIST is handled here. Results for other ids are ignored,
        // and no loading dialog is involved on this screen.
        switch (requestId) {
            case RepositoryManager.NET_SHORT_VIDEO_HOME_LIST:
                handleRequestResult(code, response, new OnHandleResult<DataShortVideoEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataShortVideoEntity> result) {
                        // A non-empty list is passed as data and mPage takes the server's current
                        // page. A null or empty list is reported as no data and leaves mPage
                        // unchanged.
                        List<ShortVideoEntity> tencentMediaItems = result.getData().getTencentCloudMediaList();
                        if (tencentMediaItems != null && tencentMediaItems.size() > 0) {
                            mRecycleManager.onDataLoadFinish(tencentMediaItems, RefreshRecycleViewManager.RESULT_DATA);
                            mPage = result.getData().getPage().getCurrentPage();
                        } else {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }

                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 is treated like an empty result: no-data state and true. Any
                        // other code marks the load failed and returns false.
                        if (code == 201) {
                            mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        }

                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);

                        return false;
                    }


                    @Override
                    public boolean onError(Throwable e) {
                        // Errors mark the load failed, then return the default
                        // OnHandleResult.onError result.
                        mRecycleManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user_center, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.user_center:
                // Opening the user center needs the login check, and the item is consumed with
                // true whether or not the user is logged in.
                if (UserHelper.getInstance().doIfLogin(this)) {
                    UserCenterActivity.start(this, mUid);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public int getNavigationIconId() {
        return R.drawable.icon_back_black;
    }

    @OnClick({R.id.iv_add_video})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_video:
                if (UserHelper.getInstance().doIfLogin(this)) {
                    long curTS = System.currentTimeMillis();
                    //放抖动 1秒内只能点击一次
                    if (curTS - mLastClickPubTS > 1000) {
                        mLastClickPubTS = System.currentTimeMillis();
                        // A click while the dialog is attached dismisses it; otherwise it is shown
                        // with an empty tag.
                        if (mShortVideoDialog.isAdded()) {
                            mShortVideoDialog.dismiss();
                        } else {
                            mShortVideoDialog.show(getFragmentManager(), "");
                        }
                    }
                }
                break;
        }
    }


    private void startLivePlay(ShortVideoEntity itemData, int curPosition) {
        Intent intent = new Intent(this, TCVodPlayerActivity.class);
        intent.putExtra("play_url", itemData.getMedia_url());
        intent.putExtra("pusher_id", itemData.getUser_id());
        // Falls back to the mobile number only when the nickname is null; an empty nickname is
        // still used.
        String pusher_name = itemData.getNickName() == null ?
                itemData.getUser_mobile() : itemData.getNickName();
        intent.putExtra("pusher_name", pusher_name);
        intent.putExtra("pusher_avatar", itemData.getAvatar());
        intent.putExtra("cover_pic", itemData.getMedia_cover_url());
        // A null file id is sent as an empty string.
        intent.putExtra("file_id", itemData.getMedia_file_id() == null ? "" : itemData.getMedia_file_id());
        // The whole loaded list goes with the tapped position; the list is cast to Serializable to
        // fit the extra.
        intent.putExtra("txlive_info_list", (Serializable) mRecycleManager.getDatas());
        intent.putExtra("timestamp", itemData.getCreate_time());
        intent.putExtra("txlive_info_position", curPosition);
        // type_from is fixed at 1 for players opened from this screen.
        intent.putExtra("type_from", 1);
        intent.putExtra("currentPage", mPage);
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // The id is re-read before the query so the page-1 reload uses the newly logged-in user.
        mUid = UserHelper.getInstance().getUserId();
        mRecycleManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryHomeShortVideoList(mUid, 1);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video_home;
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
