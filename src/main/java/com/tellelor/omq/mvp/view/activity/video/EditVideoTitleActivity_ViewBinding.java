/*
 * Connects EditVideoTitleActivity's bound fields and click handler to views in its layout. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each required view by id and assigns it to the activity field. On the
 * publish and top-cancel views it attaches a debouncing listener that calls target.onClick. Those
 * two views are kept in fields so unbind can detach their listeners.
 */
package com.tellelor.omq.mvp.view.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.zc.common.view.MClearEditText;

public class EditVideoTitleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditVideoTitleActivity target;

  private View view2131363827;

  private View view2131363915;

  public EditVideoTitleActivity_ViewBinding(EditVideoTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditVideoTitleActivity_ViewBinding(final EditVideoTitleActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIVCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIVCover'", ImageView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", MClearEditText.class);
    target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", MClearEditText.class);
    // findRequiredView throws with a message naming the field or method when the id is absent, so
    // the layout must hold every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTvPublish' and method 'onClick'");
    target.mTvPublish = Utils.castView(view, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    view2131363827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_cancel, "method 'onClick'");
    view2131363915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditVideoTitleActivity target = this.target;
    // A second unbind call throws instead of touching cleared fields; target is nulled right after
    // this check so that the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVCover = null;
    target.mEtTitle = null;
    target.mEtDes = null;
    target.mTvPublish = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    view2131363827.setOnClickListener(null);
    view2131363827 = null;
    view2131363915.setOnClickListener(null);
    view2131363915 = null;

    // The base binding is released only after this class has cleared its own fields.
    super.unbind();
  }
}
