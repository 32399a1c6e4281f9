package com.tellelor.omq.mvp.event;

/**
 * The article list of article type typeId reloads.
 */
public class TasteLifeEvent {

    public int typeId;

    public TasteLifeEvent(int typeId) {
        this.typeId = typeId;
    }
}
