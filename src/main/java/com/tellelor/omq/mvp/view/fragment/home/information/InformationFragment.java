/*
 * Shows the information screen as swipeable tabs, one per article type returned by the server.
 * initView sets the title and starts the type request. onRequestResult then builds one
 * InformationChildFragment per returned type and hands the pages and their titles to the ViewPager
 * and the tab strip. Until that response arrives the screen has no pages, and a missing or empty
 * type list leaves it that way.
 */
package com.tellelor.omq.mvp.view.fragment.home.information;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyririo.repository.RepositoryManager;
import com.cyririo.repository.entity.MWArticle;
import com.cyririo.repository.entity.encapsulation.DataArticleTypeListEntity;
import com.cyririo.repository.net.Result;
import com.flyco.tablayout.SlidingTabLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.common.OnHandleResult;
import com.tellelor.omq.mvp.model.UserModel;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment {
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    @BindView(R.id.stl_infomation)
    SlidingTabLayout mTabLayout;

    @BindView(R.id.vp)
    ViewPager mViewPager;

    private UserPresenter mUserPresenter;
    /**
     * Holds the type list from the last successful response; its order sets the order of the tabs
     * and pages.
     */
    private List<MWArticle.ArticleType> mArticleTypeList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(Bundle savedState) {
        mUserPresenter = new UserPresenter(this, new UserModel());
        mTvTopTitle.setText("资讯");
        // Tabs appear only once the NET_TASTE_ARTICLE_TYPE response arrives, since updateViews
        // does nothing.
        mUserPresenter.queryArticleTypes();
    }

    @Override
    protected void updateViews(boolean effect) {

    }

    @Override
    public void onRequestResult(int what, int status, Result result) {
        // NET_TASTE_ARTICLE_TYPE: article type list request
        if (what == RepositoryManager.NET_TASTE_ARTICLE_TYPE) {
            handleRequestResult(status, result, new OnHandleResult<DataArticleTypeListEntity>() {
                @Override
                public boolean onSuccess(Result<DataArticleTypeListEntity> result) {
                    mArticleTypeList = result.getData().getArticleTypeList();
                    if (mArticleTypeList != null && mArticleTypeList.size() > 0) {
                        ArrayList<Fragment> fragmentList = new ArrayList<>();
                        List<String> titleList = new ArrayList<>();
                        // Titles and fragments are added in the same pass, so tab i always labels
                        // the page for type i.
                        for (MWArticle.ArticleType type : mArticleTypeList) {
                            titleList.add(type.getName());
                            fragmentList.add(InformationChildFragment.newInstance(type.getId()));
                        }

                        // Setting the limit to the page count keeps every child page alive instead
                        // of letting the pager destroy distant ones, so each page's loaded list
                        // survives swiping away.
                        mViewPager.setOffscreenPageLimit(fragmentList.size());
                        // The child fragment manager ties the pages to this fragment's lifecycle
                        // rather than the activity's.
                        mViewPager.setAdapter(new CommonViewPagerAdapter(getChildFragmentManager(), fragmentList));
                        mTabLayout.setViewPager(mViewPager, titleList.toArray(new String[titleList.size()]));
                    }

                    return true;
                }
            });
        }
    }
}
