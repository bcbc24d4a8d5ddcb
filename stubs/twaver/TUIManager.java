// Stand-in for the twaver widget kit (twaver.TUIManager), written from this project's callers.
package twaver;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Registry of the kit: defaults by key, table cell editors and renderers by value class, attachment
 * classes by name, and the element body colour generator.
 */
public final class TUIManager {

	private static final Map DEFAULTS = new HashMap();
	private static final Map EDITORS = new HashMap();
	private static final Map RENDERERS = new HashMap();
	private static final Map ATTACHMENTS = new HashMap();

	/** Colours an element by its highest new alarm (null without alarms). */
	private static Generator elementBodyColorGenerator = new Generator() {
		public Object generate(Object object) {
			AlarmSeverity severity = ((Element) object).getAlarmState().getHighestNewAlarmSeverity();
			return severity == null ? null : severity.getColor();
		}
	};

	static {
		DEFAULTS.put("table.alignment.number", "right");
		DEFAULTS.put("table.alignment.string", "left");
		DEFAULTS.put("table.alignment.color", "center");
		DEFAULTS.put("table.alignment.date", "center");
		DEFAULTS.put("table.alignment.boolean", "center");
	}

	private TUIManager() {
	}

	public static void registerDefault(String key, Object value) {
		DEFAULTS.put(key, value);
	}

	public static Object get(String key) {
		return DEFAULTS.get(key);
	}

	public static String getString(String key) {
		Object value = DEFAULTS.get(key);
		return value == null ? null : value.toString();
	}

	public static boolean getBoolean(String key) {
		return Boolean.TRUE.equals(DEFAULTS.get(key)) || "true".equals(DEFAULTS.get(key));
	}

	public static void registerTableCellEditor(Class valueClass, Class editorClass) {
		EDITORS.put(valueClass, editorClass);
	}

	public static void registerTableCellRenderer(Class valueClass, Class rendererClass) {
		RENDERERS.put(valueClass, rendererClass);
	}

	/** A new editor of the class registered for the value class or its nearest superclass; or null. */
	public static TableCellEditor createTableCellEditor(Class valueClass) {
		return (TableCellEditor) create(EDITORS, valueClass);
	}

	public static TableCellRenderer createTableCellRenderer(Class valueClass) {
		return (TableCellRenderer) create(RENDERERS, valueClass);
	}

	private static Object create(Map registry, Class valueClass) {
		for (Class c = valueClass; c != null; c = c.getSuperclass()) {
			Class registered = (Class) registry.get(c);
			if (registered != null) {
				try {
					return registered.newInstance();
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	public static void registerAttachment(String name, Class attachmentClass) {
		ATTACHMENTS.put(name, attachmentClass);
	}

	public static Class getAttachmentClass(String name) {
		return (Class) ATTACHMENTS.get(name);
	}

	/** The icon of an element class: the image "/twaver/<ClassName>.png", else a blank one. */
	public static Icon getIcon(Class elementClass) {
		return TWaverUtil.getIcon("/twaver/" + TWaverUtil.getClassNameWithoutPackage(elementClass) + ".png");
	}

	public static Generator getElementBodyColorGenerator() {
		return elementBodyColorGenerator;
	}
}
