/*
 * A generic callback with one method that passes a single result of type E.
 */
package com.tellelor.omq.mvp.listener;

// 响应监听器
public interface SimpleCallback<E> {
    void onResult(E result);
}
