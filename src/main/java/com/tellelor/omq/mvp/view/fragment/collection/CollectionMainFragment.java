/*
 * Hosts two favorite lists in swipeable tabs and owns the edit bar (edit/done, select all, delete)
 * that drives them. initContentView creates a list for favorite type 1 on the first tab and one
 * for type 3 on the second. The bar's buttons call the lists' edit-mode methods, and onCheckEvent
 * keeps the bar's labels in step with the checked items. enableEditMode switches the bar, pager
 * swiping and tab clicks between the edit and browse states.
 */
package com.tellelor.omq.mvp.view.fragment.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.CheckEvent;
import com.tellelor.omq.mvp.view.adapter.CommonViewPagerAdapter;
import com.tellelor.omq.mvp.view.base.BaseFavEditFragment;
import com.tellelor.omq.mvp.view.base.BaseFragment;
import com.tellelor.omq.mvp.view.wiget.FlexibleViewPager;
import com.zc.uapp.UAppConfig;
import com.zc.uapp.UM;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CollectionMainFragment extends BaseFragment {


    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.ll_del_collection)
    LinearLayout mDeletLl;
    @BindView(R.id.tv_check_all)
    TextView mTvCheckAll;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.stl_favorite)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp)
    FlexibleViewPager mViewPager;

    private FragmentManager mFragmentManager;
    //文章、视频FraGMENT
    private BaseFavEditFragment mVideoFragment;
    private BaseFavEditFragment mArticleFragment;


    /**
     * One-based tab number, position + 1: 1 is the video list and 2 is the article list.
     */
    private int mCurrentTab = 1;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_collection_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvTopTitle.setText("我的收藏");
        mFragmentManager = getChildFragmentManager();
        initContentView();
    }


    private void initContentView() {
        //创建Fragment
        mVideoFragment = CollectionListFragment.newInstance(1);
        mArticleFragment = CollectionListFragment.newInstance(3);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mVideoFragment);
        fragmentList.add(mArticleFragment);

        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(mFragmentManager, fragmentList);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count keeps both list fragments alive. Both then load, and
        // onClick can query either one's edit mode.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setCurrentItem(0);
        String[] titles = new String[]{"视频", "资讯"};
        mTabLayout.setViewPager(mViewPager, titles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mCurrentTab = position + 1;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void updateViews(boolean isVisibleToUser) {
        // The event is reported on every call, whether isVisibleToUser is true or false.
        UM.monitor().onEvent(mContext, UAppConfig.U_EVENT65);
    }


    @Subscribe
    public void onCheckEvent(CheckEvent event) {
        // With 3 items checked the label reads "删除 ( 3 )", and with none just "删除". Status 401
        // disables the button. Status 403 switches select-all to its cancel label and marks it
        // selected, and onClick reads that selected flag to decide the next toggle.
        mTvDelete.setText(event.checkedCount == 0 ? "删除" : "删除 ( " + event.checkedCount + " )");
        mTvDelete.setEnabled(event.checkStatus != 401);
        mTvCheckAll.setText(event.checkStatus == 403 ? "取消全选" : "全选");
        mTvCheckAll.setSelected(event.checkStatus == 403);
    }

    @OnClick({R.id.tv_edit, R.id.tv_check_all, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                //进入编辑模式或编辑完成
                if (mTvEdit.getText().equals("完成")) {
                    // Because || short-circuits, the article list's exitEditMode runs only when
                    // the video list's returns false. The bar is reset when either call returns
                    // true.
                    if (mVideoFragment.exitEditMode() || mArticleFragment.exitEditMode())
                        enableEditMode(false);
                } else {
                    // The tab is read from the pager at click time rather than trusted from the
                    // tab listener.
                    mCurrentTab = mViewPager.getCurrentItem() + 1;
                    switch (mCurrentTab) {
                        case 1://视频
                            mVideoFragment.enterEditMode();
                            break;
                        case 2://资讯
                            mArticleFragment.enterEditMode();
                            break;
                        default:
                            break;
                    }
                }
                break;
            //全选
            case R.id.tv_check_all:
                // The inverted selected flag makes one button toggle between checking all and
                // checking none, and only lists already in edit mode act on it.
                if (mVideoFragment.isEditMode())
                    mVideoFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                if (mArticleFragment.isEditMode())
                    mArticleFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                break;
            //删除
            case R.id.tv_delete:
                if (mVideoFragment.isEditMode())
                    mVideoFragment.deleteChecked();
                if (mArticleFragment.isEditMode())
                    mArticleFragment.deleteChecked();
                break;
            default:
                break;
        }
    }


    /**
     * While editing, swiping and tab clicks are turned off so the user stays on the page being
     * edited, and the delete bar is shown. Leaving edit mode reverses this.
     */
    public void enableEditMode(boolean enable) {
        mViewPager.setCanScroll(!enable);
        mDeletLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvEdit.setText(enable ? "完成" : "编辑");
        mTvEdit.setVisibility(View.VISIBLE);
        _setTabLayoutCanClick(!enable);
    }


    private void _setTabLayoutCanClick(boolean isClick) {
        // The tab views are the children of the layout's first child, which this cast expects to
        // be a LinearLayout.
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null)
                tabView.setClickable(isClick);
        }
    }
}
