/*
 * Renders each MWFood as an item_buy_list row, with the food name on the left and its amount on
 * the right.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.allen.library.SuperTextView;
import com.cyririo.repository.entity.MWFood;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class BuyListAdapter extends BaseQuickAdapter<MWFood, BaseViewHolder> {
    public BuyListAdapter(List<MWFood> list) {
        super(R.layout.item_buy_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWFood item) {
        SuperTextView stvFood = helper.getView(R.id.stv_food);
        stvFood.setLeftString(item.getFood_name());
        // With no unit, weight is shown as is. Otherwise num and unit are joined with no space;
        // for example, num 2 and unit "g" give "2g".
        if (item.getUnit() == null) {
            stvFood.setRightString(item.getWeight());
        } else {
            stvFood.setRightString(item.getNum() + item.getUnit());
        }
    }
}
