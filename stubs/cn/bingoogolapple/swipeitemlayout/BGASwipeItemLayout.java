/*
 * The drag position lives in mOffset, the top view's left edge, from 0 down to minus the bottom
 * view's width. onLayout applies it again after each layout pass, so an open row stays open. On
 * release the helper settles the view at one end, and mSettle posts itself again on each animation
 * frame until the view is there. mOpened changes, and the delegate hears opened or closed, only
 * when the drag state goes idle at exactly 0 or exactly the full width.
 */
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Replacement for BGASwipeItemLayout (cn.bingoogolapple.swipeitemlayout, not served): a row of
 * two children, the bottom view (first child, laid at the right edge) and the top view (second
 * child, filling the row). Dragging the top view left (Android's ViewDragHelper) uncovers the
 * bottom view; released past half its width, or flung, it opens, otherwise it closes. The
 * delegate hears when an opening drag starts and when the row has settled open or closed.
 */
public class BGASwipeItemLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private int mOffset;
    private boolean mOpened;

    /** Moves the top view a step on each animation frame until it has settled. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
            }
        }
    };

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == topView();
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return bottomWidth();
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-bottomWidth(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                mOffset = left;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open = xvel < -mDragHelper.getMinVelocity()
                        || (xvel <= mDragHelper.getMinVelocity() && mOffset < -bottomWidth() / 2);
                if (mDragHelper.settleCapturedViewAt(open ? -bottomWidth() : 0, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(BGASwipeItemLayout.this, mSettle);
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING && !mOpened && mDelegate != null) {
                    mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    boolean opened = mOffset != 0 && mOffset == -bottomWidth();
                    if (opened != mOpened && (opened || mOffset == 0)) {
                        mOpened = opened;
                        if (mDelegate != null) {
                            if (opened) {
                                mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                            } else {
                                mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                            }
                        }
                    }
                }
            }
        });
    }

    private View bottomView() {
        return getChildAt(0);
    }

    private View topView() {
        return getChildAt(1);
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : bottomView().getMeasuredWidth();
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** Slides the top view back; the delegate hears onBGASwipeItemLayoutClosed once it is there. */
    public void closeWithAnim() {
        if (getChildCount() > 1 && mDragHelper.smoothSlideViewTo(topView(), 0, topView().getTop())) {
            ViewCompat.postOnAnimation(this, mSettle);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View b = bottomView();
            int width = getWidth() - getPaddingRight();
            b.layout(width - b.getMeasuredWidth(), b.getTop(), width, b.getTop() + b.getMeasuredHeight());
            View t = topView();
            t.offsetLeftAndRight(mOffset - t.getLeft() + getPaddingLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        return true;
    }

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }
}
