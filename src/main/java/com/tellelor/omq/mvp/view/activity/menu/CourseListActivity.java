/*
 * Shows the course list for a single subject. `launch` puts the subject id and name into the
 * intent, and `initViews` reads them back to title the toolbar and to build a `CourseListFragment`
 * for that subject. The search icon opens `SearchActivity`.
 */
package com.tellelor.omq.mvp.view.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.presenter.MenuPresenter;
import com.tellelor.omq.mvp.view.activity.home.SearchActivity;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.menu.CourseListFragment;

import java.util.List;

/**
 * @desc: 更多课程列表
 */
public class CourseListActivity extends BaseActivity {

    private List<String> mTitleList;
    private List<Fragment> mFragments;
    private int mSubjectId;
    private MenuPresenter mMenuPresenter;
    private String mSubjectName;

    /**
     * The extra keys "id" and "name" must match the keys that `initViews` reads back.
     */
    public static void launch(Context context, int subjectId, String subjectName){
        Intent intent=new Intent(context, CourseListActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("name", subjectName);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // If the intent has no "id", the subject id falls back to 0, and that 0 is passed to the
        // fragment.
        mSubjectId=getIntent().getIntExtra("id",0);
        mSubjectName=getIntent().getStringExtra("name");
        setToolbarAndTitle(mSubjectName);

        // On recreation the fragment manager restores the fragment that is already in
        // `fl_container`. This check keeps a second `CourseListFragment` from being stacked on top
        // of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container,
                    CourseListFragment.newIntence(mSubjectId,0)).commit();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Clicks reach this method through `CourseListActivity_ViewBinding`, which registers it only
     * for `iv_search`.
     */
    @OnClick(R.id.iv_search)
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            startActivity(new Intent(this, SearchActivity.class));
        }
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
