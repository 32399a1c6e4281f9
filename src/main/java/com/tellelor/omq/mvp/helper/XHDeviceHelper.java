package com.tellelor.omq.mvp.helper;

import java.lang.reflect.Method;

/**
 * 设备信息帮助类
 */
public class XHDeviceHelper {

    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";

    /**
     * The EMUI version of a Huawei system (e.g. "EmotionUI_9.1.0"), read from the system property
     * ro.build.version.emui. Any other system has no such property, and this returns "".
     */
    public static String getEmuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, KEY_EMUI_VERSION, "");
        } catch (Exception e) {
            return "";
        }
    }
}
