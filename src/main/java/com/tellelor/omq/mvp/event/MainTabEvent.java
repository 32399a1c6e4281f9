package com.tellelor.omq.mvp.event;

/**
 * Selects a tab (0 to 4) of the main screen.
 */
public class MainTabEvent {

    private int selectPosition;

    public MainTabEvent(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
