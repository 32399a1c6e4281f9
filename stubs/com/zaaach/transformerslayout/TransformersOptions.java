package com.zaaach.transformerslayout;

/**
 * Replacement for TransformersLayout's TransformersOptions (not served): rows and columns of the
 * grid; TransformersLayout.apply(null) takes two rows of five.
 */
public class TransformersOptions {

    final int lines;
    final int spanCount;

    public TransformersOptions(int lines, int spanCount) {
        this.lines = lines;
        this.spanCount = spanCount;
    }
}
