/*
 * Binds each VIP privilege to a round icon and its title; unlike PrivilegeRvAdapter, it keeps no
 * selection state and sets no click handling.
 */
package com.tellelor.omq.mvp.view.activity.user.vip.adapter;

import com.cyririo.repository.entity.MWVip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Description：vip 特权 item
 */
public class VipMainPrivilegeAdapter extends BaseQuickAdapter<MWVip.Privilege, BaseViewHolder> {

    public VipMainPrivilegeAdapter() {
        super(R.layout.item_vip_main_privilege);
    }

    @Override
    protected void convert(BaseViewHolder holder, MWVip.Privilege item) {
        CircleImageView img = holder.getView(R.id.civ_head);
        // The icon goes through the same loadHead path that PrivilegePagerAdapter uses for its
        // card header.
        ImageLoader.loadHead(mContext, item.getTitleIcon(), img);
        holder.setText(R.id.tv_name, item.getTitle());
    }
}
