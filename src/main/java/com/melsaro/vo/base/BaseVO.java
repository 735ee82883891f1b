/*
 * Abstract base for the value objects. Identity comes from the subclass's getCod, so equals and
 * hashCode look only at the class name and that code. getPropertyValue reads a getter by a
 * case-insensitive property name, using the method list from the reflection cache.
 */
package com.melsaro.vo.base;

import com.melsaro.util.reflection.ReflectionCacheFactory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.lang.reflect.Method;

@XStreamAlias("BaseVO")
public abstract class BaseVO implements Serializable {

	private static final long serialVersionUID = -8717210495722827717L;

	public abstract Long getCod();

	public boolean equals(final Object obj) {

		// Classes must match by full name, so an object of another class is never equal, even with
		// the same cod.
		if (obj != null && obj.getClass().getName().equals(this.getClass().getName())) {

			if ((((BaseVO) obj).getCod() == null) && (this.getCod() != null)) {
				return false;
			} else if ((((BaseVO) obj).getCod() != null) && (this.getCod() == null)) {
				return false;
			} else if ((((BaseVO) obj).getCod() == null) && (this.getCod() == null)) {
				// Two objects that both have a null cod count as equal.
				return true;
			} else if (!((BaseVO) obj).getCod().equals(this.getCod())) {
				return false;
			} else {
				return true;
			}

		}

		return false;

	}

	public int hashCode() {

		if (getCod() != null)
			return getCod().hashCode();
		// A null cod hashes to 0, which fits equals treating all null cods alike.
		return 0;

	}

	public String getComboString() {
		return getClass().getName() + " nao overrideou getComboString()";
	}

	public String getPropertyValue(final String propertyName) {

		Method[] methodList = ReflectionCacheFactory.getReflectionCache().getMethods(getClass());
		for (int i = 0; i < methodList.length; i++) {
			Method method = methodList[i];
			String methodName = method.getName().toLowerCase();
			// For example, the property "Name" becomes "getname" and matches getName() once that
			// name is lowercased.
			String propertyGetMethod = new StringBuilder("get").append(propertyName).toString().toLowerCase();
			if (propertyGetMethod.equals(methodName)) {
				try {
					Object value = method.invoke(this);
					// A null result moves on to the next method. If no matching getter gives a
					// value, the method returns null.
					if (value == null)
						continue;
					return value.toString();
				} catch (Exception e) {
					// A failed call is printed, and the search goes on with the remaining methods.
					e.printStackTrace();
				}
			}
		}

		return null;

	}

}
