/*
 * Hosts one course-list screen picked by the caller. launch packs a title, a screen type and an
 * optional id into the intent. On first creation, initViews reads them back and pushes the
 * matching list fragment into the container returned by getContainerId. The type picks one of four
 * fragment classes. The id reaches the fragment as "classId" inside the extra bundle.
 */
package com.tellelor.omq.mvp.view.activity.home.star;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.MWFragmentActivity;
import com.tellelor.omq.mvp.view.fragment.home.star.LiveCourseListFragment;
import com.tellelor.omq.mvp.view.fragment.home.star.NewCourseListFragment;
import com.tellelor.omq.mvp.view.fragment.home.star.StarTeacherListFragment;
import com.tellelor.omq.mvp.view.fragment.home.star.StarTeacherMainFragment;

public class CourseHomeMultipleListActivity extends MWFragmentActivity {
    private String className;
    private int type;
    private int mId;
    /**
     * These four constants are the values that callers pass as "type" and the cases initViews
     * switches on. They run from 0xff01 to 0xff04.
     */
    public static final int CLASS_ADAPTER_TYPE1 = 0xff01;//新课上线
    public static final int CLASS_ADAPTER_TYPE2 = 0xff02;//星厨直播
    public static final int CLASS_ADAPTER_TYPE3 = 0xff03;//星厨馆
    public static final int CLASS_ADAPTER_TYPE4 = 0xff04;

    /**
     * This overload leaves out "id", so initViews falls back to 0 for "classId".
     */
    public static void launch(Context context,String className, int type) {
        Intent intent = new Intent(context, CourseHomeMultipleListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void launch(Context context,String className,int id, int type) {
        Intent intent = new Intent(context, CourseHomeMultipleListActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Only a fresh creation reads the intent and pushes a fragment. When the activity is
        // recreated from saved state, none of this runs, so className, type and mId keep their
        // field defaults.
        if (savedInstanceState == null) {
            className = getIntent().getStringExtra("className");
            // If the "type" extra is missing, the screen opens NewCourseListFragment.
            type = getIntent().getIntExtra("type", CLASS_ADAPTER_TYPE1);
            mId = getIntent().getIntExtra("id", 0);
            Bundle bundle = new Bundle();
            bundle.putInt("classId", mId);
            // Every case passes the same title, the same empty string and the same bundle; only
            // the fragment class differs. A type that matches none of the four constants hits no
            // case, so no fragment is pushed and the container stays empty.
            switch (type) {
                case CLASS_ADAPTER_TYPE1:
                    pushFragmentWithExtraAndTitle(
                            NewCourseListFragment.class,
                            className,
                            "", bundle, false);
                    break;
                case CLASS_ADAPTER_TYPE2:
                    pushFragmentWithExtraAndTitle(
                            LiveCourseListFragment.class,
                            className,
                            "", bundle, false);
                    break;
                case CLASS_ADAPTER_TYPE3:
                    pushFragmentWithExtraAndTitle(
                            StarTeacherListFragment.class,
                            className,
                            "", bundle, false);
                    break;
                case CLASS_ADAPTER_TYPE4:
                    pushFragmentWithExtraAndTitle(
                            StarTeacherMainFragment.class,
                            className,
                            "", bundle, false);
                    break;
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefreshData) {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_multiple_list;
    }

    @Override
    protected int getContainerId() {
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
}
