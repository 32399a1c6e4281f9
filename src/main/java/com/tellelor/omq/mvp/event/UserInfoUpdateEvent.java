package com.tellelor.omq.mvp.event;

/**
 * The user's profile was edited: screens showing it read it again.
 */
public class UserInfoUpdateEvent {
}
