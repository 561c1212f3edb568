/*
 * Holds NameValuePair, an immutable name and value string for a request parameter; the constructor
 * accepts null for either.
 */
package com.norvarel.framework.core.utils;

/**
 * Name/value pairs of request parameters.
 */
public class NameValueUtils {

    public static class NameValuePair {
        private final String name;
        private final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
