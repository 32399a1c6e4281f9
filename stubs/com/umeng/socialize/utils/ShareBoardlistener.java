/*
 * Stand-in for Umeng share/login's ShareBoardlistener (vendor share service, not served here): a tap
 * on a share board entry; share_media is null for a button added with ShareAction.addButton.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
