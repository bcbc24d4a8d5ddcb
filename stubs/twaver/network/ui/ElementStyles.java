// Part of the stand-in for the twaver widget kit (network views), written from this project's
// callers: reads an element's drawing styles (render colour, link colour and width, label font,
// chart values...) through the element's own getters where its class has them.
package twaver.network.ui;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import twaver.Element;

public final class ElementStyles {
	private static final Object NONE = new Object();

	private static final Map<String, Object> METHODS = new HashMap<String, Object>();

	private ElementStyles() {
	}

	/** The value of the element's no-argument getter of that name, or null when it has none. */
	public static Object get(Object element, String getter) {
		if (element == null)
			return null;
		String key = element.getClass().getName() + "#" + getter;
		Object m;
		synchronized (METHODS) {
			m = METHODS.get(key);
			if (m == null) {
				try {
					m = element.getClass().getMethod(getter);
				} catch (NoSuchMethodException e) {
					m = NONE;
				}
				METHODS.put(key, m);
			}
		}
		if (m == NONE)
			return null;
		try {
			return ((Method) m).invoke(element);
		} catch (Exception e) {
			return null;
		}
	}

	public static Color getColor(Object element, String getter, Color defaultColor) {
		Object v = get(element, getter);
		return v instanceof Color ? (Color) v : defaultColor;
	}

	public static int getInt(Object element, String getter, int defaultValue) {
		Object v = get(element, getter);
		return v instanceof Number ? ((Number) v).intValue() : defaultValue;
	}

	public static double getDouble(Object element, String getter, double defaultValue) {
		Object v = get(element, getter);
		return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
	}

	public static boolean getBoolean(Object element, String getter, boolean defaultValue) {
		Object v = get(element, getter);
		return v instanceof Boolean ? ((Boolean) v).booleanValue() : defaultValue;
	}

	public static Font getFont(Object element, String getter, Font defaultFont) {
		Object v = get(element, getter);
		return v instanceof Font ? (Font) v : defaultFont;
	}

	public static String getString(Object element, String getter) {
		Object v = get(element, getter);
		return v == null ? null : v.toString();
	}

	public static List getList(Object element, String getter) {
		Object v = get(element, getter);
		return v instanceof List ? (List) v : null;
	}

	/** The element's label text: its display name where it has one, else its name. */
	public static String getLabel(Element element) {
		String s = getString(element, "getDisplayName");
		return s != null ? s : element.getName();
	}
}
