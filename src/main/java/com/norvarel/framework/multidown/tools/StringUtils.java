/*
 * True only for null or a zero-length string; whitespace counts as content.
 */
package com.norvarel.framework.multidown.tools;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() < 1;
    }
}
