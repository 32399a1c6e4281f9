package com.cyririo.repository.entity;

import java.util.List;

/**
 * The user's past search words, kept on the device by UserHelper.
 */
public class MWSearchHistory {
    private List<String> searchHistory;

    public List<String> getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(List<String> searchHistory) {
        this.searchHistory = searchHistory;
    }
}
