package com.obriren.bb2.permission;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The bean and class reflection of the permission tool: that of the client's ReflectUtil, plus the
 * values of a class's constants.
 */
public class ReflectUtil extends com.obriren.bb2.gui.base.ReflectUtil {
	private static final Logger logger = Logger.getLogger(ReflectUtil.class);

	/**
	 * The values of the public static fields of the class, in an array of the fields' type when
	 * they all have the same (object) type, e.g. a String[] for a class of String constants, else
	 * in an Object[].
	 */
	public static Object[] getAllStaticFieldValues(Class clazz) {
		Class type = null;
		List values = new ArrayList();
		// getFields includes inherited public fields, in no guaranteed order.
		for (Field field : clazz.getFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				try {
					values.add(field.get(null));
					// For example String, String gives String; String then Integer gives Object,
					// which then stays.
					type = (type == null || type == field.getType()) ? field.getType() : Object.class;
				} catch (IllegalAccessException ex) {
					logger.warn("Cannot read " + field, ex);
				}
			}
		}
		// Primitive fields are boxed by get, so their own type cannot hold them; a class with no
		// readable static fields gives an Object[0].
		if (type == null || type.isPrimitive()) {
			type = Object.class;
		}
		return values.toArray((Object[]) Array.newInstance(type, values.size()));
	}
}
