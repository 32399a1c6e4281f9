/*
 * Fills a grid with DropdownListItem rows, caching each row's ViewHolder in the view's tag.
 * setSelectedItem marks exactly one item as selected, refreshes the grid and returns that item.
 * The list is shared with the caller, so changes the caller makes to it appear only after
 * notifyDataSetChanged.
 */
package com.tellelor.omq.mvp.view.activity.user.coupon;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellelor.omq.R;
import com.zc.common.widget.dropdownmenu.DropdownListItem;

import java.util.List;

/**
 * 下拉列表适配器
 */
public class DropdownMenuAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, not copied.
     */
    private List<DropdownListItem> mList;
    private Context mContext;

    public DropdownMenuAdapter(Context context, List<DropdownListItem> data) {
        mContext = context;
        mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DropdownListItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with no parent, so the root's layout_ attributes from the XML
            // are not applied against the grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dropmenu_coupon_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // bind sets text color, icon and background in both branches, so a recycled row does not
        // keep the styling of its previous item.
        holder.bind(position);

        return convertView;
    }

    /**
     * Clears the selection on every item except the one at position. For example, with 4 items and
     * position 2, only index 2 ends up selected. A position past the end clears all items and then
     * throws from mList.get.
     */
    public DropdownListItem setSelectedItem(int position) {
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setSelected(position == i);
        }
        notifyDataSetChanged();

        return mList.get(position);
    }

    private class ViewHolder {

        private TextView mTextView;

        public ViewHolder(View view) {
            mTextView = view.findViewById(R.id.ddm_custom_content_item_tv);
        }

        public void bind(int position) {
            DropdownListItem item = mList.get(position);
            mTextView.setText(item.getText());

            if (item.isSelected()) {
                mTextView.setTextColor(mContext.getResources()
                        .getColor(R.color.dropmenu_selector));

                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_dropdown_menu_selector);
                // setCompoundDrawables draws nothing without bounds, so the icon is given its
                // intrinsic size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTextView.setCompoundDrawables(drawable, null, null, null);

                mTextView.setBackgroundResource(R.drawable.rounded_box_selected);
            } else {
                mTextView.setTextColor(mContext.getResources()
                        .getColor(R.color.dropmenu_text_normal));

                mTextView.setCompoundDrawables(null, null, null, null);

                mTextView.setBackgroundResource(R.drawable.rounded_box_normal);
            }
        }
    }
}
