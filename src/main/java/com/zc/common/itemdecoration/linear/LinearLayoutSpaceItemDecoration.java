/*
 * Builder keeps the superclass builder's defaults of 5 dp and a vertical list, and is the only way
 * to create this type since its constructor is private.
 */
package com.zc.common.itemdecoration.linear;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The "no first" form of {@link LinearLayoutSpaceItemDecoration_}: gaps only between items, none
 * before the first one.
 */
public class LinearLayoutSpaceItemDecoration extends LinearLayoutSpaceItemDecoration_ {

    private LinearLayoutSpaceItemDecoration(int spaceSize, int orientation) {
        // skipFirst is true, so position 0 gets an empty rect and every later item the full gap.
        super(spaceSize, orientation, true);
    }

    public static class Builder {
        private int spaceSize = 5;
        private int orientation = LinearLayoutManager.VERTICAL;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public LinearLayoutSpaceItemDecoration build() {
            return new LinearLayoutSpaceItemDecoration(spaceSize, orientation);
        }
    }
}
