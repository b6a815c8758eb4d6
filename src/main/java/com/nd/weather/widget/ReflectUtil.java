/*
 * Calls a method by name and parameter types on the object's runtime class and returns its result.
 */
package com.nd.weather.widget;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtil {

	public static final Object invokeMethod(Object obj, String methodName, Class[] params, Object[] args) throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Class<?> clazz = obj.getClass();
		// getMethod finds only public methods, inherited ones included; it throws
		// NoSuchMethodException when none matches, and a null obj fails earlier at getClass.
		Method method = clazz.getMethod(methodName, params);
		method.setAccessible(true);
		// An exception thrown by the called method reaches the caller wrapped in
		// InvocationTargetException.
		return method.invoke(obj, args);
	}
}
