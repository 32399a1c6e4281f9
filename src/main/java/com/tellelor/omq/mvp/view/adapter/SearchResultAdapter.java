/*
 * Binds mixed search results, both articles and courses, into one row layout: name, title,
 * favourite and watch counts, and a square logo with its own placeholder.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.widget.ImageView;

import com.cyririo.repository.entity.MWSearchResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<MWSearchResult, BaseViewHolder> {

    public SearchResultAdapter(List<MWSearchResult> data) {
        super(R.layout.item_search_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWSearchResult item) {
        helper.setText(R.id.tv_name, item.getName());
        // Type 1 is an article: the article tag is shown and the VIP badge is hidden. Any other
        // type is treated as a course, where the tag is hidden and the badge shows only when
        // getVipFreeCourseFlag returns 1. Both views are set in both branches, so a recycled row
        // keeps nothing from its previous item.
        if (item.getType() == 1) {
            // 文章
            helper.setGone(R.id.tv_article, true);
            helper.setGone(R.id.iv_vip, false);
        } else {
            // 课程
            helper.setGone(R.id.tv_article, false);
            helper.setGone(R.id.iv_vip, item.getVipFreeCourseFlag() == 1);
        }

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_collection, String.valueOf(item.getFavCount()));
        helper.setText(R.id.tv_watch, String.valueOf(item.getWatchCount()));
        ImageView imageView = helper.getView(R.id.iv_logo);
        ImageLoader.loadFitCenter(mContext, item.getImage(), imageView, R.drawable.default_image_square);
    }
}
