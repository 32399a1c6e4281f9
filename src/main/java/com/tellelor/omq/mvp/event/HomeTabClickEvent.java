package com.tellelor.omq.mvp.event;

/**
 * A subject tab of the home feed was clicked; type is the tab's subject type.
 */
public class HomeTabClickEvent {

    public int type;

    public HomeTabClickEvent(Integer type) {
        this.type = type == null ? 0 : type;
    }
}
