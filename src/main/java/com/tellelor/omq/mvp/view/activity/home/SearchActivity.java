/*
 * Search screen: on start it asks the presenter for the hot list and loads the saved search
 * history. Each edit with non-empty trimmed text sends a suggestion query. Replies come back
 * through onRequestResult, keyed by request code. A successful suggestion reply also moves the
 * returned content into the history, which is then saved through UserHelper. The keyboard search
 * action or the button labelled 搜索 opens SearchResultActivity, and the button's current label
 * decides whether it searches or closes the screen.
 */
package com.tellelor.omq.mvp.view.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWSearchHistory;
import com.cyririo.repository.entity.encapsulation.DataSearchResultEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.FlowLayoutManager;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.ranklist.RankListMainActivity;
import com.tellelor.omq.mvp.view.activity.menu.SearchResultActivity;
import com.tellelor.omq.mvp.view.adapter.HotSearchAdapter;
import com.tellelor.omq.mvp.view.adapter.InSearchAdapter;
import com.tellelor.omq.mvp.view.adapter.SearchHistoryAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.utils.SpaceItemDecoration;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.itemdecoration.grid.GridLayoutSpaceItemDecoration;
import com.zc.common.utils.ScreenUtil;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_history)
    RecyclerView mRvHistoty;
    @BindView(R.id.rv_hot_search)
    RecyclerView mRvHot;
    @BindView(R.id.rv_in_search)
    RecyclerView mRvInSearch;
    @BindView(R.id.rl_in_search)
    RelativeLayout mRlInSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;

    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * Starts empty so intoHistory and the clear action always have a list. The same list object is
     * handed to the history adapter and to the saved entity.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private UserPresenter mUserPresenter;
    private HotSearchAdapter mHotSearchAdapter;
    /**
     * Saved history entity. It stays null until either a saved one is loaded or the first search
     * result creates one.
     */
    private MWSearchHistory mMWSearchHistory;
    private InSearchAdapter mInSearchAdapter;

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        // Presenter whose hot-list and search queries are answered in onRequestResult.
        mUserPresenter = new UserPresenter(this, new UserModel());
        mSearchHistoryAdapter = new SearchHistoryAdapter(null);
        FlowLayoutManager manager = new FlowLayoutManager();
        mRvHistoty.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(this, 10)));
        mRvHistoty.setLayoutManager(manager);
        mRvHistoty.setAdapter(mSearchHistoryAdapter);
        mSearchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String item = (String) adapter.getItem(position);
                // The tapped term is appended to any text already typed rather than replacing it.
                // The change then fires the text watcher, which starts a suggestion query.
                mEtSearch.append(item);
            }
        });

        mHotSearchAdapter = new HotSearchAdapter(this, new ArrayList<>());
        // Two columns with a spacing of 20 between items.
        initRecyclerViewGridSpace(SearchActivity.this, mRvHot,
                mHotSearchAdapter, 2, 20);
        mHotSearchAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HotSearchAdapter adapter, View view, int position) {
                MWCourse item = adapter.getData().get(position);
                if (item!=null){
                    VideoCourseActivity.launch(SearchActivity.this,item.getCourseId());
                }
            }
        });

        mInSearchAdapter = new InSearchAdapter(new ArrayList<MWCourse>());
        // Suggestion list; tapping an entry opens search results for that course's name, not for
        // the typed text.
        RecyclerViewHelper.initRecyclerViewSpaceV(this,mRvInSearch,mInSearchAdapter,1);
        mInSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWCourse item = (MWCourse) adapter.getItem(position);
                if (item!=null){
                    SearchResultActivity.launch(SearchActivity.this,item.getName());
                }

            }
        });
        // The reply is handled in the NET_HOME_HOT_LIST case below.
        mUserPresenter.queryHomeHotList();
        mMWSearchHistory = UserHelper.getInstance().getMWSearchHistory();
        if (mMWSearchHistory != null) {
            // The saved entity may hold no list. In that case the empty list is kept and filled on
            // the first successful search.
            if (mMWSearchHistory.getSearchHistory() != null) {
                mHistoryList = mMWSearchHistory.getSearchHistory();
            }
            // With no saved terms the adapter keeps its initial null data.
            if (mHistoryList != null && mHistoryList.size() > 0) {
                mSearchHistoryAdapter.setNewData(mHistoryList);
            }
        }

        // The watcher is attached after the adapters are set up, so only user edits from here on
        // trigger queries.
        mEtSearch.addTextChangedListener(mSimpleTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed. Other actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchText = mEtSearch.getText().toString().trim();
                    // Empty or blank input shows a toast and stays on this screen.
                    if (!TextUtils.isEmpty(searchText)){
                        SearchResultActivity.launch(SearchActivity.this,searchText);
                        SoftKeyboardUtils.closeSoftInput(SearchActivity.this);
                    }else {
                        Toast.makeText(SearchActivity.this, "请输入搜索菜品！", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs after every edit and sends no debounced request, so each non-empty edit issues its own
     * query. The label it sets ("搜索" or "取消") is what onClick later checks.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String searchText = mEtSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(searchText)) {
                mTvSearchOrCancel.setText("搜索");
                mUserPresenter.querySearchWithContent(searchText);
            } else {
                // Empty text hides the suggestion panel. The panel becomes visible again only when
                // a search reply succeeds.
                mRlInSearch.setVisibility(View.GONE);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };

    @OnClick({R.id.iv_clear_history, R.id.tv_search_or_cancel, R.id.tv_food_ranking})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_history:
                // Clears both the stored history and the in-memory list. The list is then re-set
                // on the adapter so the view refreshes.
                UserHelper.getInstance().clearMWSearchHistory();
                mHistoryList.clear();
                mSearchHistoryAdapter.setNewData(mHistoryList);
                break;
            case R.id.tv_food_ranking:
                RankListMainActivity.launch(this);
                break;
            case R.id.tv_search_or_cancel:
                // The label decides the action: 搜索 opens results for the trimmed text, and any
                // other label closes the activity.
                if (mTvSearchOrCancel.getText().equals("搜索")){
                    SearchResultActivity.launch(this,mEtSearch.getText().toString().trim());
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onRequestResult(int requestCode, int what, Result res) {
        switch (requestCode) {
            // search content result
            case RepositoryManager.NET_HOME_SEARCH_RESULT:
                handleRequestResult(what, res, new OnHandleResult<DataSearchResultEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataSearchResultEntity> res) {
                        // The panel is shown even when there are no results; the previous
                        // suggestions are then cleared.
                        mRlInSearch.setVisibility(View.VISIBLE);
                        // A null or empty course list clears the old suggestions and shows a
                        // no-results toast.
                        if (res.getData().getCourseList()!=null &&
                                res.getData().getCourseList().size() > 0) {
                            mInSearchAdapter.setNewData(res.getData().getCourseList());
                        }else {
                            mInSearchAdapter.setNewData(null);
                            Toast.makeText(SearchActivity.this, "抱歉，没有相关的搜索结果！",
                                    Toast.LENGTH_SHORT).show();
                        }

                        // History records the content echoed back in the reply, not the text
                        // currently in the field.
                        DataSearchResultEntity data = res.getData();
                        String content = data.getContent();
                        intoHistory(content);

                        // An entity is created the first time, when none was loaded at start.
                        if (mMWSearchHistory != null) {
                            mMWSearchHistory.setSearchHistory(mHistoryList);
                        } else {
                            mMWSearchHistory = new MWSearchHistory();
                            mMWSearchHistory.setSearchHistory(mHistoryList);
                        }
                        //保存搜索历史
                        UserHelper.getInstance().setMWSearchHistory(mMWSearchHistory);
                        mSearchHistoryAdapter.setNewData(mHistoryList);
                        return true;
                    }
                });
                break;
            // hot search list result
            case RepositoryManager.NET_HOME_HOT_LIST:
                handleRequestResult(what, res, new OnHandleResult<List<MWCourse>>() {
                    @Override
                    public boolean onSuccess(Result<List<MWCourse>> res) {
                        // A null list leaves the hot list as it was.
                        if (res.getData()!=null){
                            mHotSearchAdapter.upddateDatas(res.getData());
                        }
                        return true;
                    }
                });
                break;
        }
    }


    /**
     * Sets up a vertical grid with the given span count and item spacing, then attaches the
     * adapter.
     */
    private void initRecyclerViewGridSpace(Context context,
                                           RecyclerView recyclerView,
                                           RecyclerView.Adapter adapter,
                                           int spanCount,
                                           int spaceSize) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridLayoutSpaceItemDecoration.Builder().setSpaceSize(spaceSize).build());
        recyclerView.setAdapter(adapter);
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
     * A term already present moves to the front, while a new term is appended at the end. For
     * example, ["a","b"] with "b" becomes ["b","a"], and then "c" gives ["b","a","c"]. A null list
     * is replaced by a new list holding just the term.
     */
    private void intoHistory(String content) {
        if (mHistoryList != null) {
            if (mHistoryList.contains(content)) {
                mHistoryList.remove(content);
                mHistoryList.add(0,content);
            } else {
                mHistoryList.add(content);
            }
        } else {
            mHistoryList = new ArrayList<>();
            mHistoryList.add(content);
        }
    }
}
