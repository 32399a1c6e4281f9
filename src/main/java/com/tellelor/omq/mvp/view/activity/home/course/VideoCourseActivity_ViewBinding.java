/*
 * Binds the course page of a VideoCourseActivity: the player, course details, teacher, food, step
 * and comment views. It finds each view in the given root and assigns it to the matching activity
 * field. It then attaches debounced click listeners, and each one forwards to the activity's
 * single onClick method, which has to tell the clicked views apart itself. Nine clickable views
 * are also held in private fields so unbind can detach their listeners. unbind nulls the activity
 * fields, removes the listeners and then hands off to the base binding.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnotec.player.media.XHPlayerView;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;
import com.tellelor.omq.mvp.view.wiget.SimpleRatingBar;

public class VideoCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; that null is what the guard in unbind checks.
   */
  private VideoCourseActivity target;

  private View view7f0a0730;

  private View view7f0a03c2;

  private View view7f0a03c3;

  private View view7f0a05b5;

  private View view7f0a0586;

  private View view7f0a058a;

  private View view7f0a08f1;

  private View view7f0a03c1;

  private View view7f0a0863;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public VideoCourseActivity_ViewBinding(VideoCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. They call the activity
   * directly, not through this.target, so they keep reaching it until unbind removes them.
   */
  public VideoCourseActivity_ViewBinding(final VideoCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the ID is absent or the
    // view has the wrong type. iv_collect gets a field only here, with no click handler.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.pv_course, "field 'mPlayerView'", XHPlayerView.class);
    target.mLlVideoPlayView = Utils.findRequiredViewAsType(source, R.id.ll_video_play, "field 'mLlVideoPlayView'", LinearLayout.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    target.mTvCourseScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvCourseScore'", TextView.class);
    target.mRbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'mRbCourse'", SimpleRatingBar.class);
    target.mTvCommentScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_score_num, "field 'mTvCommentScoreNum'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvDifficulty = Utils.findRequiredViewAsType(source, R.id.tv_difficulty, "field 'mTvDifficulty'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTaste = Utils.findRequiredViewAsType(source, R.id.tv_taste, "field 'mTvTaste'", TextView.class);
    target.mTvCalorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'mTvCalorie'", TextView.class);
    target.mTvStepNum = Utils.findRequiredViewAsType(source, R.id.tv_step_num, "field 'mTvStepNum'", TextView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTvCookTime = Utils.findRequiredViewAsType(source, R.id.tv_cook_time, "field 'mTvCookTime'", TextView.class);
    target.mTvNeedPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'mTvNeedPrice'", TextView.class);
    // One lookup serves both uses: the view is found once under a description naming the field and
    // the method. castView then checks its type for the field, and the same view gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_course, "field 'mTvBuy' and method 'onClick'");
    target.mTvBuy = Utils.castView(view, R.id.tv_buy_course, "field 'mTvBuy'", TextView.class);
    view7f0a0730 = view;
    // A debounced listener drops a click that comes in while a previous click is still being
    // debounced. A fast double tap on buy therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLLStarTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'mLLStarTeacher'", LinearLayout.class);
    target.mIvTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'mIvTeacherHead'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'mTvTeacherTitle'", TextView.class);
    target.mTvTeacherDes = Utils.findRequiredViewAsType(source, R.id.tv_teacher_des, "field 'mTvTeacherDes'", TextView.class);
    // Same pattern as buy: ll_all_food is both an activity field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_all_food, "field 'mLlAllFood' and method 'onClick'");
    target.mLlAllFood = Utils.castView(view, R.id.ll_all_food, "field 'mLlAllFood'", LinearLayout.class);
    view7f0a03c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rv_food must be an androidx RecyclerView or a subclass, or the type check throws.
    target.mRvFood = Utils.findRequiredViewAsType(source, R.id.rv_food, "field 'mRvFood'", RecyclerView.class);
    // ll_all_step follows the same field-plus-click pattern as ll_all_food.
    view = Utils.findRequiredView(source, R.id.ll_all_step, "field 'mLlAllStep' and method 'onClick'");
    target.mLlAllStep = Utils.castView(view, R.id.ll_all_step, "field 'mLlAllStep'", LinearLayout.class);
    view7f0a03c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvStep = Utils.findRequiredViewAsType(source, R.id.rv_step, "field 'mRvStep'", RecyclerView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
    target.mLlOldCourse = Utils.findRequiredViewAsType(source, R.id.ll_old_course, "field 'mLlOldCourse'", LinearLayout.class);
    target.mTvOldContent = Utils.findRequiredViewAsType(source, R.id.tv_old_content, "field 'mTvOldContent'", TextView.class);
    // wb_food_step must be a WebView or a subclass for the type check to pass.
    target.mWbFoodStep = Utils.findRequiredViewAsType(source, R.id.wb_food_step, "field 'mWbFoodStep'", WebView.class);
    target.mLlXCourse = Utils.findRequiredViewAsType(source, R.id.ll_x_course, "field 'mLlXCourse'", LinearLayout.class);
    target.mLlFood = Utils.findRequiredViewAsType(source, R.id.ll_food, "field 'mLlFood'", LinearLayout.class);
    target.mLlStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'mLlStep'", LinearLayout.class);
    // From here on the bindings are click-only: the activity gets no field, and only the private
    // view reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    view7f0a05b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_collet is spelled as it appears in the resource IDs. A misspelling here would fail the
    // lookup at bind time.
    view = Utils.findRequiredView(source, R.id.rl_collet, "method 'onClick'");
    view7f0a0586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_download, "method 'onClick'");
    view7f0a058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_comment_layout, "method 'onClick'");
    view7f0a08f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_comment, "method 'onClick'");
    view7f0a03c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding. If the ID is missing, the exception leaves the earlier listeners
    // attached and this binding object unreturned.
    view = Utils.findRequiredView(source, R.id.tv_video_play, "method 'onClick'");
    view7f0a0863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCourseActivity target = this.target;
    // A repeated unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any activity code that runs later and
    // reads them must allow for that.
    target.mIvCollect = null;
    target.mPlayerView = null;
    target.mLlVideoPlayView = null;
    target.mTvCourseName = null;
    target.mTvCourseScore = null;
    target.mRbCourse = null;
    target.mTvCommentScoreNum = null;
    target.mTvDes = null;
    target.mTvDifficulty = null;
    target.mTvTime = null;
    target.mTvTaste = null;
    target.mTvCalorie = null;
    target.mTvStepNum = null;
    target.mTvCommentNum = null;
    target.mTvCookTime = null;
    target.mTvNeedPrice = null;
    target.mTvBuy = null;
    target.mLLStarTeacher = null;
    target.mIvTeacherHead = null;
    target.mTvTeacherName = null;
    target.mTvTeacherTitle = null;
    target.mTvTeacherDes = null;
    target.mLlAllFood = null;
    target.mRvFood = null;
    target.mLlAllStep = null;
    target.mRvStep = null;
    target.mRvComment = null;
    target.mLlBottomBar = null;
    target.mLlOldCourse = null;
    target.mTvOldContent = null;
    target.mWbFoodStep = null;
    target.mLlXCourse = null;
    target.mLlFood = null;
    target.mLlStep = null;

    // Each listener is removed before its view reference is dropped. This releases the anonymous
    // listener that captured the activity, so the views stop holding it.
    view7f0a0730.setOnClickListener(null);
    view7f0a0730 = null;
    view7f0a03c2.setOnClickListener(null);
    view7f0a03c2 = null;
    view7f0a03c3.setOnClickListener(null);
    view7f0a03c3 = null;
    view7f0a05b5.setOnClickListener(null);
    view7f0a05b5 = null;
    view7f0a0586.setOnClickListener(null);
    view7f0a0586 = null;
    view7f0a058a.setOnClickListener(null);
    view7f0a058a = null;
    view7f0a08f1.setOnClickListener(null);
    view7f0a08f1 = null;
    view7f0a03c1.setOnClickListener(null);
    view7f0a03c1 = null;
    view7f0a0863.setOnClickListener(null);
    view7f0a0863 = null;

    // The base binding is cleared last, after this class has released all of its own references.
    super.unbind();
  }
}
