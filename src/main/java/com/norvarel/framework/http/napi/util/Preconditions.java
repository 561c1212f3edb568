/*
 * checkNotNull hands its argument back unchanged, or throws NullPointerException with the given
 * message for null, so it fits inline.
 */
package com.norvarel.framework.http.napi.util;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
