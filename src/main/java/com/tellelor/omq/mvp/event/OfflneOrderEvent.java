package com.tellelor.omq.mvp.event;

/**
 * An offline order changed (e.g. was rated): offline order lists reload.
 */
public class OfflneOrderEvent {

    public boolean isRefresh;

    public OfflneOrderEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
