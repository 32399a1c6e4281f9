/*
 * Connects ArticleWebActivity's annotated fields and its click handler to the views under a given
 * root, and undoes that link in unbind. The constructor looks up each id, failing if a required
 * view is missing or has the wrong type, and stores the view in the activity's field. For the four
 * clickable layouts it keeps a reference and sets a debouncing listener that forwards to
 * onViewClick. unbind clears the fields and listeners and may run only once.
 */
package com.tellelor.omq.mvp.view.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class ArticleWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleWebActivity target;

  private View actionCollectLayoutView;
  private View writeCommentLayoutView;
  private View actionShareLayoutView;
  private View actionCommentLayoutView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  public ArticleWebActivity_ViewBinding(ArticleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleWebActivity_ViewBinding(final ArticleWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.action_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.action_collect_count, "field 'mTvCollectCount'", TextView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    View view;
    // The collect layout is both a field and a click target: it is looked up once, then cast to
    // FrameLayout for the field.
    view = Utils.findRequiredView(source, R.id.action_collect_layout, "field 'mFlCollect' and method 'onViewClick'");
    target.mFlCollect = Utils.castView(view, R.id.action_collect_layout, "field 'mFlCollect'", FrameLayout.class);
    actionCollectLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_share_layout, "field 'mFlShare' and method 'onViewClick'");
    target.mFlShare = Utils.castView(view, R.id.action_share_layout, "field 'mFlShare'", LinearLayout.class);
    actionShareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
    // The write-comment and comment-count layouts have no field, so their views are kept here only
    // so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.write_comment_layout, "method 'onViewClick'");
    writeCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_commont_layout, "method 'onViewClick'");
    actionCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleWebActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
    target.mTvCommentCount = null;
    target.mTvCollectCount = null;
    target.mIvCollect = null;
    target.mFlCollect = null;
    target.mFlShare = null;
    target.mLlBottomBar = null;

    // Removing the listeners stops the views from keeping the activity reachable.
    actionCollectLayoutView.setOnClickListener(null);
    actionCollectLayoutView = null;
    actionShareLayoutView.setOnClickListener(null);
    actionShareLayoutView = null;
    writeCommentLayoutView.setOnClickListener(null);
    writeCommentLayoutView = null;
    actionCommentLayoutView.setOnClickListener(null);
    actionCommentLayoutView = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
