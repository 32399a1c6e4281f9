/*
 * Sets up the learning-record screen: it titles the toolbar, sets the status bar colour and places
 * a LearnedCourseListFragment in the container view. All list loading is left to that fragment.
 */
package com.tellelor.omq.mvp.view.activity.user.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity;
import com.tellelor.omq.mvp.view.fragment.study.LearnedCourseListFragment;

import java.util.ArrayList;

/**
 * 我的课程
 */

public class MyCourseManageActivity extends BaseActivity {

  private ArrayList<Fragment> fragments = new ArrayList<>();

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setToolbarAndTitle("学习记录");
    // The fragment is added only when the container is empty, so a recreated activity whose
    // fragment manager already restored it does not stack a second copy.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
      getSupportFragmentManager().beginTransaction().add(R.id.fl_container, new LearnedCourseListFragment()).commit();
    }
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_my_course_manage;
  }

  @Override
  protected void updateViews(boolean isRefresh) {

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
