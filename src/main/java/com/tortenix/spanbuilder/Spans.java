package com.tortenix.spanbuilder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds styled text: text() starts a piece, and size(), color() and style() style the piece
 * started last.
 */
public class Spans {

    private Spans() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private int mStart;

        public Builder text(CharSequence text) {
            mStart = mText.length();
            mText.append(text == null ? "null" : text);
            return this;
        }

        /**
         * Text size of the piece, in dp.
         */
        public Builder size(int dp) {
            return span(new AbsoluteSizeSpan(dp, true));
        }

        public Builder color(int color) {
            return span(new ForegroundColorSpan(color));
        }

        /**
         * Type style of the piece, one of TextStyle's.
         */
        public Builder style(int style) {
            return span(new StyleSpan(style));
        }

        public SpannableStringBuilder build() {
            return mText;
        }

        private Builder span(Object span) {
            mText.setSpan(span, mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
