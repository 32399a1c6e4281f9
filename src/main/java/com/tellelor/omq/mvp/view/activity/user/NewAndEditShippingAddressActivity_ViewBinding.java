/*
 * Binds NewAndEditShippingAddressActivity's views by id into its fields, and routes clicks on the
 * save button and the region row to its onClick through debounced listeners. The constructor needs
 * the layout already inflated, since every lookup requires its view to exist. unbind clears the
 * fields and both listeners, and throws if it is called again.
 */
package com.tellelor.omq.mvp.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class NewAndEditShippingAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewAndEditShippingAddressActivity target;

  /**
   * Clicked views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View saveView;
  private View addressRegionView;

  public NewAndEditShippingAddressActivity_ViewBinding(NewAndEditShippingAddressActivity target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewAndEditShippingAddressActivity_ViewBinding(NewAndEditShippingAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mSwOpen = Utils.findRequiredViewAsType(source, R.id.open_switch, "field 'mSwOpen'", Switch.class);
    // The save button is found once as a plain View, so the same object becomes the mBtbSave field
    // and the click target.
    view = Utils.findRequiredView(source, R.id.sbtn_save, "field 'mBtbSave' and method 'onClick'");
    target.mBtbSave = Utils.castView(view, R.id.sbtn_save, "field 'mBtbSave'", SuperButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    addressRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAndEditShippingAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
    target.mEtAddress = null;
    target.mSwOpen = null;
    target.mBtbSave = null;

    saveView.setOnClickListener(null);
    saveView = null;
    addressRegionView.setOnClickListener(null);
    addressRegionView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
