package com.cyririo.repository.entity;

/**
 * A real-person verification request: its number and the token for the verification SDK.
 */
public class RealAuth {
    private String requestNo;
    private String token;

    public String getRequestNo() {
        return requestNo;
    }

    public String getToken() {
        return token;
    }
}
