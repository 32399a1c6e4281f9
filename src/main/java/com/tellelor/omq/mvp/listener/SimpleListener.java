/*
 * A callback with one method that has no arguments and reports a result without data.
 */
package com.tellelor.omq.mvp.listener;

public interface SimpleListener {
    void onResult();
}
