/*
 * Input is trimmed first, so " 42 " gives 42. Every NumberFormatException, such as "1.5" or
 * "3000000000" for int, becomes 0, but a float too large to hold gives Infinity rather than 0.
 */
package com.quaveza.chirpnews.util;

/**
 * Number parsing that gives 0 for null or malformed text.
 */
public class ParseUtil {

    public static int safeParseInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float safeParseFloat(String text) {
        try {
            return text == null ? 0f : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
