package com.tellelor.omq.mvp.common;

import com.cyririo.repository.net.Result;

/**
 * Result handler where only onSuccess must be written; onError and onFail return false unless
 * overridden.
 */
public abstract class OnHandleResult<T> {
    public boolean onError(Throwable e) {
        return false;
    }

    public abstract boolean onSuccess(Result<T> tResult);

    public boolean onFail(int ret, String msg) {
        return false;
    }
}
