package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Replacement for SmartRefreshLayout 1.x's SmartRefreshLayout (not served): a layout holding one
 * content view (its first child that is not the header). Pulling the content down past the
 * header's height and releasing (or autoRefresh) shows the header and calls the refresh listener
 * until finishRefresh; scrolling or dragging past the end of the content (or autoLoadMore) calls
 * the load-more listener until finishLoadMore, unless load-more is off or there is no more data.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private ClassicsHeader mHeader;
    private View mScrollTarget;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mLoadMoreSetByCaller;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    private final RecyclerView.OnScrollListener mEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without a header in the layout, ClassicsHeader is used here, whereas the 1.x library's
        // default header is BezierRadarHeader unless a default header creator is set.
        setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && child != mHeader) {
                setRefreshHeader((ClassicsHeader) child);
                break;
            }
        }
    }

    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null && mHeader != header) {
            removeView(mHeader);
        }
        mHeader = header;
        if (header.getParent() != this) {
            addView(header);
        }
        header.onStateChanged(mState);
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The view whose scroll position decides whether a drag refreshes or loads more: the first
     * RecyclerView in the content, else the content itself.
     */
    private View scrollTarget() {
        if (mScrollTarget == null || !isDescendant(mScrollTarget)) {
            View content = content();
            mScrollTarget = content;
            ArrayDeque<View> queue = new ArrayDeque<>();
            if (content != null) {
                queue.add(content);
            }
            while (!queue.isEmpty()) {
                View view = queue.poll();
                if (view instanceof RecyclerView) {
                    mScrollTarget = view;
                    ((RecyclerView) view).removeOnScrollListener(mEndListener);
                    ((RecyclerView) view).addOnScrollListener(mEndListener);
                    break;
                }
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        queue.add(((ViewGroup) view).getChildAt(i));
                    }
                }
            }
        }
        return mScrollTarget;
    }

    private boolean isDescendant(View view) {
        while (view != null && view != this) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view == this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollTarget();
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Also turns load-more on, unless the caller set it with setEnableLoadMore.
     */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByCaller) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetByCaller = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        // The header jumps open at once here, whereas the library animates it open before
        // refreshing.
        moveSpinner(mHeader.getMeasuredHeight());
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /**
     * Ends a running refresh (now, or after delayed ms): the header hides and load-more is offered
     * again (no-more-data is cleared).
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        // The success flag is ignored here. In the library it decides whether the header shows its
        // finished or failed text, and the header slides back with an animation instead of
        // jumping.
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    mNoMoreData = false;
                    setState(RefreshState.None);
                    moveSpinner(0);
                }
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored, and nothing is drawn while loading because there is no
        // footer here. The library shows a footer for loading, finished and no-more-data.
        if (mState == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void setState(RefreshState state) {
        mState = state;
        mHeader.onStateChanged(state);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(mHeader.getMeasuredHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mNoMoreData) {
            return;
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Moves the content (and the header above it) down by this many pixels.
     */
    private void moveSpinner(int spinner) {
        View content = content();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        mHeader.setTranslationY(spinner);
    }

    // ---- touch ----

    private boolean startsPull(float dy) {
        View target = scrollTarget();
        return mState == RefreshState.None && mEnableRefresh && dy > mTouchSlop
                && (target == null || !target.canScrollVertically(-1));
    }

    private void checkPushAtEnd(float dy) {
        View target = scrollTarget();
        if (dy < -mTouchSlop && (target == null || !target.canScrollVertically(1))) {
            startLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (startsPull(dy)) {
                    mDragging = true;
                    mDownY += mTouchSlop;
                    return true;
                }
                checkPushAtEnd(dy);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging) {
                    if (!startsPull(dy)) {
                        checkPushAtEnd(dy);
                        return true;
                    }
                    mDragging = true;
                    mDownY += mTouchSlop;
                    dy -= mTouchSlop;
                }
                int headerHeight = mHeader.getMeasuredHeight();
                // The pull is capped at twice the header height here, whereas the library's
                // default maximum is 2.5 header heights.
                int spinner = Math.min((int) Math.max(0, dy / 2), 2 * headerHeight);
                moveSpinner(spinner);
                setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        mHeader.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        // The header sits just above the content, out of sight until the content moves down.
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        if (mState == RefreshState.Refreshing) {
            // A refresh started before the first layout shows its header now.
            moveSpinner(mHeader.getMeasuredHeight());
        }
    }
}
