/*
 * Declares a key-value property store with two reserved keys for debug and logging flags and typed
 * getters that fall back to a default. getPropQuality returns the raw value or null, while
 * getProp(name) throws NotFoundException when the value is absent. The Builder fills a
 * CommonBuildProps.
 */
package com.norvarel.qukan;

import java.util.Map;

@SuppressWarnings("all")
public interface BuildProps {

    String KEY_DEBUG = "_is_debug_mode";
    String KEY_LOGGABLE = "_is_loggable";

    boolean getProp(String name, boolean defaultValue);

    Object getProp(String name) throws NotFoundException;

    Object getPropQuality(String name);

    String getProp(String name, String defaultValue);
    long getProp(String name, long defaultValue);
    int getProp(String name, int defaultValue);
    double getProp(String name, double defaultValue);

    void setProp(String key, Object value);

    Map<String, Object> getProps();


    /**
     * build hands back the same instance on every call, so props set on the Builder afterwards
     * also appear in stores it already returned.
     */
    class Builder {

        private CommonBuildProps commonBuildProps = new CommonBuildProps();

        public Builder setProp(String key, Object value) {
            commonBuildProps.setProp(key, value);
            return this;
        }

        public BuildProps build() {
            return commonBuildProps;
        }

    }

    class NotFoundException extends Exception {
        public NotFoundException() {
        }

        public NotFoundException(String message) {
            super(message);
        }

        public NotFoundException(String message, Throwable cause) {
            super(message, cause);
        }

        public NotFoundException(Throwable cause) {
            super(cause);
        }
    }
}
