/*
 * Declares a callback that receives data of type T through onDataObtain and answers isValid.
 */
package com.ixnotec.player.danmaku;

public interface OnDanmakuListener<T> {

    boolean isValid();

    void onDataObtain(T data);

}
