/*
 * Returns the Class at position index among the direct superclass's type arguments, or
 * Object.class when the superclass is not parameterized or index is out of range.
 */
package tv.rr.app.ugc.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
public class ClassUtils {

	public static Class<Object> getSuperClassGenericType(Class clazz, int index) {
		Type genType = clazz.getGenericSuperclass();
		if (!(genType instanceof ParameterizedType)) {
			return Object.class;
		}
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		if (index >= params.length || index < 0) {
			return Object.class;
		}
		// Type variables and nested generics such as List<String> are not Class instances, so they
		// also yield Object.class.
		if (!(params[index] instanceof Class)) {
			return Object.class;
		}
		return (Class) params[index];
	}
}
