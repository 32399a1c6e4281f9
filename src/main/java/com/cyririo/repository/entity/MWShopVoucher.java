package com.cyririo.repository.entity;

import java.util.List;

/**
 * An offline voucher order with the vouchers it left.
 */
public class MWShopVoucher {
    private MWOrder order;
    private List<Voucher> voucherList;

    public MWOrder getOrder() {
        return order;
    }

    public List<Voucher> getVoucherList() {
        return voucherList;
    }

    /**
     * A voucher level and how many of it are unused.
     */
    public static class Voucher {
        private String level_name;
        private int count;

        public String getLevel_name() {
            return level_name;
        }

        public int getCount() {
            return count;
        }
    }
}
