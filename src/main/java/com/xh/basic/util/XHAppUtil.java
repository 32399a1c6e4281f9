/*
 * Formats values for display: prefixes relative image paths with the image host, caps view counts
 * and joins image URLs with semicolons.
 */
package com.xh.basic.util;

import android.text.TextUtils;

import com.xh.basic.Config;

import java.util.List;

public class XHAppUtil {


    public static String formatImageURL(String url) {
        // The scheme test matches "http:" anywhere in the string. Null or empty input comes back
        // unchanged, while "/a.png" becomes APP_IMG_HEAD + "/a.png".
        if (!TextUtils.isEmpty(url) && !url.contains("http:") && !url.contains("https:")) {

            return Config.APP_IMG_HEAD + url;
        } else {

            return url;
        }
    }

    public static String formatViewCount(int count) {
        // 1000 and above show as "999+"; negative counts pass through.
        if (count > 999) {
            return "999+";
        } else {
            return String.valueOf(count);
        }

    }

    public static String formatImglistToString(List<String> urls) {
        if (urls == null) return null;
        StringBuilder sb = new StringBuilder();
        // The separator goes before every element but the first, so ["a","b"] gives "a;b" and an
        // empty list gives "".
        boolean isFirst = true;
        for (String url : urls) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append(";");
            }
            sb.append(url);
        }
        return sb.toString();
    }
}
