/*
 * Binds CookbookCoursesActivity's views through ButterKnife: the list, title, description and edit
 * button are looked up and assigned, and the edit, delete and add texts also get debouncing
 * listeners that pass the tapped view to the activity's onClick(View). Those three views are kept
 * here so unbind can remove their listeners. unbind nulls the target, every bound field and the
 * stored views, then calls the base unbind; a second call throws.
 */
package com.tellelor.omq.mvp.view.activity.user.cookbook;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class CookbookCoursesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CookbookCoursesActivity target;

  private View mTvEditView;

  private View mTvDeleteCourseView;

  private View mTvAddCourseView;

  public CookbookCoursesActivity_ViewBinding(CookbookCoursesActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CookbookCoursesActivity_ViewBinding(final CookbookCoursesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
    // The description names both the field and the method, and is used in the error thrown if
    // tv_edit is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it to the field.
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    mTvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's single onClick tell the three texts apart
        // by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_course, "field 'mTvDeleteCourse' and method 'onClick'");
    target.mTvDeleteCourse = Utils.castView(view, R.id.tv_delete_course, "field 'mTvDeleteCourse'", TextView.class);
    mTvDeleteCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_course, "field 'mTvAddCourse' and method 'onClick'");
    target.mTvAddCourse = Utils.castView(view, R.id.tv_add_course, "field 'mTvAddCourse'", TextView.class);
    mTvAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler here, so only their fields are set; btn_edit's listener is
    // attached by the activity itself.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", SuperButton.class);
  }

  @Override
  public void unbind() {
    CookbookCoursesActivity target = this.target;
    // Throws on a second call, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
    target.mTvEdit = null;
    target.mTvDeleteCourse = null;
    target.mTvAddCourse = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.mBtnEdit = null;

    // Each stored view has its listener removed before the reference is dropped.
    mTvEditView.setOnClickListener(null);
    mTvEditView = null;
    mTvDeleteCourseView.setOnClickListener(null);
    mTvDeleteCourseView = null;
    mTvAddCourseView.setOnClickListener(null);
    mTvAddCourseView = null;

    super.unbind();
  }
}
