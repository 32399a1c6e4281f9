/*
 * Builds each reply row as one styled text, an optional coloured name prefix followed by the reply
 * body, and puts it into the single TextView of item_comment_child.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyririo.repository.entity.MWComment;
import com.tellelor.omq.R;

/**
 * The replies under a comment, one per row: the replier's display name in the theme colour,
 * then the reply text, e.g. "小王：说得好".
 */
public class MWCommentChildAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public MWCommentChildAdapter() {
        super(R.layout.item_comment_child, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment item) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        String name = item.getShowName();
        if (!TextUtils.isEmpty(name)) {
            text.append(name).append("：");
            // At this point text holds only the name and the full-width colon, so the span covers
            // 0 to 3 for "小王："; EXCLUSIVE_EXCLUSIVE keeps the content appended next uncoloured.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorAppButtonTheme)),
                    0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A null content leaves only the name prefix, or an empty row when both are missing.
        if (item.getContent() != null) {
            text.append(item.getContent());
        }
        helper.setText(R.id.tv_child_content, text);
    }
}
