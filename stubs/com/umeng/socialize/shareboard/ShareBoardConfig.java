/*
 * Stand-in for Umeng share/login's ShareBoardConfig (vendor share service, not served here). It keeps
 * the settings; the stand-in board is always a centred list dialog, which is what the app asks for.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int position;
    private int menuItemBackgroundShape;

    public void setShareboardPostion(int position) {
        this.position = position;
    }

    public void setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
    }
}
