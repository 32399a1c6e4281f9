/*
 * Renders the left-hand category column as a list of names in which one row is highlighted as
 * selected. setNewData resets the selection to row 0 and remembers the list. convert styles each
 * row by comparing its position with the checked index. setChecked changes that index, records the
 * selected name in leftStr and redraws every row. setType lets another part of the screen select a
 * category by name, scrolling it into view through moveToPosition, while the public fromClick flag
 * suppresses that when the change began with a tap.
 */
package com.tellelor.omq.mvp.view.fragment.menu.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWAssortment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class CategoryHomeLeftRvAdapter extends BaseQuickAdapter<MWAssortment, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; convert compares each holder position against it.
     */
    private int checked;
    /**
     * Name of the checked row, kept in step by setNewData and setChecked so that setType can
     * compare names without indexing the list.
     */
    private String leftStr;
    private List<MWAssortment> leftList;
    /**
     * Set by callers before they react to a tap; while true, setType leaves the selection alone.
     */
    public boolean fromClick;

    public CategoryHomeLeftRvAdapter(List<MWAssortment> data) {
        super(R.layout.item_category_home_left, data);
    }

    /**
     * A null or empty list leaves checked and leftStr at their old values, but leftList still
     * takes the new reference, which may be null.
     */
    @Override
    public void setNewData(@Nullable List<MWAssortment> data) {
        super.setNewData(data);
        leftList = data;
        if (data != null && data.size() > 0) {
            leftStr = data.get(0).getSubjectName();
            checked = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MWAssortment item) {
        holder.setText(R.id.tv_name, item.getSubjectName());
        holder.setTag(R.id.item_main, item.getSubjectName());

        TextView tvName = holder.getView(R.id.tv_name);
        FrameLayout flMain = holder.getView(R.id.item_main);
        // The library's setGone shows the view when passed true, so the indicator appears only on
        // the checked row, together with orange 15sp text and a white background.
        if (holder.getAdapterPosition() == checked) {
            tvName.setTextColor(Color.parseColor("#f18d00"));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.setGone(R.id.view_indicator, true);
            flMain.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            tvName.setTextColor(Color.parseColor("#565b73"));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            holder.setGone(R.id.view_indicator, false);
            flMain.setBackgroundColor(Color.parseColor("#f7f7f7"));
        }
    }

    /**
     * checked must be a valid index into leftList, or the get call throws; the full notify
     * repaints both the old and the new highlighted rows.
     */
    public void setChecked(int checked) {
        this.checked = checked;
        leftStr = leftList.get(checked).getSubjectName();
        notifyDataSetChanged();
    }

    /**
     * With fromClick set, a name equal to leftStr clears the flag and any other name keeps it set,
     * so nothing is selected. Otherwise it picks the first row with that name other than the
     * current one; an unknown name changes nothing.
     */
    public void setType(String typeName) {
        if (fromClick) {
            fromClick = !typeName.equals(leftStr);
        } else {
            if (typeName.equals(leftStr)) return;
            for (int i = 0; i < leftList.size(); i++) {
                if (leftList.get(i).getSubjectName().equals(typeName) && i != checked) {
                    setChecked(i);
                    moveToPosition(i);
                    break;
                }
            }
        }
    }

    /**
     * 将选中的type滚动到RecycleView的可见范围内
     */
    private void moveToPosition(int n) {
        RecyclerView recyclerView = getRecyclerView();
        LinearLayoutManager managerTemp = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = managerTemp.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = managerTemp.findLastVisibleItemPosition();

        // With more than five items the bottom threshold is pulled up three rows, so targets near
        // the bottom edge also scroll; e.g. if rows 0..9 are visible the threshold becomes 6 and n
        // = 7 triggers a scroll.
        if (getItemCount() > 5) {
            lastItemPosition -= 3;
        }

        // Targets at or above the first visible row are simply scrolled to; targets already
        // between the two bounds cause no scroll.
        if (n <= firstItemPosition) {
            recyclerView.scrollToPosition(n);
        } else if (n > lastItemPosition) {
            recyclerView.scrollToPosition(n);
            //目标项在可见子view中的下标，用于计算定位后还要滑动的距离
            int movePosition = n - managerTemp.findFirstVisibleItemPosition();
            // The index is checked against the attached children because the target may not have a
            // laid-out child yet; smoothScrollBy with the child's top then moves that row to the
            // top edge.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }
}
