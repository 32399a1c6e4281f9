/*
 * Binds AppShareActivity's annotated fields and click handler in ButterKnife's generated style.
 * The constructor looks up each required view under the source view (the window's decor view by
 * default) and wires both share buttons to the activity's onClick through debouncing listeners.
 * unbind undoes all of this and may run only once.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class AppShareActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AppShareActivity target;
    private View viewAlbum;
    private View viewShare;

    public AppShareActivity_ViewBinding(AppShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppShareActivity_ViewBinding(final AppShareActivity target, View source) {
        // The base binding runs first, so the inherited BaseActivity fields are bound before this
        // class's own.
        super(target, source);
        this.target = target;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
        target.mRlShareImg = Utils.findRequiredView(source, R.id.rl_share_img,  "field 'mRlShareImg'");
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_qrcode_share_iv_album, "method 'onClick'");
        viewAlbum = view;
        // Debouncing drops a click that arrives while a previous one is still pending, so a double
        // tap builds and handles only one card bitmap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_qrcode_share_iv_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override public void unbind() {
        AppShareActivity target = this.target;
        // Clearing target first makes a second unbind throw here. Removing the listeners stops the
        // views from holding the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mIvQrcode = null;
        target.mRlShareImg = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        super.unbind();
    }
}
