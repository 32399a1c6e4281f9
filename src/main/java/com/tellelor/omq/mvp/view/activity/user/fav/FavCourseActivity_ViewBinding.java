/*
 * Finds rv_data_container under the given root and stores it in FavCourseActivity.mRecycleView,
 * and clears that field again on unbind. When only the activity is given, its window's decor view
 * is the root. A second unbind throws, because target is set to null on the first.
 */
package com.tellelor.omq.mvp.view.activity.user.fav;

import android.view.View;

import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.RefreshRecycleView;

public class FavCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FavCourseActivity target;

    public FavCourseActivity_ViewBinding(FavCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FavCourseActivity_ViewBinding(FavCourseActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRecycleView'", RefreshRecycleView.class);
    }

    @Override
    public void unbind() {
        FavCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycleView = null;
        super.unbind();
    }
}
