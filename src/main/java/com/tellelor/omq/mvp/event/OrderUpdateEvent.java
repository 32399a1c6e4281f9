package com.tellelor.omq.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * An order changed (paid, cancelled): order lists reload.
 */
public class OrderUpdateEvent {

    /**
     * Posts this event on the default EventBus.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
