/*
 * Binds the avatar and the three text fields of StarTeacherDetailActivity by id, and clears them
 * on unbind. The one-argument constructor looks up the views in the window's decor view.
 */
package com.tellelor.omq.mvp.view.activity.home.star;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class StarTeacherDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StarTeacherDetailActivity target;

    public StarTeacherDetailActivity_ViewBinding(StarTeacherDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StarTeacherDetailActivity_ViewBinding(StarTeacherDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Every lookup is required, so a missing id or a wrong view type throws with the quoted
        // field name.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    }

    @Override
    public void unbind() {
        StarTeacherDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mTvName = null;
        target.mTvTitle = null;
        target.mTvDes = null;

        // The base class clears its own bindings only after these four fields are nulled.
        super.unbind();
    }
}
