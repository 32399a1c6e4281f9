package com.cyririo.repository.net.gson;

/**
 * The status keys of a reply's envelope (see Result), read before the reply itself so that a
 * failed reply is never parsed as its data type.
 */
public class ResultStatus {
    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
