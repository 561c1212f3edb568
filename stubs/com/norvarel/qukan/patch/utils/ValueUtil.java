// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: value helper.
package com.norvarel.qukan.patch.utils;

public class ValueUtil {
    /** Null-safe equality. */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
