package com.zc.common.widget.drop.utils;

/**
 * The same set-up as DropdownUtils, under the name the voucher list uses. Only one column is
 * open at a time in the whole app, so both close the same one.
 */
public class DropdownUtils2 extends DropdownUtils {
}
