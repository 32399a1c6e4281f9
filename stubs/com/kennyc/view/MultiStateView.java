package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;

import com.tellelor.omq.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Replacement for MultiStateView 1.x (com.kennyc.view, not served): a FrameLayout that shows one
 * of its content, loading, empty and error views and hides the others. The content view is the
 * child the layout gives it; the other three are inflated from the layout attributes
 * msv_loadingView, msv_emptyView and msv_errorView (res/values/attrs_stubs.xml) or set with
 * setViewForState. msv_viewState picks the first state (content by default).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_STATE_CONTENT, VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    public @interface ViewState {
    }

    private final View[] mViews = new View[4];
    private int mViewState;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0), VIEW_STATE_LOADING);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0), VIEW_STATE_EMPTY);
        inflateState(a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0), VIEW_STATE_ERROR);
        mViewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
        setViewState(mViewState);
    }

    private void inflateState(int layoutRes, int state) {
        if (layoutRes != 0) {
            setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
        }
    }

    /** The first child that is not a state view (the layout's own child) becomes the content. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        boolean stateView = false;
        for (View v : mViews) {
            stateView |= v == child;
        }
        if (!stateView && mViews[VIEW_STATE_CONTENT] == null) {
            mViews[VIEW_STATE_CONTENT] = child;
        }
        child.setVisibility(child == mViews[mViewState] ? VISIBLE : GONE);
    }

    public void setViewForState(View view, @ViewState int state) {
        if (mViews[state] != null) {
            removeView(mViews[state]);
        }
        mViews[state] = view;
        addView(view);
    }

    public View getView(@ViewState int state) {
        return mViews[state];
    }

    @ViewState
    public int getViewState() {
        return mViewState;
    }

    public void setViewState(@ViewState int state) {
        mViewState = state;
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null) {
                mViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
