/*
 * Shows one row per MWFood in the given list, with the item's name in tv_name and its weight in
 * tv_num.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.cyririo.repository.entity.MWFood;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class VideoCourseFoodAdapter extends BaseQuickAdapter<MWFood, BaseViewHolder> {

    public VideoCourseFoodAdapter(List<MWFood> data) {
        super(R.layout.item_video_course_food, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWFood item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_num, item.getWeight());
    }
}
