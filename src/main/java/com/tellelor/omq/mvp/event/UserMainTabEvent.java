package com.tellelor.omq.mvp.event;

/**
 * The user centre switched to tab typeId: the list of that tab reloads.
 */
public class UserMainTabEvent {

    public int typeId;

    public UserMainTabEvent(int typeId) {
        this.typeId = typeId;
    }
}
