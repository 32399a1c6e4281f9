package com.cyririo.repository.net;

import com.cyririo.repository.net.gson.ResultStatus;

/**
 * One backend reply. The backend answers every IMWApi call with HTTP 200 and this JSON envelope:
 * <pre>
 * {"success": true,  "code": 0,  "msg": "...", "data": {...}}    success: data is the payload
 * {"success": false, "code": -1, "msg": "..."}                     failure
 * </pre>
 * success decides isSuccessful(); code is 0 on success, and on failure -1 when the login is no
 * longer valid (BasePresenter reports it like a failed request, as 2), 201 when there is nothing
 * to show (an empty list; no toast) and any other value for a failure whose msg is shown. data is
 * read only from a successful reply. The Retrofit converter keeps the reply's text (getRaw()),
 * and a failed reply comes back as a plain Result built from its status. A request that fails
 * before a reply (no connection, bad JSON, HTTP error) becomes a Result holding the throwable,
 * with code -1.
 */
public class Result<T> {
    private boolean success;
    private int code;
    private String msg;
    private T data;
    private transient String raw;
    private transient Throwable throwable;

    private Result() {
    }

    public Result(boolean success, String msg) {
        this(success, msg, null);
    }

    public Result(boolean success, String msg, T data) {
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    /**
     * A failed reply: its status and its text; data stays null.
     */
    public Result(ResultStatus status, String raw) {
        this.success = status.isSuccessful();
        this.code = status.getCode();
        this.msg = status.getMsg();
        this.raw = raw;
    }

    public Result(Throwable throwable) {
        this.code = -1;
        this.msg = throwable.getMessage();
        this.throwable = throwable;
    }

    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getRaw() {
        return raw;
    }

    public void setRaw(String raw) {
        this.raw = raw;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
