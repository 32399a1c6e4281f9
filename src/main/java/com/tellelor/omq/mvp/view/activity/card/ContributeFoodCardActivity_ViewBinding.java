/*
 * ButterKnife binding that looks up four views in the source view (the decor view by default),
 * stores them in the activity's fields, and sends clicks on tv_submit and sbtn_upload to the
 * activity's onClick. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind sets the target to null first, so a second call throws IllegalStateException.
 * It then clears the fields and listeners before the base class unbinds.
 */
package com.tellelor.omq.mvp.view.activity.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.AnFQNumEditText;

public class ContributeFoodCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContributeFoodCardActivity target;

  private View tvSubmitView;

  private View sbtnUploadView;

  @UiThread
  public ContributeFoodCardActivity_ViewBinding(ContributeFoodCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributeFoodCardActivity_ViewBinding(final ContributeFoodCardActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops a click that comes while the previous one is still pending,
    // so a quick double tap on submit does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'mIvPreview'", ImageView.class);
    target.mEtThink = Utils.findRequiredViewAsType(source, R.id.et_think, "field 'mEtThink'", AnFQNumEditText.class);
    view = Utils.findRequiredView(source, R.id.sbtn_upload, "field 'mSbtnUpload' and method 'onClick'");
    target.mSbtnUpload = Utils.castView(view, R.id.sbtn_upload, "field 'mSbtnUpload'", SuperButton.class);
    sbtnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContributeFoodCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mIvPreview = null;
    target.mEtThink = null;
    target.mSbtnUpload = null;

    // Removing the listeners drops their reference to the activity before the stored views are
    // released.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    sbtnUploadView.setOnClickListener(null);
    sbtnUploadView = null;

    super.unbind();
  }
}
