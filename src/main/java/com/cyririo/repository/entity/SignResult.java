package com.cyririo.repository.entity;

/**
 * The result of a daily sign-in: coins given and days signed.
 */
public class SignResult {
    private Integer money;
    private Integer day;

    public Integer getMoney() {
        return money;
    }

    public Integer getDay() {
        return day;
    }
}
