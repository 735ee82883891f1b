/*
 * Hands out one ReflectionCacheImpl, created when the class loads and shared by every caller.
 */
package com.melsaro.util.reflection;

public class ReflectionCacheFactory {

	protected static ReflectionCache reflectionCache = new ReflectionCacheImpl();

	public static ReflectionCache getReflectionCache() {
		return reflectionCache;
	}

}
