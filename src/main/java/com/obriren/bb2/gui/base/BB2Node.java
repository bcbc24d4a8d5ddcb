package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.ClientConst;
import com.obriren.bb2.gui.i18n.BB2Translator;

import java.lang.reflect.Constructor;
import java.util.Map;

import org.apache.log4j.Logger;

import twaver.Node;

/**
 * The element of the client's tables and trees. It wraps a business object (its user object):
 * a client property "bb2.name" is the object's property, read and written through its getter
 * and setter (a dotted name follows the path). "bb2.Object:Class(Type1,Type2):p1+p2" builds an
 * object of the class from the properties p1 and p2 (or quoted literals); "bb2.text:Label" is the
 * fixed text Label and "bb2.I18n:bundle:key" the key's text in the bundle; "bb2.map@key" is the
 * entry at key of the object's map property (the month columns of the budgets). Other keys, and
 * "bb2." keys the object has no property for, are plain client properties.
 */
public class BB2Node extends Node {
	private static final Logger logger = Logger.getLogger(BB2Node.class);

	private static final String PREFIX = ClientConst.BB2_CLIENT_PROPERTY_PREFIX;
	private static final String OBJECT = "Object:";
	private static final String TEXT = "text:";
	private static final String I18N = "I18n:";
	private static final String MAP_KEY = "@";

	public BB2Node() {
		super();
	}

	public BB2Node(Object id) {
		super(id);
	}

	private boolean isObjectKey(Object key) {
		// Keys go to the user object only while one is set; before that, every key is a plain
		// client property.
		return getUserObject() != null && key instanceof String && ((String) key).startsWith(PREFIX);
	}

	/**
	 * Whether the user object has the first property of the path.
	 */
	private boolean hasProperty(String path) {
		int dot = path.indexOf('.');
		// Only the first segment is checked: for "pk.item" that is "pk".
		return ReflectUtil.ispropertyNameExist(getUserObject(), dot < 0 ? path : path.substring(0, dot));
	}

	public Object getClientProperty(Object key) {
		if (isObjectKey(key)) {
			String path = ((String) key).substring(PREFIX.length());
			if (path.startsWith(OBJECT)) {
				return createObject(path.substring(OBJECT.length()));
			}
			if (path.startsWith(TEXT)) {
				return path.substring(TEXT.length());
			}
			// Needs a second colon: "I18n:Common:Save" looks up "Save" in bundle "Common"; without
			// one the key falls through to the property checks.
			if (path.startsWith(I18N) && path.indexOf(':', I18N.length()) > 0) {
				int colon = path.indexOf(':', I18N.length());
				return BB2Translator.getString(path.substring(I18N.length(), colon), path.substring(colon + 1));
			}
			if (hasProperty(path)) {
				return ReflectUtil.getObjectBeanValue(getUserObject(), path);
			}
			Map map = getMap(path);
			if (map != null) {
				// The entry key is the text after the first "@", always as a String: "months@3"
				// reads entry "3".
				return map.get(path.substring(path.indexOf(MAP_KEY) + 1));
			}
		}
		return super.getClientProperty(key);
	}

	public void putClientProperty(Object key, Object value) {
		if (isObjectKey(key)) {
			String path = ((String) key).substring(PREFIX.length());
			// Object: values are computed, so they are never written back into the user object.
			if (!path.startsWith(OBJECT) && hasProperty(path)) {
				// The old value is read before the set so the change event carries both.
				Object old = getClientProperty(key);
				ReflectUtil.setBeanValue(getUserObject(), path, value);
				firePropertyChange(CLIENT_PROPERTY_PREFIX + key, old, value);
				return;
			}
			Map map = getMap(path);
			if (map != null) {
				String entry = path.substring(path.indexOf(MAP_KEY) + 1);
				// A null value removes the entry rather than storing null.
				Object old = value == null ? map.remove(entry) : map.put(entry, value);
				firePropertyChange(CLIENT_PROPERTY_PREFIX + key, old, value);
				return;
			}
		}
		super.putClientProperty(key, value);
	}

	/**
	 * The map property named before the "@" of "map@key", or null when the path names none.
	 */
	private Map getMap(String path) {
		int at = path.indexOf(MAP_KEY);
		if (at <= 0 || !hasProperty(path.substring(0, at))) {
			return null;
		}
		Object map = ReflectUtil.getObjectBeanValue(getUserObject(), path.substring(0, at));
		return map instanceof Map ? (Map) map : null;
	}

	/**
	 * "Class(Type1,Type2):p1+p2" made with the values of the paths ("$text" and "\"text\"" are the
	 * text itself); null when it fails.
	 */
	private Object createObject(String spec) {
		// The last colon splits class from parameters, so a quoted literal cannot contain one.
		int colon = spec.lastIndexOf(':');
		String classPart = spec.substring(0, colon);
		String[] params = spec.substring(colon + 1).split("\\+");
		Object[] values = new Object[params.length];
		for (int i = 0; i < params.length; i++) {
			String param = params[i].trim();
			if (param.startsWith("\"")) {
				// A quoted literal loses its quotes: "\"kg\"" gives kg, and a missing closing
				// quote is tolerated.
				values[i] = param.substring(1, param.endsWith("\"") && param.length() > 1 ? param.length() - 1 : param.length());
			} else if (param.startsWith("$")) {
				// "$true" is the text "true", as the item tables write constants
				values[i] = param.substring(1);
			} else {
				values[i] = ReflectUtil.getObjectBeanValue(getUserObject(), param);
			}
		}
		try {
			int paren = classPart.indexOf('(');
			if (paren < 0) {
				return ReflectUtil.createInstance(classPart, values);
			}
			// Types match parameters by position; a count mismatch fails inside the try and yields
			// null.
			String[] typeNames = classPart.substring(paren + 1, classPart.lastIndexOf(')')).split(",");
			Class<?>[] types = new Class<?>[typeNames.length];
			for (int i = 0; i < types.length; i++) {
				types[i] = Class.forName(typeNames[i].trim());
				// a number of another class (a BOM row's BigDecimal weight) takes the named type
				if (values[i] instanceof Number && !types[i].isInstance(values[i])) {
					values[i] = ReflectUtil.convert(values[i].toString(), types[i]);
				}
			}
			Constructor<?> constructor = Class.forName(classPart.substring(0, paren)).getConstructor(types);
			return constructor.newInstance(values);
		} catch (Exception ex) {
			logger.warn("Cannot build the value of " + spec, ex);
			return null;
		}
	}
}
