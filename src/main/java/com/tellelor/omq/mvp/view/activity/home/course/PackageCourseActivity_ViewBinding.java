/*
 * Connects PackageCourseActivity to its layout. Seven fields are looked up by id. Four views,
 * iv_collect, iv_share, write_comment_layout and tv_video_play, get debouncing click listeners
 * that all forward to the activity's onClick. iv_collect is both stored as mIvCollect and listened
 * to. unbind nulls the activity's fields, detaches the four listeners and may run only once.
 */
package com.tellelor.omq.mvp.view.activity.home.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnotec.player.media.XHPlayerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.tellelor.omq.R;
import com.tellelor.omq.mvp.view.base.BaseActivity_ViewBinding;

public class PackageCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PackageCourseActivity target;

    /**
     * These four fields keep the clickable views so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View view7f0a02ea;
    private View view7f0a034d;
    private View view7f0a08f1;
    private View view7f0a0863;

    public PackageCourseActivity_ViewBinding(PackageCourseActivity target) {
        // With no root given, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PackageCourseActivity_ViewBinding(final PackageCourseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with an exception when the id is missing; the description string
        // names the field and method for that message.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        view7f0a02ea = view;
        // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
        // first has finished being handled, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.pv_course, "field 'mPlayerView'", XHPlayerView.class);
        target.mLlVideoPlayView = Utils.findRequiredViewAsType(source, R.id.ll_video_play, "field 'mLlVideoPlayView'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.taste_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_taste, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
        // iv_share, write_comment_layout and tv_video_play only get click listeners and are not
        // stored in activity fields.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view7f0a034d = view;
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
        PackageCourseActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayerView = null;
        target.mLlVideoPlayView = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mLlBottomBar = null;
        target.mIvCollect = null;

        // Removing each listener drops the anonymous class's reference to the activity held by
        // that view.
        view7f0a02ea.setOnClickListener(null);
        view7f0a02ea = null;
        view7f0a034d.setOnClickListener(null);
        view7f0a034d = null;
        view7f0a08f1.setOnClickListener(null);
        view7f0a08f1 = null;
        view7f0a0863.setOnClickListener(null);
        view7f0a0863 = null;

        super.unbind();
    }
}
