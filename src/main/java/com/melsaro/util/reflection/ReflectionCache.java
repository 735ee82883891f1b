/*
 * Declares annotation and method lookups on classes and methods, with the same shapes as the
 * java.lang.reflect calls, so callers can go through one shared object.
 */
package com.melsaro.util.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public interface ReflectionCache {
	
	public Annotation[] getAnnotations(Class cls);
	
	public Annotation[] getAnnotations(Method method);
	
	public <A extends Annotation> A getAnnotation(Class cls, Class<A> annotationClass);
	
	public boolean isAnnotationPresent(Class cls, Class<? extends Annotation> annotationClass);

	public boolean isAnnotationPresent(Method method, Class<? extends Annotation> annotationClass);
	
	public Method[] getMethods(Class cls) throws SecurityException;

	/**
	 * The trailing parameter types select among overloads, just as in Class.getMethod.
	 */
	public Method getMethod(Class cls, String methodName, Class... parameterTypes) throws NoSuchMethodException, SecurityException;

}
