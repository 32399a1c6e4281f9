/*
 * Hosts one of three list fragments, chosen by the type extra. The class id goes to the fragment
 * in a bundle and the class name is used as its title.
 */
package com.tellelor.omq.mvp.view.activity.user.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple1ListFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple2ListFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple3ListFragment;

public class VipMainMultipleListActivity extends MWFragmentActivity {
    private String className;
    private int classId, type;


    /**
     * These are the values accepted for the type extra; launch callers must pass one of them.
     */
    public static final int CLASS_ADAPTER_TYPE1 = 0xff01;
    public static final int CLASS_ADAPTER_TYPE2 = 0xff02;
    public static final int CLASS_ADAPTER_TYPE3 = 0xff03;

    public static void launch(Context context, String className, int classId, int type) {
        Intent intent = new Intent(context, VipMainMultipleListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // On recreation savedInstanceState is non-null and nothing new is pushed, because the
        // framework restores the fragment already shown. The fields read here then stay unset.
        if (savedInstanceState == null) {

            className = getIntent().getStringExtra("className");
            classId = getIntent().getIntExtra("classId", 0);
            // A missing type defaults to the first list; a type that matches none of the three
            // constants pushes no fragment.
            type = getIntent().getIntExtra("type", CLASS_ADAPTER_TYPE1);
            Bundle bundle = new Bundle();
            // Only the class id goes to the fragment; the name is passed separately as the title.
            bundle.putInt("classId", classId);

            switch (type) {
                case CLASS_ADAPTER_TYPE1:
                    this.pushFragmentWithExtraAndTitle(HomeMultiple1ListFragment.class, className, "", bundle, false);
                    break;
                case CLASS_ADAPTER_TYPE2:
                    this.pushFragmentWithExtraAndTitle(HomeMultiple2ListFragment.class, className, "", bundle, false);
                    break;
                case CLASS_ADAPTER_TYPE3:
                    this.pushFragmentWithExtraAndTitle(HomeMultiple3ListFragment.class, className, "", bundle, false);
                    break;
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_multiple_list;
    }

    @Override
    protected int getContainerId() {
        // The fragments pushed in initViews are placed in this container.
        return R.id.fl_container;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
