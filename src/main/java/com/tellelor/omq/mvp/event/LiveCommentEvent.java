package com.tellelor.omq.mvp.event;

/**
 * Asks the live comment list to open its comment input.
 */
public class LiveCommentEvent {
}
