/*
 * Binds one MWMenu into a transformerslayout Holder: the view lookups happen once in the
 * constructor, and each onBind only refreshes the name and the icon.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyririo.repository.entity.MWMenu;
import com.tellelor.omq.R;
import com.xh.basic.util.XHAppUtil;
import com.zaaach.transformerslayout.holder.Holder;

import java.util.List;

/**
 * One entry of the home icon menu (item_home_menu_list): the menu's icon above its name.
 */
public class MWMenuAdapterViewHolder extends Holder<MWMenu> {
    private final ImageView mIvIcon;
    private final TextView mTvName;

    public MWMenuAdapterViewHolder(View itemView) {
        super(itemView);
        mIvIcon = itemView.findViewById(R.id.iv_menu_icon);
        mTvName = itemView.findViewById(R.id.tv_menu_name);
    }

    @Override
    public void onBind(Context context, List<MWMenu> list, MWMenu data, int position) {
        mTvName.setText(data.getName());
        // The image value goes through XHAppUtil.formatImageURL before Glide loads it into the
        // icon view, replacing what a reused holder showed before.
        Glide.with(context).load(XHAppUtil.formatImageURL(data.getImage())).into(mIvIcon);
    }
}
