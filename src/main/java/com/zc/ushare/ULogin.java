/*
 * Holds a third-party login result: user id, name, avatar URL and two union ids, all fixed at
 * construction. The union id getters return "xx" in place of a null or empty value, so callers
 * always get a non-empty string.
 */
package com.zc.ushare;

import android.text.TextUtils;

public class ULogin {

    private String uid;
    private String name;
    private String iconurl;

    private String unionid;
    private String mWxunionid;

    public ULogin(String uid, String name, String iconurl) {
        this.uid = uid;
        this.name = name;
        this.iconurl = iconurl;
    }

    /**
     * The parameter order differs from the field order: uid comes first, then unionid, then
     * mWxunionid.
     */
    public ULogin(String uid, String unionid, String mWxunionid, String name, String iconurl) {
        this.uid = uid;
        this.mWxunionid = mWxunionid;
        this.unionid = unionid;
        this.name = name;
        this.iconurl = iconurl;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionid() {
        return TextUtils.isEmpty(unionid) ? "xx" : unionid;
    }

    public String getmWxunionid() {
        return TextUtils.isEmpty(mWxunionid) ? "xx" : mWxunionid;
    }

    public String getName() {
        return name;
    }

    public String getIconurl() {
        return iconurl;
    }

}
