package com.zc.common.widget.drop.ion;

/**
 * The same injection as ViewUtils, under the name the voucher list uses.
 */
public class ViewUtils2 extends ViewUtils {
}
