package com.tellelor.omq.mvp.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds the header and empty views that list screens hand to their adapters.
 */
public class ViewHelper {

    /**
     * Inflates a list header. The list view is only used for the layout parameters; the header is
     * not attached to it.
     */
    public static View getHeaderView(Context context, int layoutId, View list) {
        ViewGroup parent = list instanceof ViewGroup ? (ViewGroup) list : null;
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    /**
     * A full-width view with the message centred in grey, shown by a list that has no rows.
     */
    public static View getEmptyView(Context context, String message) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setText(message);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
