package com.obriren.bb2.gui.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Bean access by property name, used where table columns and print options name the value
 * objects' properties in text.
 */
public class ReflectUtil {
	private static final Logger logger = Logger.getLogger(ReflectUtil.class);

	/**
	 * Reads a property through its getter ("get" or "is"), or a public field of that name. A
	 * dotted name such as "pk.itemNumber" is followed step by step; null anywhere gives null.
	 */
	public static Object getObjectBeanValue(Object bean, String property) {
		if (bean == null || property == null) {
			return null;
		}
		Object value = bean;
		// split takes a regular expression, so the dot is escaped; a bare "." would match every
		// character.
		for (String name : property.split("\\.")) {
			if (value == null) {
				return null;
			}
			// A getter takes precedence over a public field of the same name.
			Method getter = findGetter(value.getClass(), name);
			try {
				if (getter != null) {
					value = getter.invoke(value);
				} else {
					// getField finds public fields only, inherited ones included. A missing field
					// ends in the catch below.
					Field field = value.getClass().getField(name);
					value = field.get(value);
				}
			} catch (Exception ex) {
				// Any failure, including an unknown property, becomes an IllegalArgumentException
				// naming the step and the class.
				throw new IllegalArgumentException("Cannot read property '" + name + "' of " + value.getClass().getName(), ex);
			}
		}
		return value;
	}

	/**
	 * Only the first level is checked; a dotted name such as "pk.itemNumber" gives false.
	 */
	public static boolean ispropertyNameExist(Object bean, String property) {
		if (bean == null || property == null) {
			return false;
		}
		if (findGetter(bean.getClass(), property) != null) {
			return true;
		}
		try {
			bean.getClass().getField(property);
			return true;
		} catch (NoSuchFieldException ex) {
			return false;
		}
	}

	/**
	 * Calls the one-argument setter of the property; a dotted name sets the last property of the
	 * bean read along the path.
	 */
	public static void setBeanValue(Object bean, String property, Object value) {
		// The property must not be empty, and the bean read along the path must not be null. A
		// leading dot (dot == 0) is not treated as a path.
		int dot = property.lastIndexOf('.');
		if (dot > 0) {
			bean = getObjectBeanValue(bean, property.substring(0, dot));
			property = property.substring(dot + 1);
		}
		String setterName = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (Method method : bean.getClass().getMethods()) {
			// A null value fits only non-primitive parameters. Otherwise the value must be an
			// instance of the parameter type, compared through its wrapper, so an Integer fits int
			// but not long. The first fitting overload in getMethods order is called.
			if (method.getName().equals(setterName) && method.getParameterTypes().length == 1
					&& (value == null ? !method.getParameterTypes()[0].isPrimitive() : wrap(method.getParameterTypes()[0]).isInstance(value))) {
				try {
					method.invoke(bean, value);
					return;
				} catch (Exception ex) {
					throw new IllegalArgumentException("Cannot set property '" + property + "' of " + bean.getClass().getName(), ex);
				}
			}
		}
		throw new IllegalArgumentException("No setter for '" + property + "' in " + bean.getClass().getName());
	}

	/**
	 * Builds an object with the constructor taking as many arguments as given. String arguments
	 * are converted to the parameter types (numbers, booleans), so a column text such as
	 * "BB2BigDecimalEditor@true|4" can name its constructor arguments.
	 */
	public static Object createInstance(String className, Object[] args) {
		if (args == null) {
			args = new Object[0];
		}
		try {
			Class<?> clazz = Class.forName(className);
			for (Constructor<?> constructor : clazz.getConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				// Constructors are tried in getConstructors order, and the first whose arguments
				// all convert is used. For example, "4" for an int parameter becomes 4.
				if (types.length != args.length) {
					continue;
				}
				Object[] values = new Object[args.length];
				boolean match = true;
				for (int i = 0; i < args.length && match; i++) {
					values[i] = convert(args[i], types[i]);
					// An argument fits when it converts, or when it is null and the parameter is
					// not primitive.
					match = values[i] != null || args[i] == null && !types[i].isPrimitive();
				}
				if (match) {
					return constructor.newInstance(values);
				}
			}
			throw new IllegalArgumentException("No constructor of " + className + " takes " + args.length + " argument(s)");
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			logger.error("Cannot create " + className, ex);
			throw new IllegalArgumentException("Cannot create " + className, ex);
		}
	}

	/**
	 * The public static fields of the class by name, e.g. the constants of Constant.SystemUserGroup.
	 */
	public static Map<String, Object> getAllStaticFieldValueMap(Class<?> clazz) {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		// getFields also returns inherited public fields and interface constants.
		for (Field field : clazz.getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				try {
					result.put(field.getName(), field.get(null));
				} catch (IllegalAccessException ex) {
					logger.warn("Cannot read " + field, ex);
				}
			}
		}
		return result;
	}

	/**
	 * Names of the methods the class or interface declares, sorted; empty when it cannot be loaded.
	 */
	public static TreeSet<String> getAllMethodNames(String className) {
		TreeSet<String> result = new TreeSet<String>();
		try {
			// Only methods the class itself declares, of any access, are listed, without inherited
			// ones; overloads show once.
			for (Method method : Class.forName(className).getDeclaredMethods()) {
				result.add(method.getName());
			}
		} catch (ClassNotFoundException ex) {
			logger.warn("Class not found: " + className);
		}
		return result;
	}

	private static Method findGetter(Class<?> clazz, String property) {
		if (property.length() == 0) {
			return null;
		}
		// For example, "itemNumber" tries getItemNumber, then isItemNumber. getMethod finds only
		// public methods, inherited ones included, and the return type of an "is" method is not
		// checked.
		String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				return clazz.getMethod(prefix + name);
			} catch (NoSuchMethodException ex) {
				// try the next prefix
			}
		}
		return null;
	}

	static Object convert(Object arg, Class<?> type) {
		if (arg == null) {
			return null;
		}
		Class<?> target = wrap(type);
		// An argument already of the target type is returned as is.
		if (target.isInstance(arg)) {
			return arg;
		}
		// A non-String of another type cannot convert; null tells createInstance that the
		// constructor does not fit.
		if (!(arg instanceof String)) {
			return null;
		}
		String text = ((String) arg).trim();
		try {
			if (target == Boolean.class) {
				// Every text other than "true" in any case gives false, so a boolean parameter
				// never rejects a String.
				return Boolean.valueOf(text);
			} else if (target == Integer.class) {
				return Integer.valueOf(text);
			} else if (target == Long.class) {
				return Long.valueOf(text);
			} else if (target == Double.class) {
				return Double.valueOf(text);
			} else if (target == Float.class) {
				return Float.valueOf(text);
			} else if (target == Short.class) {
				return Short.valueOf(text);
			} else if (target == BigDecimal.class) {
				return new BigDecimal(text);
			} else if (target == Character.class && text.length() == 1) {
				return text.charAt(0);
			}
		} catch (NumberFormatException ex) {
			return null;
		}
		// Other targets, byte among them, give null, so a String never fits a byte parameter.
		return null;
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == boolean.class) return Boolean.class;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		// The only primitive left here is char.
		return Character.class;
	}
}
