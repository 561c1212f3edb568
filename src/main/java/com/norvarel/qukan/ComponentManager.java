/*
 * Keeps one process-wide registry of component names and versions, created lazily on the first
 * getInstance call. Adding a name again replaces its version. Readers get either a map of
 * per-entry copies or a compact JSON array.
 */
package com.norvarel.qukan;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("ALL")
public class ComponentManager {

    /**
     * The JVM initializes Inner only on first access, which makes creation lazy and thread-safe
     * without explicit locking.
     */
    private static class Inner {
        private static final ComponentManager instance = new ComponentManager();
    }

    public static ComponentManager getInstance() {
        return Inner.instance;
    }

    private ComponentManager() {
    }

    private final Map<String, ComponentEntity> componentMaps = new ConcurrentHashMap<>();

    public void addComponent(final String name, final String version){
        componentMaps.put(name, new ComponentEntity(version));
    }

    public Map<String, ComponentEntity> getAllComponent(){
        final Map<String, ComponentEntity> dest = new HashMap<>();
        for (Map.Entry<String, ComponentEntity> entry : componentMaps.entrySet()) {
            // Entries are cloned so callers cannot change stored versions through this map;
            // getComponent, by contrast, returns the stored entity itself.
            dest.put(entry.getKey(), ComponentEntity.clone(entry.getValue()));
        }
        return dest;
    }

    public String dumpComponentJson() {
        // An empty registry yields null rather than "[]".
        if (componentMaps.size() <= 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder("[");
        for (final Map.Entry<String, ComponentEntity> entry : componentMaps.entrySet()) {
            // Entries follow the map's iteration order, not insertion order, and values are
            // inserted as-is. For example, name "a" with version "1.0" gives {"n":"a","v":"1.0"},.
            builder.append(String.format("{\"n\":\"%s\",\"v\":\"%s\"},", entry.getKey(), entry.getValue().version));
        }
        // Drops the comma after the last entry; an empty map already returned null above.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");
        return builder.toString();
    }

    public ComponentEntity getComponent(final String name){
        return componentMaps.get(name);
    }

    public static class ComponentEntity {

        public String version;

        ComponentEntity(final ComponentEntity entity) {
            this.version = entity.version;
        }

        ComponentEntity(final String version) {
            this.version = version;
        }

        static private ComponentEntity clone(final ComponentEntity entity) {
            return new ComponentEntity(entity);
        }
    }
}
