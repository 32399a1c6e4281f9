package com.tellelor.omq.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import org.xml.sax.XMLReader;

/**
 * Handles the HTML tags that Html.fromHtml leaves out: code and pre are shown in a monospace
 * font, center is centred. Any other unknown tag is dropped and its text kept.
 */
public class HtmlTagHandler implements Html.TagHandler {

    /**
     * textView is the view the text goes into; the tags handled here need nothing from it.
     */
    public HtmlTagHandler(TextView textView) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("code") || tag.equalsIgnoreCase("pre")) {
            if (opening) {
                start(output, new Monospace());
            } else {
                end(output, Monospace.class, new TypefaceSpan("monospace"));
            }
        } else if (tag.equalsIgnoreCase("center")) {
            if (opening) {
                start(output, new Center());
            } else {
                end(output, Center.class, new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER));
            }
        }
    }

    /**
     * An opening tag leaves a marker where its text starts.
     */
    private static void start(Editable output, Object marker) {
        int length = output.length();
        output.setSpan(marker, length, length, Spanned.SPAN_MARK_MARK);
    }

    /**
     * The closing tag replaces the last marker by the span, over the text in between.
     */
    private static <T> void end(Editable output, Class<T> markerType, Object span) {
        int length = output.length();
        T[] markers = output.getSpans(0, length, markerType);
        if (markers.length == 0) {
            return;
        }
        T marker = markers[markers.length - 1];
        int start = output.getSpanStart(marker);
        output.removeSpan(marker);
        if (start < length) {
            output.setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static class Monospace {
    }

    private static class Center {
    }
}
