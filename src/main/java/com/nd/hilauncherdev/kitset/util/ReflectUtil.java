package com.nd.hilauncherdev.kitset.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches fields and methods that older Android versions lack. Failures propagate to the caller.
 */
public class ReflectUtil {

    /** Value of the public field name of obj (inherited ones included). */
    public static Object getField(Object obj, String name) throws Exception {
        Field field = obj.getClass().getField(name);
        return field.get(obj);
    }

    /** Calls method on target with args and returns its result. */
    public static Object invokeMethod(Method method, Object target, Object[] args) throws Exception {
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
