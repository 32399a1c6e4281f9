/*
 * Feeds course search suggestions into a BaseQuickAdapter list, inflating item_in_search for each
 * row and filling it with that course's name.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyririo.repository.entity.MWCourse;
import com.tellelor.omq.R;

import java.util.List;

/**
 * Suggestions shown while typing a search: one course name per row.
 */
public class InSearchAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder> {

    public InSearchAdapter(List<MWCourse> data) {
        super(R.layout.item_in_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWCourse item) {
        // Rows are recycled, so the name is set again on every bind.
        helper.setText(R.id.tv_in_search_name, item.getName());
    }
}
