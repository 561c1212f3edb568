package com.norvarel.framework.core.utils;

/**
 * String helpers.
 */
public class StringUtil {

    /** Joins the parts with the separator, e.g. join(",", ["a","b"]) gives "a,b". */
    public static String join(String separator, Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }
}
