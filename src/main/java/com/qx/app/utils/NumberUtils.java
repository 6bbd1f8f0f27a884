package com.qx.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact arithmetic on money amounts (double alone gives 0.1 * 3 = 0.30000000000000004).
 */
public class NumberUtils {

    /** Rounded half-up to 2 decimals. */
    public static double round(double value) {
        // String.valueOf gives the double's shortest decimal text, so 2.675 rounds to 2.68. new
        // BigDecimal(2.675) would see 2.67499... and give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double value, int count) {
        // The product is exact until doubleValue: 0.1 times 3 gives 0.3.
        return new BigDecimal(String.valueOf(value)).multiply(new BigDecimal(count)).doubleValue();
    }

    /** At most 2 decimals, trailing zeros dropped: 1.50 gives "1.5". */
    public static String format(double value) {
        // toPlainString, because stripTrailingZeros turns 100.00 into 1E+2; printed plainly, it is
        // "100".
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The amount times the count, formatted as {@link #format(double)}. */
    public static String formatAmount(double amount, int count) {
        return format(multiply(amount, count));
    }
}
