/*
 * Lists the user's favourites in four swipeable tabs, each a CollectionListFragment created with
 * codes 1 to 4, and drives a shared edit mode across them. The edit button either enters edit mode
 * on the current tab's fragment or, when it reads 完成, asks the fragments one by one to leave it.
 * Check-all and delete are forwarded to every fragment that reports edit mode. CheckEvent posts
 * from EventBus refresh the delete count and check-all label. Within this class enableEditMode is
 * only called with false.
 */
package com.tellelor.omq.mvp.view.activity.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyririo.repository.entity.MWUser;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.CheckEvent;
import com.tellelor.omq.mvp.manage.UserHelper;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.base.BaseFavEditFragment;
import com.tellelor.omq.mvp.view.fragment.collection.CollectionListFragment;
import com.tellelor.omq.mvp.view.wiget.FlexibleViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView mTvEdit;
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

    private BaseFavEditFragment mVideoFragment;
    /**
     * One-based tab code: pager position 0 maps to 1, the video fragment.
     */
    private int mCurrentTab = 1;
    private BaseFavEditFragment mCreationFragment;
    private BaseFavEditFragment mArticleFragment;
    private BaseFavEditFragment mMusicFragment;

    private MWUser mUser;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("我的收藏");

        // Fragments are created only for a logged-in user. Otherwise every fragment field stays
        // null, and onClick uses them without checks.
        if (UserHelper.getInstance().isLogin()) {
            mUser = UserHelper.getInstance().getUser();
            initContentView();
        }
    }

    private void initContentView() {
        // The codes match the tab order, and onClick relies on this when it maps mCurrentTab to a
        // fragment.
        mVideoFragment = CollectionListFragment.newInstance(1);
        mCreationFragment = CollectionListFragment.newInstance(2);
        mArticleFragment = CollectionListFragment.newInstance(3);
        mMusicFragment = CollectionListFragment.newInstance(4);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mVideoFragment);
        fragments.add(mCreationFragment);
        fragments.add(mArticleFragment);
        fragments.add(mMusicFragment);

        // A limit of 4 keeps all pages alive, so the edit calls in onClick and onBackPressed
        // always reach created fragments.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        // The title order must match the fragments list: position 2 shows 资讯 over
        // mArticleFragment.
        mTabLayout.setViewPager(mViewPager, new String[]{"视频", "作品", "资讯", "音乐"}, this, fragments);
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
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void onCheckEvent(CheckEvent event) {
        // A count of 0 shows plain 删除, and 3 shows 删除 ( 3 ). Status 401 disables delete. Status
        // 403 switches the label to 取消全选 and marks the button selected, and onClick reads that
        // selected state.
        mTvDelete.setText(event.checkedCount == 0 ? "删除" : "删除 ( " + event.checkedCount + " )");
        mTvDelete.setEnabled(event.checkStatus != 401);
        mTvCheckAll.setText(event.checkStatus == 403 ? "取消全选" : "全选");
        mTvCheckAll.setSelected(event.checkStatus == 403);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_collection;
    }

    @OnClick({R.id.tv_edit, R.id.tv_check_all, R.id.tv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                // The button text serves as the mode flag. The chain stops at the first fragment
                // whose exitEditMode returns true and then restores the toolbar. If none returns
                // true, the UI is left unchanged.
                if (mTvEdit.getText().equals("完成")) {
                    if (!mVideoFragment.exitEditMode()) {
                        if (!mCreationFragment.exitEditMode()) {
                            if (!mArticleFragment.exitEditMode()) {
                                if (mMusicFragment.exitEditMode()) {
                                    enableEditMode(false);
                                }
                            } else {
                                enableEditMode(false);
                            }
                        } else {
                            enableEditMode(false);
                        }
                    } else {
                        enableEditMode(false);
                    }
                } else {
                    // Read from the pager rather than the tab listener: for example, item 2 gives
                    // 3 and enters edit mode on the article fragment.
                    mCurrentTab = mViewPager.getCurrentItem() + 1;
                    switch (mCurrentTab) {
                        case 1:
                            mVideoFragment.enterEditMode();
                            break;
                        case 2:
                            mCreationFragment.enterEditMode();
                            break;
                        case 3:
                            mArticleFragment.enterEditMode();
                            break;
                        case 4:
                            mMusicFragment.enterEditMode();
                            break;
                    }
                }
                break;
            case R.id.tv_check_all:
                if (mVideoFragment.isEditMode()) {
                    // Passes the opposite of the selected state: when everything is checked
                    // (selected), a tap clears all, and otherwise it checks all.
                    mVideoFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                }
                if (mCreationFragment.isEditMode()) {
                    mCreationFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                }
                if (mArticleFragment.isEditMode()) {
                    mArticleFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                }
                if (mMusicFragment.isEditMode()) {
                    mMusicFragment.checkAllOrNone(!mTvCheckAll.isSelected());
                }
                break;
            case R.id.tv_delete:
                if (mVideoFragment.isEditMode()) {
                    mVideoFragment.deleteChecked();
                }
                if (mCreationFragment.isEditMode()) {
                    mCreationFragment.deleteChecked();
                }
                if (mArticleFragment.isEditMode()) {
                    mArticleFragment.deleteChecked();
                }
                if (mMusicFragment.isEditMode()) {
                    mMusicFragment.deleteChecked();
                }
                break;
        }
    }

    /**
     * 为编辑/非编辑模式调整UI和状态
     */
    public void enableEditMode(boolean enable) {
        // While editing, paging and tab clicks are blocked, so the user cannot leave the fragment
        // that is being edited.
        mViewPager.setCanScroll(!enable);
        mDeletLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvEdit.setText(enable ? "完成" : "编辑");
        mTvEdit.setVisibility(View.VISIBLE);
        _setTabLayoutCanClick(!enable);
    }

    private void _setTabLayoutCanClick(boolean canClick) {
        // Assumes the tab layout's first child is the LinearLayout holding the tab views; any
        // other type fails the cast.
        LinearLayout group = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < group.getChildCount(); i++) {
            View childAt = group.getChildAt(i);
            if (childAt != null) {
                childAt.setClickable(canClick);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragments are null when no user was logged in at startup, so the default back
        // behaviour applies.
        if (mVideoFragment == null) {
            super.onBackPressed();
            return;
        }
        // Same order as the 完成 branch. Back only closes the screen when no fragment was in edit
        // mode.
        if (mVideoFragment.exitEditMode()) {
            enableEditMode(false);
        } else {
            if (mCreationFragment.exitEditMode()) {
                enableEditMode(false);
            } else {
                if (mArticleFragment.exitEditMode()) {
                    enableEditMode(false);
                } else {
                    if (mMusicFragment.exitEditMode()) {
                        enableEditMode(false);
                    } else {
                        super.onBackPressed();

                    }
                }
            }
        }
    }
}
