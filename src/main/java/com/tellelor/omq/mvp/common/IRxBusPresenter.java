package com.tellelor.omq.mvp.common;

import io.reactivex.functions.Consumer;

/**
 * Presenter that subscribes consumers to events of a given type and later unregisters them.
 */
public interface IRxBusPresenter extends IBasePresenter {

    <T> void registerRxBus(Class<T> eventType, Consumer<T> consumer);

    void unregisterRxBus();
}
