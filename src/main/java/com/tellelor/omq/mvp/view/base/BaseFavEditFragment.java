/*
 * Gives a collection list fragment the long-press edit mode of its BaseFavEditAdapter and passes
 * mode changes to the host's edit bar. Entering edit mode turns on the adapter's check state, asks
 * the host to show its bar, and pads the list bottom by edit_layout_height so rows are not hidden
 * behind the bar. Leaving edit mode removes the padding. initItemLongClick must run before
 * enterEditMode, since it reads that height.
 */
package com.tellelor.omq.mvp.view.base;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.activity.collection.CollectionActivity;
import com.tellelor.omq.mvp.view.fragment.collection.CollectionMainFragment;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

/**
 * 收藏等模块的编辑模式
 */
public abstract class BaseFavEditFragment extends BaseFragment {
    /**
     * Subclasses must assign mAdapter before calling anything here. The edit bar is the host's:
     * the parent CollectionMainFragment, or the CollectionActivity that holds the lists itself.
     */
    @BindView(R.id.rv_data_container)
    protected RefreshRecycleView mRefreshRecycleView;
    //用于处理长按进入编辑模式
    protected BaseFavEditAdapter mAdapter;
    //处于编辑模式时列表布局底部需要紧贴编辑布局的间距,动态获取之后保存
    private int mEditLayoutHeight;

    public void initItemLongClick() {
        //拿到编辑圆角布局以及圆角半径的高度，用于处理进入编辑模式后底部的padding
        mEditLayoutHeight = getResources().getDimensionPixelSize(R.dimen.edit_layout_height);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //先进入编辑模式
                if (!mAdapter.isEditMode()) {
                    mAdapter.setEditMode(true);
                    enableHostEditMode(true);
                    mRefreshRecycleView.setPadding(0, 0, 0, mEditLayoutHeight);
                }
                //此处不能用getChildAt，应该使用getChildViewHolder(view)
                BaseViewHolder holder = (BaseViewHolder) mRefreshRecycleView.getRecyclerView().getChildViewHolder(view);
                if (holder != null) {
                    mAdapter.toggleItemChecked(position, holder);
                }
                return true;
            }
        });
    }

    protected void enableHostEditMode(boolean enable) {
        // The parent fragment is checked before the activity. With neither host, nothing happens.
        if (getParentFragment() instanceof CollectionMainFragment) {
            ((CollectionMainFragment) getParentFragment()).enableEditMode(enable);
        } else if (getActivity() instanceof CollectionActivity) {
            ((CollectionActivity) getActivity()).enableEditMode(enable);
        }
    }

    /**
     * 如果不是编辑模式，进入编辑模式
     */
    public void enterEditMode() {
        if (!mAdapter.isEditMode()) {
            mAdapter.setEditMode(true);
            enableHostEditMode(true);
            mRefreshRecycleView.setPadding(0, 0, 0, mEditLayoutHeight);
        }
    }

    /**
     * 如果是编辑模式，退出编辑模式
     *
     * @return 编辑模式退出成功
     */
    public boolean exitEditMode() {
        // Unlike entering, leaving does not call enableHostEditMode. The return value tells the
        // caller whether edit mode was active.
        if (mAdapter.isEditMode()) {
            mAdapter.setEditMode(false);
            mRefreshRecycleView.setPadding(0, 0, 0, 0);
            return true;
        }
        return false;
    }

    /**
     * 删除指定条目
     */
    public abstract void deleteChecked();

    public boolean isEditMode() {
        return mAdapter.isEditMode();
    }

    /**
     * 全选或全不选
     */
    public void checkAllOrNone(boolean isCheckedAll) {
        // Changes the flags without posting a CheckEvent, because the adapter method posts none.
        mAdapter.checkAllOrNone(isCheckedAll);

    }

}
