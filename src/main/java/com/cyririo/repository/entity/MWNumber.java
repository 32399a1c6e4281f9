/*
 * Wraps one public, mutable start number that is set at construction.
 */
package com.cyririo.repository.entity;

public class MWNumber {
    public int start_num;

    public MWNumber(int start_num) {
        this.start_num = start_num;
    }
}
