package com.norvarel.framework.core.utils;

import java.lang.reflect.Field;

/**
 * Reflection helpers.
 */
public class ClassUtil {

    /** The value of a field, private or inherited, of obj; NoSuchFieldException when no class declares it. */
    public static Object getField(Object obj, String name) throws NoSuchFieldException, IllegalAccessException {
        for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(obj);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
