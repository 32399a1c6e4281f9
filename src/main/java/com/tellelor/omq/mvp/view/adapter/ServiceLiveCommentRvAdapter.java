/*
 * Binds live-service comments: the time is trimmed to minutes, the content is rendered as HTML
 * when it contains a link or a line-break tag, and the row shows the display name and the
 * commenter's avatar or a placeholder.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyririo.repository.entity.MWComment;
import com.cyririo.repository.entity.MWUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.tellelor.omq.utils.HtmlHttpImageGetter;
import com.tellelor.omq.utils.HtmlTagHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServiceLiveCommentRvAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> {

    public ServiceLiveCommentRvAdapter(List<MWComment> data) {
        super(R.layout.item_service_live_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment item) {
        CircleImageView mImageView = helper.getView(R.id.iv_head);

        String showName = item.getShowName();
        String email = item.getEmail();
        String mobile = item.getMobile();
        String addTime = item.getAddTime();
        // 只保留到分钟，去掉秒
        String[] split = addTime.split(":");
        String s = split[0];
        String s1 = split[1];
        String time = s + ":" + s1.split(":")[0];
        helper.setText(R.id.tv_time, time);
        // 内容可能含有HTML
        String content = item.getContent();

        // Only content containing "http" or "<br/>" goes through Html.fromHtml, with an image
        // getter and a tag handler bound to the same TextView. Other content is set as plain text,
        // which also replaces any spanned text left on a recycled row.
        if(content.contains("http") || content.contains("<br/>")){
            TextView mTextView = helper.getView(R.id.tv_content);
            Spanned spanned = Html.fromHtml(content,
                    new HtmlHttpImageGetter(mTextView, "", true, null),
                    new HtmlTagHandler(mTextView));
            mTextView.setText(spanned);
        }else{
            helper.setText(R.id.tv_content, content);
        }
        // When showName is empty, tv_name is cleared by this bind.
        if(!TextUtils.isEmpty(showName)){
            helper.setText(R.id.tv_name, showName);
        }else{
            helper.setText(R.id.tv_name, "");
        }

        MWUser queryCustomer = item.getQueryCustomer();
        // The avatar is loaded when a customer is attached to the comment; otherwise the placeholder is shown.
        if(queryCustomer != null){
            String avatar = queryCustomer.getAvatar();
            ImageLoader.loadFitCenter(mContext, avatar, mImageView, R.drawable.placeholder_head);
        }else{
            ImageLoader.loadFitCenter(mContext, (String) null, mImageView, R.drawable.placeholder_head);
        }

    }
}
