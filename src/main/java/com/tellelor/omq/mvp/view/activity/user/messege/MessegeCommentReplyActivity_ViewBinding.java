/*
 * Connects MessegeCommentReplyActivity to its layout. It finds six views under the root and stores
 * them in the activity's fields, and it routes clicks on tv_like and tv_answer to the activity's
 * onClick through DebouncingOnClickListener. unbind reverses both steps by nulling the fields and
 * removing the two click listeners. When only the activity is given, its window's decor view is
 * the root.
 */
package com.tellelor.omq.mvp.view.activity.user.messege;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessegeCommentReplyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessegeCommentReplyActivity target;
    /**
     * Keeps the like view so unbind can remove its listener.
     */
    private View view2131363740;
    /**
     * Keeps the answer view, for the same reason.
     */
    private View view2131363617;

    public MessegeCommentReplyActivity_ViewBinding(MessegeCommentReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessegeCommentReplyActivity_ViewBinding(final MessegeCommentReplyActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails with a message that names the field when the view is missing or has
        // another type.
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mNineGridImageView = Utils.findRequiredViewAsType(source, R.id.ngl_images, "field 'mNineGridImageView'", NineGridImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_child_comment, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
        view2131363740 = view;
        // The debouncing listener stops a quick double tap from reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
        view2131363617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessegeCommentReplyActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mNineGridImageView = null;
        target.mRecyclerView = null;
        view2131363740.setOnClickListener(null);
        view2131363740 = null;
        view2131363617.setOnClickListener(null);
        view2131363617 = null;
        super.unbind();
    }
}
