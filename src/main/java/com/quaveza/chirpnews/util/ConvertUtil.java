package com.quaveza.chirpnews.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts for display: below ten thousand as they are, above in 万 or 亿 with one decimal.
 */
public class ConvertUtil {

    public static String convertCommonNumber(int number) {
        return convertCommonNumber((long) number);
    }

    public static String convertCommonNumber(long number) {
        if (Math.abs(number) < 10000L) {
            return String.valueOf(number);
        }
        if (Math.abs(number) < 100000000L) {
            return oneDecimal(number, 10000L) + "万";
        }
        return oneDecimal(number, 100000000L) + "亿";
    }

    private static String oneDecimal(long number, long unit) {
        return BigDecimal.valueOf(number).divide(BigDecimal.valueOf(unit), 1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString();
    }
}
