package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellelor.omq.R;

/**
 * Covers a screen's content while it loads, when loading failed or when there is nothing to show.
 * In the error and no-data states a tap asks the retry listener to load again.
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar mPbLoading;
    private final TextView mTvMessage;
    private Drawable mNoDataIcon;
    private String mNoDataMessage = "暂无数据";
    private int mStatus;
    private OnRetryListener mRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true);
        mPbLoading = findViewById(R.id.pb_empty_loading);
        mTvMessage = findViewById(R.id.tv_empty_message);
        setClickable(true);
        setOnClickListener(v -> {
            if ((mStatus == STATUS_NO_NET || mStatus == STATUS_NO_DATA) && mRetryListener != null) {
                mRetryListener.onRetry();
            }
        });
    }

    /**
     * Shows the layout in a state: 1 loading, 2 network error, 3 no data.
     */
    public void setEmptyStatus(int status) {
        mStatus = status;
        setVisibility(VISIBLE);
        boolean loading = status == STATUS_LOADING;
        mPbLoading.setVisibility(loading ? VISIBLE : GONE);
        mTvMessage.setVisibility(loading ? GONE : VISIBLE);
        if (status == STATUS_NO_NET) {
            mTvMessage.setText("网络异常，点击重试");
            mTvMessage.setCompoundDrawables(null, null, null, null);
        } else if (status == STATUS_NO_DATA) {
            mTvMessage.setText(mNoDataMessage);
            mTvMessage.setCompoundDrawables(null, mNoDataIcon, null, null);
        }
    }

    /**
     * Hides the layout, uncovering the content.
     */
    public void hide() {
        mStatus = 0;
        setVisibility(GONE);
    }

    /**
     * Icon of the no-data state; its bounds must be set.
     */
    public void setNoDataIcon(Drawable icon) {
        mNoDataIcon = icon;
        if (mStatus == STATUS_NO_DATA) {
            mTvMessage.setCompoundDrawables(null, icon, null, null);
        }
    }

    public void setNoDataMessage(String message) {
        mNoDataMessage = message;
        if (mStatus == STATUS_NO_DATA) {
            mTvMessage.setText(message);
        }
    }

    public void setRetryListener(OnRetryListener listener) {
        mRetryListener = listener;
    }
}
