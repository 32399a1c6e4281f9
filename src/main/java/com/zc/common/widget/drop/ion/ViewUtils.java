package com.zc.common.widget.drop.ion;

import android.view.View;

import com.zc.common.widget.drop.view.DropdownColumnView;

import java.lang.reflect.Field;

/**
 * Fills the @ViewInject fields of a fragment from its view tree.
 */
public class ViewUtils {

    /**
     * Every field of the fragment's class marked @ViewInject(id) gets rootView's view with that
     * id. The drop-down columns among them are given the mask, the view they show behind them
     * while open.
     */
    public static void injectFragmentViews(Object fragment, View rootView, View mask) {
        for (Field field : fragment.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            View view = rootView.findViewById(inject.value());
            try {
                field.setAccessible(true);
                field.set(fragment, view);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot inject field " + field.getName(), e);
            }
            if (view instanceof DropdownColumnView) {
                ((DropdownColumnView) view).setMask(mask);
            }
        }
    }
}
