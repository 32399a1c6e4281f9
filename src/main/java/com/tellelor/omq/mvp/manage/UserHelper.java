/*
 * Keeps the current user in a lazily created singleton, backed by two stores: an in-memory
 * ObjectProvider and a persisted ObjectPreference. Reads check the field first, then memory, then
 * preferences, and copy a user found in preferences into memory. Login, update and logout write or
 * clear all three layers together. Location and search history go only to preferences and are
 * never cached. Login state is derived from the user id.
 */
package com.tellelor.omq.mvp.manage;

import android.content.Context;

import com.cyririo.repository.entity.MWLocation;
import com.cyririo.repository.entity.MWSearchHistory;
import com.cyririo.repository.entity.MWUser;
import com.cyririo.repository.memory.ObjectProvider;
import com.cyririo.repository.sp.ObjectPreference;
import com.tellelor.omq.MWApplication;
import com.tellelor.omq.mvp.view.activity.login.FastLoginActivity;

public class UserHelper {

    private MWUser mUser = null;

    private UserHelper() {
        // Fills the cache when Holder first initializes, so the first getInstance call already
        // holds any stored user.
        getUser();
    }

    public static UserHelper getInstance() {
        return Holder.INSTANCE;
    }

    public MWUser getUser() {
        // The fallbacks run only while the field is null, so a logged-out helper checks both
        // stores again on each call.
        if (mUser == null) {
            mUser = ObjectProvider.sharedInstance().get(MWUser.class);
            if (mUser == null) {
                mUser = ObjectPreference.getObject(MWApplication.getAppInstance(), MWUser.class);
                if (mUser != null) {
                    // Copies a user restored from preferences into memory, so later lookups
                    // through ObjectProvider find it without reading preferences.
                    ObjectProvider.sharedInstance().set(mUser);
                }
            }
        }
        return mUser;
    }

    public void login(MWUser user) {
        // Field, memory store and preferences are all overwritten, so the three layers agree
        // afterwards.
        mUser = user;
        ObjectProvider.sharedInstance().set(mUser);
        ObjectPreference.saveObject(MWApplication.getAppInstance(), mUser);
    }

    public void loginOut() {
        // Clearing all three layers is needed, since getUser would otherwise restore the user from
        // whichever store still holds it.
        mUser = null;
        ObjectProvider.sharedInstance().remove(MWUser.class);
        ObjectPreference.clearObject(MWApplication.getAppInstance(), MWUser.class);
    }

    public void update(MWUser user) {
        mUser = user;
        ObjectProvider.sharedInstance().set(mUser);
        ObjectPreference.saveObject(MWApplication.getAppInstance(), mUser);
    }

    public void setMWLocation(MWLocation MWLocation) {
        ObjectPreference.saveObject(MWApplication.getAppInstance(), MWLocation);
    }

    public MWLocation getMWLocation() {
        return ObjectPreference.getObject(MWApplication.getAppInstance(), MWLocation.class);
    }

    public void setMWSearchHistory(MWSearchHistory MWSearchHistory) {
        ObjectPreference.saveObject(MWApplication.getAppInstance(), MWSearchHistory);
    }

    public MWSearchHistory getMWSearchHistory() {
        return ObjectPreference.getObject(MWApplication.getAppInstance(), MWSearchHistory.class);
    }

    public void clearMWSearchHistory() {
        ObjectPreference.clearObject(MWApplication.getAppInstance(), MWSearchHistory.class);
    }

    public boolean isLogin() {
        MWUser user = getUser();
        if (user == null) {
            return false;
        }
        // A stored user whose id is 0 or negative counts as logged out.
        return user.getId() > 0;
    }

    public int getUserId() {
        MWUser user = getUser();
        if (user == null) {
            // Returns 0 when no user is stored, which isLogin also treats as not logged in.
            return 0;
        }
        return user.getId();
    }

    /**
     * Returns true when logged in. Otherwise it starts FastLoginActivity with the given context
     * and returns false, so callers should carry on only on true.
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        FastLoginActivity.start(context);
        return false;
    }

    /**
     * The JVM initializes Holder once, on the first getInstance call, so the constructor runs a
     * single time and only when it is needed.
     */
    private static class Holder {
        private static final UserHelper INSTANCE = new UserHelper();
    }
}
