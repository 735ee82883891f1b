/*
 * Memoizes reflection lookups in four concurrent maps: annotations by class, annotations by
 * method, public methods by class, and single methods by signature. Each getter reads its map
 * first. On a miss, it asks the class or method, stores the answer and returns it, and the answer
 * is kept for the life of the instance.
 */
package com.melsaro.util.reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guarda o que a reflexao achou, por classe e por metodo, para nao percorre-la de novo.
 */
@SuppressWarnings("unchecked")
public class ReflectionCacheImpl implements ReflectionCache {

	private Map<Class, Annotation[]> classAnnotations = new ConcurrentHashMap<Class, Annotation[]>();
	private Map<Method, Annotation[]> methodAnnotations = new ConcurrentHashMap<Method, Annotation[]>();
	private Map<Class, Method[]> methods = new ConcurrentHashMap<Class, Method[]>();
	private Map<String, Method> methodsBySignature = new ConcurrentHashMap<String, Method>();

	public Annotation[] getAnnotations(Class cls) {
		Annotation[] annotations = classAnnotations.get(cls);
		if (annotations == null) {
			annotations = cls.getAnnotations();
			classAnnotations.put(cls, annotations);
		}
		// Callers receive the stored array itself, so changing its elements changes what later
		// calls return.
		return annotations;
	}

	public Annotation[] getAnnotations(Method method) {
		Annotation[] annotations = methodAnnotations.get(method);
		if (annotations == null) {
			annotations = method.getAnnotations();
			methodAnnotations.put(method, annotations);
		}
		return annotations;
	}

	public <A extends Annotation> A getAnnotation(Class cls, Class<A> annotationClass) {
		return find(getAnnotations(cls), annotationClass);
	}

	public boolean isAnnotationPresent(Class cls, Class<? extends Annotation> annotationClass) {
		return find(getAnnotations(cls), annotationClass) != null;
	}

	public boolean isAnnotationPresent(Method method, Class<? extends Annotation> annotationClass) {
		return find(getAnnotations(method), annotationClass) != null;
	}

	public Method[] getMethods(Class cls) throws SecurityException {
		Method[] found = methods.get(cls);
		if (found == null) {
			found = cls.getMethods();
			methods.put(cls, found);
		}
		return found;
	}

	public Method getMethod(Class cls, String methodName, Class... parameterTypes) throws NoSuchMethodException, SecurityException {
		// The key joins class name, method name and parameter types. For example, String.class,
		// "substring", int.class gives "java.lang.String#substring[int]".
		String signature = cls.getName() + "#" + methodName + Arrays.toString(parameterTypes);
		Method method = methodsBySignature.get(signature);
		if (method == null) {
			// A missing method throws NoSuchMethodException here, before anything is stored.
			method = cls.getMethod(methodName, parameterTypes);
			methodsBySignature.put(signature, method);
		}
		return method;
	}

	private static <A extends Annotation> A find(Annotation[] annotations, Class<A> annotationClass) {
		// Returns the first annotation that is an instance of annotationClass, or null when none
		// is.
		for (Annotation annotation : annotations) {
			if (annotationClass.isInstance(annotation))
				return (A) annotation;
		}
		return null;
	}

}
