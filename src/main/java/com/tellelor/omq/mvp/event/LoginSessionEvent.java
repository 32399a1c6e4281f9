package com.tellelor.omq.mvp.event;

/**
 * Login state changed: online (logged in) or not, with the user's id, name and avatar.
 */
public class LoginSessionEvent {

    private boolean onLine;
    private int uid;
    private String name;
    private String avatar;

    public LoginSessionEvent(boolean onLine) {
        this.onLine = onLine;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
