package com.tellelor.omq.mvp.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts: sums, the paid/free test and display forms.
 */
public class BigDecimalHelper {

    private BigDecimalHelper() {
    }

    /**
     * a + b, a missing amount counting as 0.
     */
    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
    }

    /**
     * True when the amount is above zero (a price to pay); false for null, zero or less.
     */
    public static boolean compareToZeroBigDecimal(BigDecimal amount) {
        return amount != null && amount.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * At most two decimals, without trailing zeros: 12.50 gives "12.5", 3.00 gives "3"; null
     * gives "0".
     */
    public static String formatBigDecimalWithEnd2(BigDecimal amount) {
        if (amount == null) {
            return "0";
        }
        BigDecimal scaled = amount.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return scaled.signum() == 0 ? "0" : scaled.toPlainString();
    }

    /**
     * Exactly two decimals: 12.5 gives "12.50"; null gives "0.00".
     */
    public static String formatBigDecimalEnd2With0(BigDecimal amount) {
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
