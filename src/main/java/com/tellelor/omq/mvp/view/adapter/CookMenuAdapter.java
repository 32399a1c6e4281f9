/*
 * Lists MWCookbook entries in item_cookmenu rows, each showing only the cookbook's name.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.cyririo.repository.entity.MWCookbook;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class CookMenuAdapter extends BaseQuickAdapter<MWCookbook, BaseViewHolder> {
    public CookMenuAdapter(List<MWCookbook> list) {
        super(R.layout.item_cookmenu, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCookbook item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
