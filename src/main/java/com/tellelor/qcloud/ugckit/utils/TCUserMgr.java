package com.tellelor.qcloud.ugckit.utils;

import com.cyririo.repository.entity.MWUser;
import com.tellelor.omq.mvp.manage.UserHelper;

/**
 * The short-video session's user: loaded from the app's signed-in user after login, cleared on
 * logout. It is the user the short-video recorder and publisher would act as; nothing in this
 * build reads it yet.
 */
public class TCUserMgr {

    private static final TCUserMgr INSTANCE = new TCUserMgr();

    private int mUserId;
    private String mNickname;
    private String mAvatar;

    private TCUserMgr() {
    }

    public static TCUserMgr getInstance() {
        return INSTANCE;
    }

    /** Takes the signed-in user's id, nickname and avatar; with nobody signed in, clears them. */
    public synchronized void loadUserInfo() {
        MWUser user = UserHelper.getInstance().getUser();
        if (user == null) {
            logout();
            return;
        }
        mUserId = user.getId();
        mNickname = user.getNickname();
        mAvatar = user.getAvatar();
    }

    public synchronized void logout() {
        mUserId = 0;
        mNickname = null;
        mAvatar = null;
    }
}
