package com.tellelor.omq.mvp.event;

/**
 * The courses of a cookbook changed: the cookbook list reloads.
 */
public class CookBookUpdateEvent {
}
