/*
 * Shows the shopping basket grouped by course. Each DataMWBasketEntity row has the course name, a
 * select-all toggle, a delete area and a nested food list rendered by FoodBasketChildAdapter. Row
 * actions change no data here; they call UserPresenter with the stored user id and the row's
 * course id. The child adapters receive the same presenter and user id for their per-food checkbox
 * calls.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.cyririo.repository.entity.MWFood;
import com.cyririo.repository.entity.encapsulation.DataMWBasketEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.presenter.UserPresenter;
import com.tellelor.omq.mvp.view.activity.home.course.VideoCourseActivity;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.List;

public class FoodBasketAdapter extends BaseQuickAdapter<DataMWBasketEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private UserPresenter mUserPresenter;
    private int mUserId;
    /**
     * Replaced on every convert, so after binding it refers only to the most recently bound row's
     * child adapter.
     */
    private FoodBasketChildAdapter mChildRvAdapter;

    public FoodBasketAdapter(List<DataMWBasketEntity> list, UserPresenter userPresenter, int userId) {
        super(R.layout.item_basket, list);
        mUserPresenter = userPresenter;
        mUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataMWBasketEntity item) {
        final SuperTextView stvCourseName = helper.getView(R.id.stv_course_name);
        final SuperTextView stvFoodList = helper.getView(R.id.stv_food_list);
        RelativeLayout layoutDel = helper.getView(R.id.layout_del);
        // The whole-view click listener is empty; only the right text opens the course.
        stvCourseName.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
            }
        }).setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                goDetail(item.getCourse().getId());
            }
        });
        layoutDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteFood(item.getCourse().getId());
            }
        });

        stvFoodList.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                // The right text doubles as a toggle: the label shown while some food is unchecked
                // triggers selectAll, and any other label triggers cancelSelectAll.
                if ("全选".equals(stvFoodList.getRightString())) {
                    selectAll(item.getCourse().getId());
                } else {
                    cancelSelectAll(item.getCourse().getId());
                }
            }
        });

        // Any food with status 0 clears allCheck. For example, statuses 1, 0, 1 give false and
        // show the select label. An empty food list leaves it true, which shows the cancel label.
        boolean allCheck = true;
        for (MWFood food : item.getFoodList()) {
            if (0 == food.getStatus()) {
                allCheck = false;
            }
        }

        if (!allCheck) {
            stvFoodList.setRightString("全选");
        } else {
            stvFoodList.setRightString("取消全选");
        }

        RecyclerView rvFood = helper.getView(R.id.rv_food);

        stvCourseName.setLeftString(item.getCourse().getName());

        // The inner list does not scroll on its own, so it moves with the outer list.
        rvFood.setNestedScrollingEnabled(false);
        rvFood.setFocusableInTouchMode(false);
        rvFood.requestFocus();
        // Each bind gets a fresh child adapter, carrying the user id and presenter its checkbox
        // callbacks need.
        mChildRvAdapter = new FoodBasketChildAdapter(mUserId, mUserPresenter);

        RecyclerViewHelper.initRecyclerViewSpaceVNoFirst(helper.itemView.getContext(), rvFood, mChildRvAdapter, 2);

        mChildRvAdapter.setNewData(item.getFoodList());
        mChildRvAdapter.setOnItemClickListener(this);
    }

    private void selectAll(int courseId) {
        mUserPresenter.selectAllBasketFood(mUserId, courseId);
    }

    private void cancelSelectAll(int courseId) {
        mUserPresenter.cancelSelectAllBasketFood(mUserId, courseId, 0);
    }

    private void goDetail(int id) {
        VideoCourseActivity.launch(mContext, id);
    }

    private void deleteFood(int id) {
        mUserPresenter.removeFromCourseBasket(mUserId, id);
    }

    /**
     * Food item clicks are registered but ignored; the food checkboxes handle changes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
