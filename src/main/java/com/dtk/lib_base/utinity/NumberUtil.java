/*
 * Lenient number parsing and price formatting for display strings.
 */
package com.dtk.lib_base.utinity;

import java.math.BigDecimal;

public class NumberUtil {
    /** 0 for an empty or unreadable number. */
    public static double parseDouble(String value) {
        try {
            // A null value throws on trim and, like unparsable text, ends in 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** At most two decimals, without trailing zeros: "19.90" → "19.9", "20.00" → "20". */
    public static String formatPrice(String price) {
        // The price goes through a double, is rounded half up to two places, then loses its
        // trailing zeros: "19.905" gives 19.91 and "abc" gives 0.
        BigDecimal value = BigDecimal.valueOf(parseDouble(price)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        // Whole values such as 20 end with a negative scale after stripping, and setScale(0)
        // brings them back to scale 0 before printing.
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
