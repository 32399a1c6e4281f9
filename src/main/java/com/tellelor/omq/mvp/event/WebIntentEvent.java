package com.tellelor.omq.mvp.event;

/**
 * A deep link to open a web page: its url and an optional id.
 */
public class WebIntentEvent {

    public String url;
    public String id;

    public WebIntentEvent(String url, String id) {
        this.url = url;
        this.id = id;
    }
}
