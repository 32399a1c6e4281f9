package com.zc.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
public class RxTextUtils {

    private RxTextUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mText = new SpannableStringBuilder();
        private int mStart;

        Builder(CharSequence text) {
            append(text);
        }

        /**
         * Appends a new piece; the setters that follow style it.
         */
        public Builder append(CharSequence text) {
            mStart = mText.length();
            mText.append(text == null ? "" : text);
            return this;
        }

        public Builder setForegroundColor(int color) {
            mText.setSpan(new ForegroundColorSpan(color), mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /**
         * Makes the piece clickable; the TextView needs a LinkMovementMethod for taps to reach it.
         */
        public Builder setClickSpan(ClickableSpan span) {
            mText.setSpan(span, mStart, mText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public void into(TextView textView) {
            textView.setText(mText);
        }
    }
}
