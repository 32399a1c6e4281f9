package cn.qqtheme.framework.util;

import android.content.Context;

/** Replacement for AndroidPicker's ConvertUtils (cn.qqtheme.framework, not served): dp to pixels. */
public class ConvertUtils {

    public static int toPx(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
