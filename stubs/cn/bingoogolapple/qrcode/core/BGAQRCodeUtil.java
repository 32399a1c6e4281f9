package cn.bingoogolapple.qrcode.core;

import android.content.Context;

/** Replacement for BGAQRCode's BGAQRCodeUtil (cn.bingoogolapple.qrcode, not served): dp to pixels. */
public class BGAQRCodeUtil {

    public static int dp2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
