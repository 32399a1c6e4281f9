/*
 * Shows each search-history string as the text of its row. The cast in convert requires the root
 * view of item_search_history to be a SuperButton.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchHistoryAdapter(List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SuperButton superButton = (SuperButton) helper.itemView;
        superButton.setText(item);
    }
}
