package com.cyririo.repository.entity;

/**
 * Paging state of a list reply.
 */
public class MWPage {
    private int currentPage;
    private int totalResultSize;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }
}
