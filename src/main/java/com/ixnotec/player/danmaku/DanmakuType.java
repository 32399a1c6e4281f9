/*
 * Declares an annotation for fields and parameters that is kept in source only and absent from
 * compiled classes.
 */
package com.ixnotec.player.danmaku;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface DanmakuType {

}
