package com.tellelor.omq.mvp.common;

/**
 * Marker interface with no members, extended by IRxBusPresenter.
 */
public interface IBasePresenter {
}
