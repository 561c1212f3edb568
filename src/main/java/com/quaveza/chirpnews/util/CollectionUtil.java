/*
 * Null-tolerant checks: a null collection counts as empty and has a count of 0, so callers need no
 * separate null test.
 */
package com.quaveza.chirpnews.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getCount(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
