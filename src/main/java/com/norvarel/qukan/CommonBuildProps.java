/*
 * Backs BuildProps with a concurrent map and stores values as given, converting them only on read.
 * Every typed getter reads through getPropQuality, so a subclass that overrides that one method
 * changes the lookup for all of them. Numbers are narrowed through Number, booleans come from a
 * Boolean or a parsed String, and strings come from concatenation.
 */
package com.norvarel.qukan;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("ALL")
public class CommonBuildProps implements BuildProps {

    /**
     * ConcurrentHashMap rejects null keys and values, so setProp, the map constructor and copyFrom
     * throw NullPointerException on a null entry, and a lookup with a null name throws too.
     */
    protected final Map<String, Object> props = new ConcurrentHashMap<>();

    public CommonBuildProps() {
    }

    public CommonBuildProps(final Map<String, Object> props) {
        if (props != null && !props.isEmpty()) {
            this.props.putAll(props);
        }
    }

    /**
     * Merges into the existing entries and overwrites duplicates; keys missing from the source are
     * kept.
     */
    public void copyFrom(final BuildProps buildProps) {
        final Map<String, Object> props = buildProps.getProps();
        if (props != null && !props.isEmpty()) {
            this.props.putAll(props);
        }
    }

    @Override
    public Map<String, Object> getProps() {
        // Returns a copy so callers cannot change the store through the returned map.
        return new ConcurrentHashMap<String, Object>(props);
    }

    @Override
    public Object getProp(final String name) throws NotFoundException {
        Object propName = getPropQuality(name);
        if (propName == null) {
            throw new NotFoundException("Cannot Found Prop " + name);
        }
        return propName;
    }

    @Override
    public Object getPropQuality(final String name) {
        return props.get(name);
    }

    @Override
    public String getProp(final String name, final String defaultValue) {
        final Object propName = getPropQuality(name);
        if (propName != null) {
            // Any stored type is turned into text; for example, an Integer 5 gives "5".
            return "" + propName;
        }
        return defaultValue;
    }

    @Override
    public long getProp(String name, long defaultValue) {
        final Object propName = getPropQuality(name);
        if (propName == null) return defaultValue;
        if (Number.class.isInstance(propName)) {
            // longValue truncates, so a Double 3.9 returns 3. A String such as "42" is not parsed
            // and throws instead.
            return ((Number) propName).longValue();
        }
        throw new NumberFormatException(String.valueOf(propName.getClass()) + " 不能转化为数字类型！！！！");
    }

    @Override
    public int getProp(String name, int defaultValue) {
        final Object propName = getPropQuality(name);

        if (propName == null) return defaultValue;

        if (Number.class.isInstance(propName)) {
            // intValue narrows without a check: a Long 4294967297 gives 1.
            return ((Number) propName).intValue();
        }
        throw new NumberFormatException(String.valueOf(propName.getClass()) + " 不能转化为数字类型！！！！");
    }

    @Override
    public double getProp(String name, double defaultValue) {
        final Object propName = getPropQuality(name);

        if (propName == null) return defaultValue;

        if (Number.class.isInstance(propName)) {
            return ((Number) propName).doubleValue();
        }
        throw new NumberFormatException(String.valueOf(propName.getClass()) + " 不能转化为数字类型！！！！");
    }

    @Override
    public void setProp(final String key, final Object value) {
        props.put(key, value);
    }

    @Override
    public boolean getProp(String name, boolean defaultValue) {
        final Object propName = getPropQuality(name);
        if (propName == null) return defaultValue;
        if (Boolean.class.isInstance(propName)) {
            return ((Boolean) propName).booleanValue();
        }
        if (String.class.isInstance(propName)) {
            // parseBoolean ignores case and gives false for any text other than "true", so a
            // stored "yes" yields false rather than the default.
            return Boolean.parseBoolean("" + propName);
        }
        // Other types, such as an Integer 1, throw here instead of returning the default.
        throw new UnsupportedOperationException();
    }

}
