package com.norvarel.qukan.ui.utils;

/**
 * Digits in display texts: MultiScrollNumberView shows a text such as "1,234" one character a
 * view, and compares the digits it shows with the number a new text holds.
 */
public class NumberUtils {

    /** The number the text's digits make, other characters skipped: "1,234" gives 1234; no digit gives 0. */
    public static long getNumber(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** True for a non-empty text of digits only. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }
}
