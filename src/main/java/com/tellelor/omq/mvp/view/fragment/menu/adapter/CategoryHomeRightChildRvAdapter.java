/*
 * Binds one sub-category cell of a grid: its name and a round image loaded from the item's
 * formatted PNG address, with a placeholder head drawable shown until or unless it loads.
 */
package com.tellelor.omq.mvp.view.fragment.menu.adapter;

import android.widget.LinearLayout;

import com.cyririo.repository.entity.MWAssortment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.utils.XHUtils;
import com.zc.common.utils.ScreenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CategoryHomeRightChildRvAdapter extends BaseQuickAdapter<MWAssortment, BaseViewHolder> {

    public CategoryHomeRightChildRvAdapter() {
        super(R.layout.item_category_home_right_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWAssortment item) {
        holder.setText(R.id.tv_name, item.getSubjectName());
        CircleImageView circleImageView = holder.getView(R.id.iv_photo);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) circleImageView.getLayoutParams();
        // Only the height is set, to a third of the screen width less 110dp; e.g. a 1080-pixel
        // width with 110dp converting to 330 pixels gives 750 / 3 = 250 pixels.
        lp.height = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 110))/3;
        circleImageView.setLayoutParams(lp);
        ImageLoader.loadFitCenter(mContext, XHUtils.formatImageURL(item.getShowPng()), circleImageView, R.drawable.placeholder_head);
    }


}
