/*
 * Shows a paged list of articles of one type, loaded through UserPresenter into a
 * RefreshRecycleViewManager that owns the list, the adapter and the refresh and load-more state.
 * initView reads the type id from the arguments and builds the manager. updateViews then requests
 * the first page, load-more requests the next one, and pull-to-refresh or a matching
 * TasteLifeEvent requests page 1 again. Each response arrives in onRequestResult, which reports
 * data, no data or failure to the manager. Tapping an item opens either the article's HTML in a
 * web page or an article screen built from the article's fields.
 */
package com.tellelor.omq.mvp.view.fragment.home.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.MWCourse;
import com.cyririo.repository.entity.encapsulation.DataMWArticlePageEntity;
import com.cyririo.repository.net.Result;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.event.TasteLifeEvent;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.mvp.helper.RefreshRecycleViewManager;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.common.ArticleWebActivity;
import com.tellelor.omq.mvp.view.activity.common.WebAdActivity;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;
import com.zc.common.utils.ScreenUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class InformationChildFragment extends BaseFragment {

    /**
     * Argument key that carries the article type id from newInstance to initView.
     */
    private static final String TYPE = "InfomationType";

    @BindView(R.id.rv_data_container)
    RefreshRecycleView mRefreshRecycleView;

    private UserPresenter mUserPresenter;
    private RefreshRecycleViewManager<MWArticle, BaseViewHolder, InfomationChildAdapter> mPageManager;
    private int mArticleType;

    /**
     * The type id goes into the arguments bundle, so it is still available if the system recreates
     * the fragment.
     */
    public static InformationChildFragment newInstance(int type) {
        InformationChildFragment fragment = new InformationChildFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle saveInstance) {
        // Without arguments, neither the presenter nor the page manager is created, so both stay
        // null.
        if (getArguments() != null) {
            mUserPresenter = new UserPresenter(this, new UserModel());
            mArticleType = getArguments().getInt(TYPE, 0);
            initContentView();
        }
    }

    private void initContentView() {
        // The manager wraps the bound recycler view in a vertical list and builds the adapter
        // itself, through the factory below, whenever it needs one.
        mPageManager = new RefreshRecycleViewManager<>(mRefreshRecycleView, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mPageManager.initRecyclerViewSpaceV(20);
        mPageManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWArticle, BaseViewHolder, InfomationChildAdapter>() {
            @Override
            public InfomationChildAdapter create(List<MWArticle> dataList) {
                return new InfomationChildAdapter(dataList);
            }
        });

        mPageManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // 2: loading more
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_LOAD_MORE);
                // The page number comes from the manager's increasePages, while a refresh below
                // always asks for page 1.
                mUserPresenter.queryArticleList(mArticleType, mPageManager.increasePages());
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // 3: pull to refresh
                mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
                // Refresh always asks for page 1, since it reloads the list from the start.
                mUserPresenter.queryArticleList(mArticleType, 1);
            }
        });

        mPageManager.addOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check covers getItem returning no article for this position.
                MWArticle mwArticle = (MWArticle) adapter.getItem(position);
                if (mwArticle != null) {
                    // An article with its own HTML opens as a web page titled with its type name.
                    // Otherwise its id, type name, title, description and picture are copied into
                    // an MWCourse for the article screen.
                    if (!TextUtils.isEmpty(mwArticle.getArticleHtml())) {
                        WebAdActivity.launch(mContext, mwArticle.getArticleHtml(), mwArticle.getTypeName(), true);
                    } else {
                        //跳文章容器
                        MWCourse mwCourse = new MWCourse();
                        mwCourse.setRecommend_id(mwArticle.getId());
                        mwCourse.setClassify_name(mwArticle.getTypeName());
                        mwCourse.setName(mwArticle.getTitle());
                        mwCourse.setContent(mwArticle.getDescription());
                        mwCourse.setImage(mwArticle.getPicture());
                        ArticleWebActivity.launch(mContext, mwCourse, true);
                    }
                }
            }
        });
    }

    @Subscribe
    public void onTasteLifeEvent(TasteLifeEvent event) {
        // Every child fragment gets this event, so the type id check limits the reload to the tab
        // whose type matches; the others ignore it.
        if (mArticleType == event.typeId) {
            mPageManager.setCurrentStatus(RefreshRecycleViewManager.STATUS_REFRESH);
            mUserPresenter.queryArticleList(mArticleType, 1);
        }
    }

    @Override
    public void onRequestResult(int what, int status, Result result) {
        // NET_TASTE_ARTICLE_TYPE_LIST: article list request
        if (what == RepositoryManager.NET_TASTE_ARTICLE_TYPE_LIST) {
            handleRequestResult(status, result, new OnHandleResult<DataMWArticlePageEntity>() {
                @Override
                public boolean onSuccess(Result<DataMWArticlePageEntity> result) {
                    List<MWArticle> list = result.getData().getArticleList();
                    // A null or empty page is reported as no data, which covers both the end of
                    // the list on load-more and a type with no articles.
                    if (list != null && list.size() > 0) {
                        mPageManager.onDataLoadFinish(list, RefreshRecycleViewManager.RESULT_DATA);
                    } else {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                    }

                    return true;
                }

                @Override
                public boolean onFail(int code, String msg) {
                    // 201: no more data
                    if (code == 201) {
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_NO_DATA);
                        return true;
                    } else {
                        // Any code other than 201 marks the load as failed; only the 201 path
                        // returns true.
                        mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    }
                    return false;
                }

                @Override
                public boolean onError(Throwable e) {
                    // The manager is told the load failed before the base error handling runs.
                    mPageManager.onDataLoadFinish(null, RefreshRecycleViewManager.RESULT_FAILED);
                    return super.onError(e);
                }
            });
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load asks increasePages for its page, as load-more does, whereas refresh
        // requests page 1 directly.
        mUserPresenter.queryArticleList(mArticleType, mPageManager.increasePages());
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_taste_life_child;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this fragment into event bus delivery, which onTasteLifeEvent
        // depends on.
        return true;
    }

    /**
     * Fills each item row with the article's title, its click count as text, and its picture sized
     * to a fixed aspect ratio.
     */
    private static class InfomationChildAdapter extends BaseQuickAdapter<MWArticle, BaseViewHolder> {

        /**
         * Computed once per adapter as the window width less 20dp. For example, a 1080px window at
         * density 2 gives 1080 - 40 = 1040px.
         */
        private int mImgWidth = ScreenUtil.getWindowWidth(MWApplication.getAppInstance()) - ScreenUtil.dp2px(MWApplication.getAppInstance(), 20);


        public InfomationChildAdapter(List<MWArticle> data) {
            super(R.layout.item_taste_life_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MWArticle item) {
            ImageView articleImage = helper.getView(R.id.iv_article);
            helper.setText(R.id.tv_des, item.getTitle());
            // Concatenating with an empty string hands the count to setText as text.
            helper.setText(R.id.tv_see, item.getClickTimes() + "");
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) articleImage.getLayoutParams();
            imageParams.width = mImgWidth;
            // The height keeps a 694:354 ratio. Multiplying first keeps integer precision: 1040 *
            // 354 = 368160, and 368160 / 694 is 530 after truncation. Dividing first would give 0,
            // because 354 / 694 is 0 in int arithmetic.
            imageParams.height = mImgWidth * 354 / 694;
            articleImage.setLayoutParams(imageParams);

            ImageLoader.loadFitCenter(mContext, item.getPicture(), articleImage, R.drawable.default_image_horizontal);
        }

    }
}
