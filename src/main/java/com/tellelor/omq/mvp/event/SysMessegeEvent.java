package com.tellelor.omq.mvp.event;

/**
 * A system/comment message was read or answered: the message list reloads.
 */
public class SysMessegeEvent {
}
