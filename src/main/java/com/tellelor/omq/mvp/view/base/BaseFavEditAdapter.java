/*
 * Adds an edit mode with per-row check state to a BaseQuickAdapter list. Check flags live in
 * mSparseItemChecked, keyed by position. Each toggle recounts the flags and posts a CheckEvent on
 * EventBus so a listener can update select-all controls. Leaving edit mode clears the flags, and
 * header, footer, empty and load-more views are left out of every count.
 */
package com.tellelor.omq.mvp.view.base;

import android.util.SparseBooleanArray;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.event.CheckEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏页面列表的Adapter中处理编辑模式
 *
 * @param <T>
 */
public abstract class BaseFavEditAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * 是否是编辑模式
     */
    protected boolean mIsEditMode = false;
    /**
     * 记录已选中的item
     */
    protected SparseBooleanArray mSparseItemChecked = new SparseBooleanArray();


    private static final int INVALID_POS = -1;

    public BaseFavEditAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 子条目选中的状态改变调用
     */
    protected void _handleCheckedChanged(int position, boolean isChecked) {
        if (position == INVALID_POS) {
            KLog.i(position + "" + isChecked);
            return;
        }
        // The count walks positions 0 to getTureItemCount()-1, so flags at higher positions are
        // ignored. Example: 5 data rows with 2 flagged gives 402. The zero case is tested first,
        // so an empty list reports 401, never 403.
        mSparseItemChecked.put(position, isChecked);
        int selectedCount = 0;
        for (int i = 0; i < getTureItemCount(); i++) {
            if (mSparseItemChecked.get(i, false)) {
                ++selectedCount;
            }
        }

        // 401 未选中，403 全选，402 部分选中
        int status = 0;
        if (selectedCount == 0) {
            status = 401;
        } else if (selectedCount == getTureItemCount()) {
            status = 403;
        } else {
            status = 402;
        }
        EventBus.getDefault().post(new CheckEvent(status, selectedCount));
    }

    /**
     * 是否处于编辑模式
     */
    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        if (!editMode) {
            //取消编辑模式的时候，清空之前的选项数据
            mSparseItemChecked.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 状态发生改变时调用(长按进入/点击选中)，保持item选中状态
     */
    public void toggleItemChecked(int position, BaseViewHolder holder) {
        // A missing position reads as false, so the first toggle checks the row. The checkbox is
        // set on the holder directly, so the row updates without a rebind.
        boolean isChecked = mSparseItemChecked.get(position);
        KLog.d(position + "" + !isChecked);
        holder.setChecked(R.id.cb_delete, !isChecked);
        //并保存状态
        _handleCheckedChanged(position, !isChecked);
    }

    /**
     * 删除选中的条目数据
     */
    public void deleteItemChecked() {
        // Walks backward because delete shifts later indices. Only the selection records are
        // removed; rows in the list data are untouched.
        for (int i = mSparseItemChecked.size() - 1; i >= 0; i--) {
            if (mSparseItemChecked.valueAt(i)) {
                //注意这里不是get(i)
                mSparseItemChecked.delete(mSparseItemChecked.keyAt(i));

            }
        }
    }

    /**
     * 全选或者全不选
     *
     * @param isCheckedAll
     */
    public void checkAllOrNone(boolean isCheckedAll) {
        // Sets a flag for every data position and rebinds the rows, but posts no CheckEvent.
        for (int i = 0; i < getTureItemCount(); i++) {
            mSparseItemChecked.put(i, isCheckedAll);


        }
        notifyDataSetChanged();
    }

    /**
     * 获取到真实的item数目，除去多余的头尾布局
     *
     * @return
     */
    private int getTureItemCount() {
        // Example: 12 items with 1 header, 1 footer, 1 load-more view and no empty view give 9.
        return getItemCount() - getFooterLayoutCount() - getEmptyViewCount() - getHeaderLayoutCount() - getLoadMoreViewCount();
    }

}
