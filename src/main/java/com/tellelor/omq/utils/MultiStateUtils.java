package com.tellelor.omq.utils;

import android.view.View;

import com.kennyc.view.MultiStateView;
import com.tellelor.omq.mvp.listener.SimpleListener;

/**
 * Switches a MultiStateView between its content, loading, empty and error views.
 */
public class MultiStateUtils {

    /**
     * A tap on the empty or the error view calls listener, e.g. to load again.
     */
    public static void setEmptyAndErrorClick(MultiStateView view, final SimpleListener listener) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult();
            }
        };
        View empty = view.getView(MultiStateView.VIEW_STATE_EMPTY);
        if (empty != null) {
            empty.setOnClickListener(onClick);
        }
        View error = view.getView(MultiStateView.VIEW_STATE_ERROR);
        if (error != null) {
            error.setOnClickListener(onClick);
        }
    }

    public static void toContent(MultiStateView view) {
        view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    public static void toEmpty(MultiStateView view) {
        view.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    public static void toError(MultiStateView view) {
        view.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    public static void toLoading(MultiStateView view) {
        view.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }
}
