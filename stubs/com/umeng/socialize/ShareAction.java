/*
 * Stand-in for Umeng share/login's ShareAction (vendor share service, not served here: it shares
 * through the WeChat, QQ and Weibo apps). open() shows the share board as a list dialog of the
 * display list and the added buttons and hands a tap to the board listener; share() reports
 * success for what it was given to the callback (onStart, then onResult), on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> entries = new ArrayList<>();
    /** Parallel to entries: the platform of each, null for an added button. */
    private final List<SHARE_MEDIA> entryPlatforms = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA p : platforms) {
            entries.add(new SnsPlatform(label(p)));
            entryPlatforms.add(p);
        }
        return this;
    }

    /**
     * Adds a board entry. showWord names its label's string resource (the label is showWord
     * itself when there is no such resource); the icons are not drawn by this stand-in.
     */
    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        entries.add(new SnsPlatform(showWord));
        entryPlatforms.add(null);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            String word = entries.get(i).mShowWord;
            int res = entryPlatforms.get(i) != null ? 0
                    : activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels[i] = res != 0 ? activity.getString(res) : word;
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, (dialog, which) -> {
                    if (boardListener != null) {
                        boardListener.onclick(entries.get(which), entryPlatforms.get(which));
                    }
                })
                .show();
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        UMShareListener listener = callback;
        SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(target);
            listener.onResult(target);
        });
    }

    private static String label(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case SINA:
                return "新浪微博";
            default:
                return platform.name();
        }
    }
}
