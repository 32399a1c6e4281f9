package com.zc.common.widget.drop.concat;

import android.view.View;

import com.zc.common.widget.drop.pojo.DropdownItemObject;

/**
 * What a drop-down column reports to the screen that owns it, one interface per kind of column.
 */
public interface DropdownI {

    /**
     * A one-list column, also the left list of a two-list column.
     */
    interface SingleRow {
        /**
         * An item of a one-list column was picked; the column has closed.
         */
        void onSingleChanged(DropdownItemObject item);

        /**
         * An item of the left list of a two-list column was picked; the right list now shows its
         * children and the column stays open.
         */
        void onDoubleSingleChanged(DropdownItemObject item);
    }

    /**
     * A two-list column: a parent on the left, then one of its children on the right.
     */
    interface DoubleRow {
        /**
         * A child in the right list was picked; the column has closed.
         */
        void onDoubleChanged(DropdownItemObject item);
    }

    /**
     * A column that shows a layout of the screen's own instead of lists.
     */
    interface RandomView {
        /**
         * Called once, with the inflated layout, so the screen can wire up its views.
         */
        void onRandom(View randomView);
    }
}
