package com.tellelor.omq.mvp.event;

import org.greenrobot.eventbus.EventBus;

/**
 * A course was bought: screens showing its purchase state refresh.
 */
public class CourseBuyStateEvent {

    /**
     * Posts this event on the default EventBus.
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
