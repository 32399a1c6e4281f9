/*
 * Shows top-level comments, each with an avatar, name, text, like count and like state, time, and
 * a nested list of replies. Each bind creates a fresh child adapter, attaches it to that row's
 * nested RecyclerView and registers this adapter as its item click listener. A tap on a reply
 * therefore arrives in onItemClick, which passes the reply's id, avatar and display name to the
 * listener set through setOnCommentChildListener. Taps on the like and answer views go to the
 * outer adapter's child click listener.
 */
package com.tellelor.omq.mvp.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyririo.repository.entity.MWComment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.helper.ImageLoader;
import com.zc.common.helper.RecyclerViewHelper;

import java.util.List;

/**
 * 评论Adapter
 */

public class MWOldCommentAdapter extends BaseQuickAdapter<MWComment, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{

    public interface OnCommentChildListener{
        void onCommentChildBackContent(int id,String headImg, String name);
    }
    /**
     * Replaced on every bind, so it only refers to the adapter of the row bound most recently.
     */
    private MWCommentChildAdapter mCommentChildAdapter;
    private OnCommentChildListener onCommentChildListener;
    public MWOldCommentAdapter(List<MWComment> list) {
        super(R.layout.item_old_comment_normal, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MWComment item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.loadHead(mContext,item.getAvatar(),ivHead);
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_content, item.getContent());
        TextView tvLike = helper.getView(R.id.tv_like);
        // Concatenating with an empty string passes the count to setText as text.
        tvLike.setText(""+item.getPraise_num());
        Drawable likeDraw = ContextCompat.getDrawable(MWApplication.getAppInstance(),item.isPraise() ? R.drawable.icon_like_press : R.drawable.icon_like_normal);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to its intrinsic size.
        likeDraw.setBounds(0, 0, likeDraw.getIntrinsicWidth(), likeDraw.getIntrinsicHeight());
        tvLike.setCompoundDrawables(null, null, likeDraw, null);
        helper.setText(R.id.tv_time, item.getAddTime());
        List<MWComment> childList =  item.getChildAnswerQuestionList();
        RecyclerView rvChildComment = helper.getView(R.id.rv_child_comment);
        mCommentChildAdapter = new MWCommentChildAdapter();
        // With nested scrolling off, the inner list moves with the outer list instead of scrolling
        // on its own.
        rvChildComment.setNestedScrollingEnabled(false);
        rvChildComment.setFocusableInTouchMode(false);
        RecyclerViewHelper.initRecyclerViewSpaceVCheckLayoutManager(rvChildComment.getContext(), rvChildComment, mCommentChildAdapter, 0);
        // A null or empty reply list hides the nested list, and the new child adapter then stays
        // empty.
        if(childList!=null && childList.size()>0){
            mCommentChildAdapter.setNewData(childList);
            rvChildComment.setVisibility(View.VISIBLE);
        }else{
            rvChildComment.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_like);
        helper.addOnClickListener(R.id.tv_answer);
        mCommentChildAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter here is the child adapter of the tapped row, so position indexes that row's
        // replies.
        MWComment childComment = (MWComment) adapter.getItem(position);
        // When no listener is registered, taps on replies do nothing.
        if(onCommentChildListener!=null){
            String showName = childComment.getShowName();
            onCommentChildListener.onCommentChildBackContent(childComment.getId(),childComment.getAvatar(),showName);
        }
    }

    public void setOnCommentChildListener(OnCommentChildListener onCommentChildListener){
        this.onCommentChildListener = onCommentChildListener;
    }
}
