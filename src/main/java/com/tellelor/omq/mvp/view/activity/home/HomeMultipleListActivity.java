/*
 * Hosts a single list fragment for one category, picked by a type code. launch packs the name, id
 * and type into an Intent. On first creation initViews reads them back and pushes the matching
 * fragment with a Bundle that carries classId. The four newer types also set showBrowse in that
 * Bundle. The layout and container overrides tell the base class where that fragment is placed.
 */
package com.tellelor.omq.mvp.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple1ListFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple2ListFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiple3ListFragment;
import com.tellelor.omq.mvp.view.fragment.home.HomeMultiplePhotoListFragment;
import com.tellelor.omq.mvp.view.fragment.home.MainHomeMultipleListFragment;
import com.tellelor.omq.mvp.view.fragment.home.NewHomeMultipleListFragment;

public class HomeMultipleListActivity extends MWFragmentActivity {

    /**
     * Type codes passed to launch and matched in initViews; each one selects a fragment class.
     */
    public final static int CLASS_ADAPTER_TYPE1 = 0xff01;
    public final static int CLASS_ADAPTER_TYPE2 = 0xff02;
    public final static int CLASS_ADAPTER_TYPE3 = 0xff03;
    public final static int CLASS_ADAPTER_TYPE4 = 0xff04;
    public final static int CLASS_ADAPTER_NEW_TYPE1 = 0xff06;
    public final static int CLASS_ADAPTER_NEW_TYPE3 = 0xff08;
    public final static int CLASS_ADAPTER_NEW_TYPE4 = 0xff09;
    public final static int CLASS_ADAPTER_MAIN = 0xff12;

    private String className;
    private int classId;
    private int type;

    public static void launch(Context context, String className, int classId, int type) {
        Intent intent = new Intent(context, HomeMultipleListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("classId", classId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Nothing is read or pushed when the activity is recreated from saved state, so className,
        // classId and type keep their defaults (null, 0, 0) in that case.
        if (null == savedInstanceState) {
            className = getIntent().getStringExtra("className");
            // A missing classId becomes 0 and is still passed on to the fragment.
            classId = getIntent().getIntExtra("classId", 0);

            // A launch without a type falls back to CLASS_ADAPTER_TYPE1, which shows
            // HomeMultiple1ListFragment.
            type = getIntent().getIntExtra("type", CLASS_ADAPTER_TYPE1);

            // Every fragment gets classId under the same key. For example, classId 7 with type
            // 0xff08 yields {classId=7, showBrowse=true}.
            Bundle extra = new Bundle();
            extra.putInt("classId", classId);
            switch (type) {
                case CLASS_ADAPTER_TYPE1: {
                    pushFragmentWithExtraAndTitle(HomeMultiple1ListFragment.class, className, "", extra, false);
                }
                break;

                case CLASS_ADAPTER_TYPE2: {
                    pushFragmentWithExtraAndTitle(HomeMultiple2ListFragment.class, className, "", extra, false);
                }
                break;
                case CLASS_ADAPTER_TYPE3: {
                    pushFragmentWithExtraAndTitle(HomeMultiple3ListFragment.class, className, "", extra, false);
                }
                break;
                case CLASS_ADAPTER_TYPE4: {
                    pushFragmentWithExtraAndTitle(HomeMultiplePhotoListFragment.class, className, "", extra, false);
                }
                break;
                // The three NEW types share NewHomeMultipleListFragment and differ only in the
                // third string argument ("", " " or "   ").
                case CLASS_ADAPTER_NEW_TYPE1: {
                    extra.putBoolean("showBrowse", true);
                    pushFragmentWithExtraAndTitle(NewHomeMultipleListFragment.class, className, "", extra, false);
                }
                break;
                case CLASS_ADAPTER_NEW_TYPE3: {
                    extra.putBoolean("showBrowse", true);
                    pushFragmentWithExtraAndTitle(NewHomeMultipleListFragment.class, className, " ", extra, false);
                }
                break;
                case CLASS_ADAPTER_NEW_TYPE4: {
                    extra.putBoolean("showBrowse", true);
                    pushFragmentWithExtraAndTitle(NewHomeMultipleListFragment.class, className, "   ", extra, false);
                }
                break;
                // CLASS_ADAPTER_MAIN uses its own fragment but the same showBrowse flag and third
                // argument as CLASS_ADAPTER_NEW_TYPE4.
                case CLASS_ADAPTER_MAIN: {
                    extra.putBoolean("showBrowse", true);
                    pushFragmentWithExtraAndTitle(MainHomeMultipleListFragment.class, className, "   ", extra, false);
                }
                break;
                // An unrecognised type pushes nothing, which leaves the container empty.
                default:
            }
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home_multiple_list;
    }

    @Override
    protected int getContainerId() {
        // Id of the view inside activity_home_multiple_list that holds the pushed fragment.
        return R.id.fl_container;
    }

    @Override
    public int getToolbarTextColor() {
        return ContextCompat.getColor(this, R.color.colorBlack);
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
