package com.cyririo.repository.entity;

import com.cyririo.repository.entity.encapsulation.HomeRecommend;

/**
 * A tab built by the app: a home tab (type, name, id, its recommendation block and
 * position in the tab bar) or a plain name and id choice such as a sort order.
 */
public class MWTab {
    private int type;
    private String name;
    private int id;
    private HomeRecommend subject;
    private int position;

    public MWTab(int type) {
        this.type = type;
    }

    public MWTab(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public MWTab(int type, String name, int id, HomeRecommend subject, int position) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.subject = subject;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public HomeRecommend getSubject() {
        return subject;
    }

    public void setSubject(HomeRecommend subject) {
        this.subject = subject;
    }

    public int getPosition() {
        return position;
    }
}
