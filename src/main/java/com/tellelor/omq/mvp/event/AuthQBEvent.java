package com.tellelor.omq.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The QB coin balance changed (received or recharged): balances are read again.
 */
public class AuthQBEvent {

    /**
     * Posts this event on the default EventBus.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
