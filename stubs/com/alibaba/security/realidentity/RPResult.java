/*
 * Stand-in for Alibaba real-person verification's RPResult (vendor verification service, not served
 * here): how a verification ended.
 */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
