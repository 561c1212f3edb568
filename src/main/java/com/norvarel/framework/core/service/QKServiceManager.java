package com.norvarel.framework.core.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the app's service implementations, looked up by their interface.
 */
public class QKServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> service, T implementation) {
        SERVICES.put(service, implementation);
    }

    /** The implementation registered for the interface, or null when there is none. */
    public static <T> T get(Class<T> service) {
        return service.cast(SERVICES.get(service));
    }
}
