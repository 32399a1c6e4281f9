/*
 * Stand-in for the Polyv VOD SDK's BitRateEnum (vendor SDK, not served here): the bit rates a Polyv
 * video is encoded in, 1 to 3, by name.
 */
package com.easefun.polyvsdk;

public enum BitRateEnum {
    liuChang(1, "流畅"), gaoQing(2, "高清"), chaoQing(3, "超清");

    private final int num;
    private final String name;

    BitRateEnum(int num, String name) {
        this.num = num;
        this.name = name;
    }

    /** The names of the bit rates a video with dfNum definitions has (bit rates 1 to dfNum). */
    public static String[] getBitRateNameArray(int dfNum) {
        BitRateEnum[] all = values();
        int n = Math.max(0, Math.min(dfNum, all.length));
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = all[i].name;
        }
        return names;
    }
}
