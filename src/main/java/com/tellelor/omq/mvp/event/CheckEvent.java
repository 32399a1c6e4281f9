package com.tellelor.omq.mvp.event;

/**
 * Selection state of a favourites edit list: checkStatus (401 none, 402 some, 403 all) and the number of checked items.
 */
public class CheckEvent {

    public int checkStatus;
    public int checkedCount;

    public CheckEvent(int checkStatus, int checkedCount) {
        this.checkStatus = checkStatus;
        this.checkedCount = checkedCount;
    }
}
