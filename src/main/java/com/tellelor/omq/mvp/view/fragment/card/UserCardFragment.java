/*
 * Shows the current user's photo cards as a vertical list that pages through load more only, since
 * pull to refresh is off. initView reads the user and requests the first page through
 * UserPresenter. Load more asks for further pages, while a tab event or a session event asks for
 * page 1 again. Results come back through onRequestResult, which routes them via the base
 * handleRequestResult into mPageManager as data, no data or failure.
 */
package com.tellelor.omq.mvp.view.fragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWPhotoCard;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataHomeMWPhotoCardEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.event.UserMainTabEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class UserCardFragment extends BaseFragment {

    private UserPresenter mUserPresenter;

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWPhotoCard, BaseViewHolder, PhotoCardAdapter> mPageManager;

    private View emptyView;

    /**
     * Id whose cards are queried; 0 when UserHelper returns no user.
     */
    private int mUid;

    private MWUser mUser;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_card;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mUser = UserHelper.getInstance().getUser();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mUid = mUser != null ? mUser.getId() : 0;
        initContentView();
    }

    private void initContentView() {
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_layout, null);
        TextView nameTv = emptyView.findViewById(R.id.tv_name);
        TextView titleTv = emptyView.findViewById(R.id.tv_title);
        nameTv.setText("还没有投稿卡片哦");
        titleTv.setText("快来拍摄投稿吧");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sets up the paging helper: the adapter is built through the factory below, refresh is
        // turned off, and only load more fetches further pages.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(5);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWPhotoCard, BaseViewHolder, PhotoCardAdapter>() {
            @Override
            public PhotoCardAdapter create(List<MWPhotoCard> data) {
                return new PhotoCardAdapter(data);
            }
        });
        mPageManager.setEnableRefresh(false);
        mPageManager.addLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Marks the pending load as load more before querying; the refresh paths set
                // STATUS_REFRESH instead and ask for page 1 directly.
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                mUserPresenter.queryCardsWithUid(mUid, mPageManager.increasePages());
            }
        });
        mPageManager.setEmptyView(emptyView);
        // The first request goes out as soon as the view is set up.
        mUserPresenter.queryCardsWithUid(mUid, mPageManager.increasePages());
    }


    private static class PhotoCardAdapter extends BaseQuickAdapter<MWPhotoCard, BaseViewHolder> {
        /**
         * Read once per adapter from the application's window width.
         */
        private int mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance());

        public PhotoCardAdapter(@Nullable List<MWPhotoCard> data) {
            super(R.layout.item_photo_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWPhotoCard item) {
            ImageView imageView = helper.getView(R.id.iv_card);
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            imgParams.width = mImgWidth;
            // Keeps a 315:352 width to height ratio, with the multiplication done first for
            // integer math; for example, width 1080 gives 1080 * 352 / 315 = 1206.
            imgParams.height = mImgWidth * 352 / 315;
            imageView.setLayoutParams(imgParams);
            // mContext here is the adapter's own field from BaseQuickAdapter, not the fragment's,
            // since the class is static.
            ImageLoader.loadFitCenter(mContext, item.getCard(), imageView, R.drawable.default_image_square);
        }
    }

    /**
     * Loading is started from initView and the event handlers, so updateViews calls from the base
     * class do nothing here.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Subscribe
    public void onUserMainTabEvent(UserMainTabEvent event) {
        // Only tab events with typeId 2 reload; the user and id are read again from UserHelper
        // before page 1 is requested with refresh status.
        if (2 == event.typeId) {
            mUser = UserHelper.getInstance().getUser();
            mUid = mUser != null ? mUser.getId() : 0;
            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryCardsWithUid(mUid, 1);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // Every session event rereads the user and reloads page 1, so the list follows whichever
        // user UserHelper now returns.
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
        mUserPresenter.queryCardsWithUid(mUid, 1);
    }

    @Override
    public void onRequestResult(int requestId, int what, Result response) {
        // Only the card query is handled here; other request ids are ignored.
        if (requestId == RepositoryManager.NET_USER_CARD) {
            handleRequestResult(what, response, new OnHandleResult<DataHomeMWPhotoCardEntity>() {
                @Override
                public boolean onSuccess(Result<DataHomeMWPhotoCardEntity> result) {
                    // A null or empty list counts as no data, the same as fail code 201 below.
                    List<MWPhotoCard> cards = result.getData().getList();
                    if (cards != null && cards.size() > 0) {
                        mPageManager.onDataLoadFinish(cards, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }
                    // Returning true stops handleRequestResult from doing anything more.
                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // Code 201 counts as an empty result and returns true. Any other code marks
                    // the load failed and returns false, so the base class shows a Toast with msg.
                    if (code == 201) {//empty
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    }
                    return false;
                }

                @Override
                public boolean onError(Throwable throwable) {
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    // The load is marked failed first; the superclass's return value then decides
                    // whether handleRequestResult shows its network Toast.
                    return super.onError(throwable);
                }
            });
        }
    }
}
