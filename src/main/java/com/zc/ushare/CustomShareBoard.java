/*
 * Shows a bottom share panel in a popup with WeChat, WeChat Moments, QQ and Sina Weibo entries,
 * and sends content to the chosen platform through the UMeng share SDK. Each constructor stores
 * one set of content and then calls initView, which inflates the layout, wires the click handlers
 * and sets up the popup. A tap runs onClick, which checks that the target app is installed, calls
 * shareApp and dismisses the panel. shareApp picks the payload from the stored fields, and
 * CustomShareListener reports the outcome as toasts, using getPlatformStr for platform names.
 */
package com.zc.ushare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zc.R;

import java.lang.ref.WeakReference;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because initView, shareApp and onClick all cast it. Any other Context
     * fails with a ClassCastException.
     */
    private Context context;
    private UMShareListener mShareListener;

    private String bodyStr;
    private String title;
    private String url;

    /**
     * Drawable resource id for the link thumbnail. A value of 0 means no thumbnail, and 0 is what
     * the constructors without this parameter leave.
     */
    private int log_res;
    /**
     * Preview shown in the popup's capture view. Only the bitmap constructor sets it, so boards
     * built with text leave the view without an image.
     */
    Bitmap mShowBm;
    /**
     * Image to share. When it is non-null, shareApp sends it and ignores url and bodyStr.
     */
    Bitmap mShareBm;

    public CustomShareBoard(Context context, Bitmap showBm, Bitmap shareBm) {
        super(context);
        this.context = context;
        this.mShowBm = showBm;
        this.mShareBm = shareBm;
        initView(context);
    }

    /**
     * Text-only content: url stays null, so shareApp sends bodyStr as plain text.
     */
    public CustomShareBoard(Context context, String bodyStr) {
        super(context);
        this.context = context;
        this.bodyStr = bodyStr;
        initView(context);
    }

    /**
     * Link content: shareApp builds a web card from url, title and bodyStr, with no thumbnail
     * because log_res stays 0.
     */
    public CustomShareBoard(Context context, String title, String bodyStr, String url) {
        super(context);
        this.context = context;
        this.bodyStr = bodyStr;
        this.url = url;
        this.title = title;
        initView(context);
    }

    public CustomShareBoard(Context context, String title, String bodyStr, String url, int log_res) {
        super(context);
        this.context = context;
        this.bodyStr = bodyStr;
        this.url = url;
        this.title = title;
        this.log_res = log_res;
        initView(context);
    }

    private void initView(Context context) {
        // The listener is built from the same context, so that context must be an Activity here
        // too.
        mShareListener = new CustomShareListener((Activity) context);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.pop_share_custom_board, null);
        rootView.findViewById(R.id.ll_wechat).setOnClickListener(this);
        rootView.findViewById(R.id.ll_wechat_wxcircle).setOnClickListener(this);
        rootView.findViewById(R.id.ll_qq).setOnClickListener(this);
        rootView.findViewById(R.id.ll_sina).setOnClickListener(this);
        ImageView iv = (ImageView) rootView.findViewById(R.id.iv_share_capture);

        setContentView(rootView);
        // Runs after the content view is set. With the text constructors mShowBm is null, which
        // leaves the view empty.
        iv.setImageBitmap(mShowBm);

        // The panel is full width and as tall as its content. It is focusable so that it receives
        // input while it is shown.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.SharePopWinAnimStyle);
        // The backdrop is black with alpha 0xb0 out of 0xff, so the screen behind stays partly
        // visible.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // Dismiss when the touch is released above the bottom panel
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Coordinates are in rootView space. For example, if ll_pop_bottom starts at
                // y=400, lifting the finger at y=250 closes the popup and lifting at y=450 leaves
                // it open. Taps on the share entries are consumed by those clickable views first.
                int height = rootView.findViewById(R.id.ll_pop_bottom).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every event is consumed, so this listener also receives the ACTION_UP that
                // follows a down event.
                return true;
            }
        });
    }

    /**
     * Sends the image built from mShareBm when there is one, otherwise a web link built from url,
     * title and bodyStr, or else the plain bodyStr text. The result is reported to mShareListener.
     */
    private void shareApp(SHARE_MEDIA shareMedia) {
        ShareAction action = new ShareAction((Activity) context)
                .setPlatform(shareMedia)
                .setCallback(mShareListener);
        // The order of checks sets the precedence: image first, then link, then text. For example,
        // a board built with a bitmap ignores url even if url is set.
        if (mShareBm != null) {
            action.withMedia(new UMImage(context, mShareBm));
        } else if (url != null) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(bodyStr);
            if (log_res != 0) {
                web.setThumb(new UMImage(context, log_res));
            }
            action.withMedia(web);
        } else {
            action.withText(bodyStr);
        }
        // Sends the share. The outcome is reported to the mShareListener set above.
        action.share();
    }

    @Override
    public void onClick(View v) {
        // Every branch has the same shape: check the app, then either share or show an
        // install-check toast, then dismiss. If the SDK throws, the exception is printed and the
        // popup is still dismissed.
        final int id = v.getId();
        if (id == R.id.ll_wechat) {
            try {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareApp(SHARE_MEDIA.WEIXIN);
                } else {
                    Toast.makeText(context, "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        } else if (id == R.id.ll_wechat_wxcircle) {
            try {
                // Moments is served by the WeChat app, so the install check uses WEIXIN while the
                // share targets WEIXIN_CIRCLE.
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
                    shareApp(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    Toast.makeText(context, "请检查微信是否安装", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        } else if (id == R.id.ll_qq) {
            try {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
                    shareApp(SHARE_MEDIA.QQ);
                } else {
                    Toast.makeText(context, "请检查QQ是否安装", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        } else if (id == R.id.ll_sina) {
            try {
                if (UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.SINA)) {
                    shareApp(SHARE_MEDIA.SINA);
                } else {
                    Toast.makeText(context, "请检查新浪微博是否安装", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                dismiss();
            }
        }
    }

    /**
     * Reports share outcomes as toasts. It holds the Activity through a WeakReference, so a
     * pending callback does not keep the Activity strongly reachable.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mWeakContext;

        private CustomShareListener(Activity activity) {
            mWeakContext = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Matched by enum name rather than by constant. A WeChat favourite gets its own
            // success message, which shows the raw enum name.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mWeakContext.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list finish without a success toast. onError repeats the same
                // list.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mWeakContext.get(), getPlatformStr(platform) + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mWeakContext.get(), getPlatformStr(platform) + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The error message is only logged, at debug level under the tag throw, and only
                // for platforms that also got a failure toast.
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Unlike onResult and onError, a cancel shows a toast for every platform.
            Toast.makeText(mWeakContext.get(), getPlatformStr(platform) + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives display names for the four platforms on the board plus QZONE. Any other platform
     * yields null.
     */
    private static String getPlatformStr(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SINA) {
            return "新浪";
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            return "微信";
        } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "朋友圈";
        } else if (platform == SHARE_MEDIA.QQ) {
            return "QQ";
        } else if (platform == SHARE_MEDIA.QZONE) {
            return "QQ空间";
        }
        return null;
    }
}
