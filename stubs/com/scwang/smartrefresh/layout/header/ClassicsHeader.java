package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Replacement for SmartRefreshLayout 1.x's ClassicsHeader (not served): the refresh header, a line
 * of text (with a spinner while refreshing) that SmartRefreshLayout shows above its content.
 */
public class ClassicsHeader extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int height = (int) (60 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight(height);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        addView(mProgress);
        mTitle = new TextView(context);
        mTitle.setPadding(height / 4, 0, 0, 0);
        addView(mTitle);
        onStateChanged(RefreshState.None);
    }

    /**
     * Shows the text for this state of the refresh layout.
     */
    public void onStateChanged(RefreshState state) {
        mProgress.setVisibility(state == RefreshState.Refreshing ? View.VISIBLE : View.GONE);
        switch (state) {
            case ReleaseToRefresh:
                mTitle.setText("释放立即刷新");
                break;
            case Refreshing:
                mTitle.setText("正在刷新...");
                break;
            default:
                mTitle.setText("下拉可以刷新");
                break;
        }
    }
}
