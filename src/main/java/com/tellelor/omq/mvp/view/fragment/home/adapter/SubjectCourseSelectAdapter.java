/*
 * Lists category tabs by name and highlights one selected tab. The selection lives in the adapter,
 * and every row is restyled from it on each bind.
 */
package com.tellelor.omq.mvp.view.fragment.home.adapter;

import android.graphics.Color;

import com.cyririo.repository.entity.MWTab;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class SubjectCourseSelectAdapter extends BaseQuickAdapter<MWTab, BaseViewHolder> {
    /**
     * Starts at 0, so the first tab is highlighted before any call to setCheckPositon.
     */
    private int checkPostion=0;
    public SubjectCourseSelectAdapter(List<MWTab> categoryList) {
        super(R.layout.item_subject_course_select,categoryList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWTab item) {
        helper.setText(R.id.tv_name,item.getName());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both branches set text color and background, so a recycled row never keeps the
        // highlight.
        if(checkPostion==position){
            holder.setTextColor(R.id.tv_name, Color.parseColor("#f18d00"));
            holder.setBackgroundRes(R.id.tv_name ,R.drawable.shape_bg_text_select);
        }else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#999999"));
            holder.setBackgroundRes(R.id.tv_name ,R.color.white);
        }
    }


    /**
     * Redraws every row so the old tab is unstyled and the new one is highlighted.
     */
    public void setCheckPositon(int checkPostion){
        this.checkPostion=checkPostion;
        notifyDataSetChanged();
    }
}
