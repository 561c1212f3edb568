// Stand-in for the hot-patch SDK (com.norvarel.qukan.patch), a vendor SDK not served: field access by reflection
// (the framework's cold-start report hooks the main thread's handler with it).
package com.norvarel.qukan.patch.utils;

import java.lang.reflect.Field;

/**
 * Field access by reflection.
 */
public class ReflectUtil {

    /** The named field of the object's class or a superclass, made accessible. */
    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            try {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name + " not found in " + instance.getClass());
    }

    /** Sets the field declared by the class on the object. */
    public static void setField(Class<?> clazz, Object instance, String name, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        field.set(instance, value);
    }
}
