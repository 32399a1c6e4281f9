/*
 * Runs a keyword search and lists the matching courses and articles, with an optional ingredient
 * header. `initViews` prefills the field from the "content" extra and immediately searches.
 * `onRequestResult` turns the `NET_SEARCH_LIST` response into `MWSearchResult` rows: courses first
 * as type 2, then articles as type 1. A text watcher switches the right-hand button between "搜索"
 * and "取消" and clears the results when the field is empty. The keyboard search action and the
 * button both start a new search.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.MWFood;
import com.cyririo.repository.entity.MWSearchResult;
import com.cyririo.repository.entity.encapsulation.DataMWSearchEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xh.basic.Config;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.model.MenuModel;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.activity.home.course.PackageCourseActivity;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.tellelor.omq.mvp.view.adapter.SearchResultAdapter;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.zc.common.helper.RecyclerViewHelper;
import com.zc.common.utils.SimpleTextWatcher;
import com.zc.common.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 搜索列表页 跳转过来
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView mTvSearchOrCancel;
    @BindView(R.id.rv_data)
    RecyclerView mRecyclerView;
    private String mContent;
    private MenuPresenter mMenuPresenter;
    private SearchResultAdapter mAdapter;
    /**
     * One list is reused for every search: it is cleared, refilled and then handed to the adapter
     * each time.
     */
    private List<MWSearchResult> mDatas;

    private View headView;
    private TextView mTvName;
    private ImageView mIvLogo;
    private TextView mTvTitle;
    /**
     * The ingredient from the latest response. The header's click handler reads it, and the header
     * is shown only while it is non-null.
     */
    private MWFood mwFood;

    public static void launch(Context context, String keyWords) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("content", keyWords);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContent = getIntent().getStringExtra("content");
        // Without a "content" extra the field stays empty, yet the initial search at the end of
        // this method still runs, with an empty string.
        if (mContent != null) {
            mEtSearch.append(mContent);
        }
        mMenuPresenter = new MenuPresenter(this, new MenuModel());
        mDatas = new ArrayList<>();
        mAdapter = new SearchResultAdapter(null);
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRecyclerView, mAdapter, 10);

        // The header is inflated without a parent and hidden until a response carries an
        // ingredient.
        headView = LayoutInflater.from(this).inflate(R.layout.item_food_search_header, null);
        headView.setVisibility(View.GONE);
        mIvLogo = headView.findViewById(R.id.iv_logo);
        mTvName = headView.findViewById(R.id.tv_name);
        mTvTitle = headView.findViewById(R.id.tv_title);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the encyclopedia URL from the configured web host and the food id, and
                // titles the page with the food name plus "的食材百科".
                WebAdActivity.launch(SearchResultActivity.this, Config.APP_WEB_HOST + "encyclopedia?foodid=" + mwFood.getId() + "&sourse=android", mwFood.getName() + "的食材百科", false);
            }
        });
        mAdapter.addHeaderView(headView);
        // The watcher is added after the prefill above, so the prefill does not change the button
        // label.
        mEtSearch.addTextChangedListener(mSimpleTextWatcher);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearchAction = false;
                // Only the IME search action is handled. It returns true even when the field is
                // empty, in which case a toast is shown instead of a search; other actions return
                // false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        mMenuPresenter.searchFood(key);
                        SoftKeyboardUtils.closeSoftInput(SearchResultActivity.this);
                    } else
                        Toast.makeText(SearchResultActivity.this, "请输入搜索菜品！", Toast.LENGTH_SHORT).show();
                    isSearchAction = true;
                }

                return isSearchAction;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MWSearchResult item = (MWSearchResult) adapter.getItem(position);
                if (item != null) {
                    // Type 1 marks rows built from articles. The `MWCourse` carries the article id
                    // as `recommend_id`, the article title as `classify_name`, and the description
                    // as both name and content.
                    if (item.getType() == 1) {
                        MWCourse entity = new MWCourse();
                        entity.setRecommend_id(item.getCourseId());
                        entity.setClassify_name(item.getName());
                        entity.setName(item.getTitle());
                        entity.setContent(item.getTitle());
                        entity.setImage(item.getImage());

                        ArticleWebActivity.launch(SearchResultActivity.this, entity);
                    } else {
                        // The sell type copied from the course picks the screen to open. Any value
                        // other than "COURSE" or "PACKAGE" does nothing.
                        String sellType = item.getSellType();
                        if ("COURSE".equals(sellType)) {
                            VideoCourseActivity.launch(SearchResultActivity.this, item.getCourseId());
                        } else if ("PACKAGE".equals(sellType)) {
                            PackageCourseActivity.launch(SearchResultActivity.this, item.getCourseId());
                        }
                    }

                }
            }
        });
        // Searches right away with the prefilled text. Unlike the keyboard action, this call does
        // not check for empty input.
        mMenuPresenter.searchFood(mEtSearch.getText().toString().trim());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @OnClick({R.id.tv_search_or_cancel})
    void onClick(View v) {
        if (v.getId() == R.id.tv_search_or_cancel) //搜索
        {
            // The label is set by the watcher, so "搜索" means the field holds non-blank text. Any
            // other label closes the screen.
            if (mTvSearchOrCancel.getText().equals("搜索")) {

                mMenuPresenter.searchFood(mEtSearch.getText().toString().trim());
            } else {
                finish();
            }
            return;
        }


    }


    @Override
    public void onRequestResult(int entityFlag, int resultCode, Result result) {
        super.onRequestResult(entityFlag, resultCode, result);
        switch (entityFlag) {
            case RepositoryManager.NET_SEARCH_LIST:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWSearchEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWSearchEntity> result) {

                        // A response without data leaves both the header and the list as they
                        // were.
                        if (result.getData() != null) {
                            mwFood = result.getData().getIngredients();
                            if (mwFood != null) {
                                headView.setVisibility(View.VISIBLE);
                                ImageLoader.loadFitCenter(SearchResultActivity.this, mwFood.getImage(), mIvLogo, R.drawable.default_image_horizontal);
                                mTvName.setText(mwFood.getName());
                                mTvTitle.setText(mwFood.getDescription());
                            } else {
                                headView.setVisibility(View.GONE);
                            }
                            // Courses come before articles. For example, 2 courses and 3 articles
                            // fill rows 0–1 with courses and rows 2–4 with articles, all below the
                            // header.
                            mDatas.clear();
                            if (result.getData().getCourseList() != null) {
                                for (MWCourse course : result.getData().getCourseList()) {
                                    mDatas.add(initDataFromCourse(course));
                                }
                            }
                            if (result.getData().getArticleList() != null) {
                                for (MWArticle article : result.getData().getArticleList()) {
                                    mDatas.add(initDataFromArticle(article));
                                }
                            }
                            mAdapter.setNewData(mDatas);
                        }
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Maps a course to a type 2 row. It keeps the course's sell type for click routing and uses
     * the mobile thumbnail and the page view count.
     */
    private MWSearchResult initDataFromCourse(MWCourse course) {
        MWSearchResult result = new MWSearchResult();
        result.setType(2);//1.文章，，，2，视频课程
        result.setCourseId(course.getId());
        result.setName(course.getName());
        result.setTitle(course.getTitle());
        result.setImage(course.getMobileThumbLogo());
        result.setWatchCount(course.getPageViewcount());
        result.setFavCount(course.getFavCount());
        result.setSellType(course.getSellType());
        result.setVipFreeCourseFlag(course.getVipFreeCourseFlag());
        return result;
    }

    /**
     * Maps an article to a type 1 row. The article title becomes the name, the description becomes
     * the title, and no sell type is set.
     */
    private MWSearchResult initDataFromArticle(MWArticle article) {
        MWSearchResult result = new MWSearchResult();
        result.setType(1);
        result.setCourseId(article.getId());
        result.setName(article.getTitle());
        result.setTitle(article.getDescription());
        result.setImage(article.getPicture());
        result.setWatchCount(article.getClickTimes());
        result.setFavCount(article.getFavCount());
        return result;
    }

    /**
     * A blank field empties the adapter and hides the header, but it leaves `mDatas` as it was
     * until the next response clears it.
     */
    final SimpleTextWatcher mSimpleTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                mTvSearchOrCancel.setText("搜索");
            } else {
                mAdapter.setNewData(null);
                headView.setVisibility(View.GONE);
                mTvSearchOrCancel.setText("取消");
            }
        }
    };


    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
