/*
 * Shows one category of the user's favorites as a paged, pull-to-refresh list with sticky section
 * headers, and deletes the entries the user checks. initView reads the favorite type from the
 * arguments and builds a RefreshRecycleViewManager. It gives the manager an adapter factory, a
 * post-adapter setup step, refresh and load-more listeners and a child-click listener, then sends
 * the first query. Queries go through UserPresenter, and their results come back in
 * onRequestResult keyed by request tag: a list result is handed to the manager, while a delete
 * result triggers a reload of page 1. mUid is used by every query and is reread from UserHelper at
 * setup and on each LoginSessionEvent.
 */
package com.tellelor.omq.mvp.view.fragment.collection;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWFavorite;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.entity.encapsulation.DataFavoriteSectionEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.tellelor.omq.R;
import com.tellelor.omq.app.Constants;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.LoginSessionEvent;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.adapter.FavoriteListRvAdapter;
import com.tellelor.omq.mvp.view.base.BaseFavEditAdapter;
import com.tellelor.omq.mvp.view.base.BaseFavEditFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CollectionListFragment extends BaseFavEditFragment {


    private static final String FAVORITE_TYPE = "FavoriteType";
    private UserPresenter mUserPresenter;

    private MWUser mUser;
    /**
     * Id of the current user, or 0 when UserHelper returns no user.
     */
    private int mUid;


    private RefreshRecycleViewManager<DataFavoriteSectionEntity, BaseViewHolder, FavoriteListRvAdapter> mPageManager;
    /**
     * Favorite type read from the arguments, 0 if the key is absent. It selects what the presenter
     * queries, and it decides whether tapping an item opens a page (only type 1 does).
     */
    private int mFavoriteType;

    /**
     * The type travels in the argument Bundle rather than a constructor parameter, so initView can
     * read it back, also after the system recreates the fragment.
     */
    public static CollectionListFragment newInstance(int favoriteType) {
        CollectionListFragment fragment = new CollectionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FAVORITE_TYPE, favoriteType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_collection_list;
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments nothing is set up and no query is sent; newInstance always supplies
        // them.
        if (getArguments() != null) {
            mFavoriteType = getArguments().getInt(FAVORITE_TYPE, 0);
            initContentView();
        }
    }

    private void initContentView() {
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        mUserPresenter = new UserPresenter(this, new UserModel());
        mPageManager = new RefreshRecycleViewManager<>(
                mRefreshRecycleView,
                new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceVNoFirst(2);

        mPageManager
                .setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<DataFavoriteSectionEntity, BaseViewHolder, FavoriteListRvAdapter>() {
                    @Override
                    public FavoriteListRvAdapter create(List<DataFavoriteSectionEntity> list) {
                        return new FavoriteListRvAdapter(list);
                    }
                });

        // The callback reads the adapter back through getAdapter, so this setup has to live here
        // and not directly in initContentView. It exposes the adapter as mAdapter for the
        // edit-mode base class, which needs FavoriteListRvAdapter to be a BaseFavEditAdapter. The
        // sticky header decoration likewise needs the adapter to be a
        // StickyRecyclerHeadersAdapter.
        mPageManager.setIdoSomeAfterAdapterInitialize(new RefreshRecycleViewManager.IdoSomeAfterAdapterInitialize() {
            @Override
            public void doSomeThings() {
                mAdapter = (BaseFavEditAdapter) mPageManager.getAdapter();
                final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(
                        (StickyRecyclerHeadersAdapter) mPageManager.getAdapter());
                mRefreshRecycleView.addItemDecoration(headersDecor);
                initItemLongClick();
                // Sticky headers must be recomputed whenever the data changes
                mPageManager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
            }
        });
        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A logged-out user gets no request; refreshComplete(true) ends the pending load
                // instead.
                if (UserHelper.getInstance().isLogin()) {
                    // The status is set before the request so that it is already in place when
                    // onRequestResult later calls onDataLoadFinish.
                    mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                    // Load-more asks for the page returned by increasePages(), whereas refresh,
                    // login and post-delete reloads always ask for page 1.
                    mUserPresenter.queryFavoriteWithUidAndType(mFavoriteType, mUid, mPageManager.increasePages());
                } else {
                    mPageManager.refreshComplete(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (UserHelper.getInstance().isLogin()) {
                    mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                    mUserPresenter.queryFavoriteWithUidAndType(mFavoriteType, mUid, 1);
                } else {
                    mPageManager.refreshComplete(true);
                }
            }
        });
        mPageManager.addOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DataFavoriteSectionEntity item = (DataFavoriteSectionEntity) adapter.getItem(position);
                if (item != null) {
                    MWFavorite collect = item.getCollect();
                    // Only type 1 opens a page. With courseId 42 the URL is Constants.FOODS_URL +
                    // "42&where=0", and the favorite's name is passed along; taps on other types
                    // do nothing.
                    if (mFavoriteType == 1) {
                        WebAdActivity.launch(mContext, Constants.FOODS_URL + collect.getCourseId()
                                + "&where=0", collect.getName(), false);
                    }
                }
            }
        });
        // The first query is sent whether or not a user is logged in, so mUid may still be 0 here.
        mUserPresenter.queryFavoriteWithUidAndType(mFavoriteType, mUid, mPageManager.increasePages());
    }


    @Subscribe
    public void onLoginEvent(LoginSessionEvent event) {
        // The uid is reread because the session may have changed. A 0 uid means no user, and no
        // reload is sent in that case.
        mUser = UserHelper.getInstance().getUser();
        mUid = mUser != null ? mUser.getId() : 0;
        if (mUid != 0) {
            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryFavoriteWithUidAndType(mFavoriteType, mUid, 1);
        }
    }

    @Override
    public void onRequestResult(int tag, int httpCode, Result resultData) {
        // Results are told apart by request tag. Every favorite type uses
        // NET_COLLECTION_LIST_VIDEO for its list query.
        switch (tag) {
            // favorite list query
            case RepositoryManager.NET_COLLECTION_LIST_VIDEO:
                handleRequestResult(httpCode, resultData, new OnHandleResult<List<DataFavoriteSectionEntity>>() {
                    @Override
                    public boolean onSuccess(Result<List<DataFavoriteSectionEntity>> result) {
                        List<DataFavoriteSectionEntity> dataFavoriteSectionEntities = result.getData();
                        // A null or empty list is reported as RESULT_NO_DATA instead of handing
                        // the manager an empty page.
                        if (dataFavoriteSectionEntities != null && dataFavoriteSectionEntities.size() > 0) {
                            mPageManager.onDataLoadFinish(dataFavoriteSectionEntities, RefreshRecycleViewManager.RESULT_DATA);
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFail(int code, String msg) {
                        // Code 201 is treated like an empty result and returns true. Every other
                        // code is reported as RESULT_FAILED and returns false.
                        if (code == 201) {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                            return true;
                        } else {
                            mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                            return false;
                        }
                    }


                    @Override
                    public boolean onError(Throwable e) {
                        // The manager is told the load failed before the default error handling
                        // runs.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                        return super.onError(e);
                    }
                });
                break;
            // favorite deletion
            case RepositoryManager.NET_COLLECTION_DELETE:
                handleRequestResult(httpCode, resultData, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> result) {
                        //成功
                        Toast.makeText(getContext(), "删除成功!", Toast.LENGTH_SHORT).show();
                        // After a successful delete, page 1 is reloaded in refresh status so the
                        // removed entries disappear from the list.
                        mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                        mUserPresenter.queryFavoriteWithUidAndType(mFavoriteType, mUser.getId(), 1);
                        return true;
                    }
                });
                break;
        }
    }


    //删除事件
    @Override
    public void deleteChecked() {
        // The adapter returns the checked ids as one string. If it is empty, a toast asks the user
        // to pick favorites and no dialog is shown.
        String delString = mPageManager.getAdapter().getDeleteItemCheckedId();
        if (TextUtils.isEmpty(delString)) {
            Toast.makeText(getContext(), "请选择要删除的收藏课程!", Toast.LENGTH_SHORT).show();
        } else {
            showDeleteDiaLog(delString);
        }
    }


    /**
     * On confirm, the parent's edit bar is reset and the delete request is sent. This fragment
     * then leaves edit mode. The list refreshes only when the delete result (tag
     * NET_COLLECTION_DELETE) arrives.
     */
    public void showDeleteDiaLog(final String delString) {
        final QMUIDialog.MessageDialogBuilder messageDialogBuilder = new QMUIDialog.MessageDialogBuilder(getActivity());
        messageDialogBuilder.setTitle("温馨提示").setMessage("您确定要刪除吗？").
                addAction("删除", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        enableHostEditMode(false);
                        mUserPresenter.deletFavoritesWithIds(delString);
                        exitEditMode();
                        dialog.dismiss();
                    }
                }).addAction(0, "否", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        })
                .show();
    }
}
