package com.zennoren.apolloplatform.lib.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches the declared members, private ones too, of an object's class and its superclasses.
 * Failures are thrown as RuntimeException.
 */
public class ReflectionUtils {

	public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object[] args) {
		for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
			try {
				Method method = cls.getDeclaredMethod(methodName, parameterTypes);
				method.setAccessible(true);
				return method.invoke(obj, args);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("No method " + methodName + " in " + obj.getClass().getName());
	}

	/** The parameter types are the classes of args; null args call a method without parameters. */
	public static Object invokeMethod(Object obj, String methodName, Object[] args) {
		Class<?>[] parameterTypes = new Class<?>[args == null ? 0 : args.length];
		for (int i = 0; i < parameterTypes.length; i++) {
			parameterTypes[i] = args[i].getClass();
		}
		return invokeMethod(obj, methodName, parameterTypes, args);
	}

	public static Object getFieldValue(Object obj, String fieldName) {
		try {
			return getField(obj, fieldName).get(obj);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void setFieldValue(Object obj, String fieldName, Object value) {
		try {
			getField(obj, fieldName).set(obj, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static Field getField(Object obj, String fieldName) {
		for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
			try {
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new RuntimeException("No field " + fieldName + " in " + obj.getClass().getName());
	}
}
