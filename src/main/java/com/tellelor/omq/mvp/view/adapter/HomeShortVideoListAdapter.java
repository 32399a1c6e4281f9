/*
 * Fills one grid cell per ShortVideoEntity, choosing each text from a preferred field, with a
 * fallback when that field is null.
 */
package com.tellelor.omq.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyririo.repository.entity.ShortVideoEntity;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;

import java.util.List;

/**
 * A cell of the short-video grid: cover, title, author (nickname, or mobile number when there is
 * none) with avatar, like count, and the review state when the video is not yet (or not) passed.
 */
public class HomeShortVideoListAdapter extends BaseQuickAdapter<ShortVideoEntity, BaseViewHolder> {

    public HomeShortVideoListAdapter(List<ShortVideoEntity> data) {
        super(R.layout.item_home_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoEntity item) {
        ImageLoader.loadCenterCrop(mContext, item.getMedia_cover_url(), helper.getView(R.id.iv_cover),
                R.drawable.default_image_vertical);
        ImageLoader.loadHead(mContext, item.getAvatar(), helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_title, item.getMedia_title());
        // Only a null nickname falls back to the mobile number; an empty one shows blank.
        helper.setText(R.id.tv_name, item.getNickName() == null ? item.getUser_mobile() : item.getNickName());
        // The preformatted like count wins; when it is null the raw count is shown, so 1234
        // appears as "1234".
        helper.setText(R.id.tv_like, item.getPraise_count_format() == null
                ? String.valueOf(item.getPraise_count()) : item.getPraise_count_format());
        int reviewStatus = item.getReview_status();
        // setGone shows the status label for every review state except normal and hides it for
        // normal.
        helper.setGone(R.id.tv_status, reviewStatus != ShortVideoEntity.REVIEW_STATUS_NORMAL);
        if (reviewStatus == ShortVideoEntity.REVIEW_STATUS_NOT_REVIEW) {
            helper.setText(R.id.tv_status, R.string.short_video_not_reviewed);
        } else if (reviewStatus != ShortVideoEntity.REVIEW_STATUS_NORMAL) {
            // Any other non-normal state shows the review description, or the failed-review string
            // when that is null.
            helper.setText(R.id.tv_status, item.getReview_desc() == null
                    ? mContext.getString(R.string.short_video_review_failed) : item.getReview_desc());
        }
    }
}
