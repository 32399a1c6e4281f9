/*
 * Each constant equals the Typeface style of the same name, the int StyleSpan takes; the private
 * constructor keeps the class from being instantiated.
 */
package com.tortenix.spanbuilder;

import android.graphics.Typeface;

/**
 * Type styles for Spans.Builder#style.
 */
public class TextStyle {

    public static final int NORMAL = Typeface.NORMAL;
    public static final int BOLD = Typeface.BOLD;
    public static final int ITALIC = Typeface.ITALIC;
    public static final int BOLD_ITALIC = Typeface.BOLD_ITALIC;

    private TextStyle() {
    }
}
