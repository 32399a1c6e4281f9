/*
 * Stand-in for Umeng share/login's SHARE_MEDIA (vendor share service, not served here): the
 * platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS, EMAIL, MORE, FLICKR, FOURSQUARE, TUMBLR, POCKET,
    PINTEREST, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
