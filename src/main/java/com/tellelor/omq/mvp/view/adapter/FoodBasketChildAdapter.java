/*
 * Renders the foods of one basket course as SuperTextView rows whose checkbox shows bought status:
 * status 1 is checked, any other value unchecked. Checkbox changes made by the user become
 * markIsBuy or cancelMarkIsBuy calls on UserPresenter. Data arrives through setNewData, since the
 * constructor takes no list.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.cyririo.repository.entity.MWFood;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.presenter.UserPresenter;

public class FoodBasketChildAdapter extends BaseQuickAdapter<MWFood, BaseViewHolder> {
    private int mUserId;
    private UserPresenter mUserPresenter;
    /**
     * True only while convert sets the checkbox from data. A recycled view still holds the
     * listener from its previous item until it is replaced below, so without this guard, restoring
     * the box would send a mark or unmark call for that old item.
     */
    private boolean mBinding;

    public FoodBasketChildAdapter(int userId, UserPresenter userPresenter) {
        super(R.layout.item_basket_food);
        mUserId = userId;
        mUserPresenter = userPresenter;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MWFood item) {
        SuperTextView view = helper.getView(R.id.stv_food);
        mBinding = true;
        if (1 == item.getStatus()) {
            view.setCbChecked(true);
        } else {
            view.setCbChecked(false);
        }
        mBinding = false;
        view.setLeftString(item.getFood_name());
        if (item.getUnit() == null) {
            view.setRightString(item.getWeight());
        } else {
            view.setRightString(item.getNum() + item.getUnit());
        }

        // The listener captures this bind's item, so the food id sent is the one this row
        // currently shows.
        view.setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (mBinding) {
                    return;
                }
                if (isChecked) {
                    markBuy(item.getId());
                } else {
                    cancelMarkBuy(item.getId());
                }
            }
        });
    }

    private void markBuy(int foodId) {
        mUserPresenter.markIsBuy(foodId);
    }

    private void cancelMarkBuy(int foodId) {
        mUserPresenter.cancelMarkIsBuy(foodId, 0);
    }
}
