// Stand-in for the twaver widget kit (twaver.ElementAttribute), written from this project's callers.
package twaver;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Describes one column of an element table (or one row of a property sheet): where the value is
 * read (a bean property of the element, a bean property of its user object when it is a business
 * property, or a client property), how it is shown and edited, and how the column is sized.
 */
public class ElementAttribute implements java.io.Serializable {

	private String name;
	private String displayName;
	private String description;
	private Class javaClass;
	private boolean editable = true;
	private boolean sortable = true;
	private boolean businessProperty = false;
	private boolean clientProperty = false;
	private String clientPropertyKey;
	private String rendererClass;
	private String editorClass;
	private transient TableCellRenderer renderer;
	private transient TableCellEditor editor;
	private String writeMethod;
	private Comparator sortComparator;
	private int minPackWidth = 0;
	private int maxPackWidth = Integer.MAX_VALUE;
	private boolean extraWidthAssignable = false;
	private boolean rowPackParticipable = false;
	private Object pk;
	private Map params = new HashMap();

	public ElementAttribute() {
	}

	/** The bean property name (a dotted path for business properties). */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The name of the column: "CP:" and the key for a client property, else the property name. */
	public String getColumnName() {
		if (isClientProperty()) {
			return Element.CLIENT_PROPERTY_PREFIX + clientPropertyKey;
		}
		return name;
	}

	public String getDisplayName() {
		if (displayName != null) {
			return displayName;
		}
		return isClientProperty() ? String.valueOf(clientPropertyKey) : name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Class getJavaClass() {
		return javaClass;
	}

	public void setJavaClass(Class javaClass) {
		this.javaClass = javaClass;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isSortable() {
		return sortable;
	}

	public void setSortable(boolean sortable) {
		this.sortable = sortable;
	}

	/** A business property is read from the element's user object, not from the element. */
	public boolean isBusinessProperty() {
		return businessProperty;
	}

	public void setBusinessProperty(boolean businessProperty) {
		this.businessProperty = businessProperty;
	}

	public boolean isClientProperty() {
		return clientProperty || clientPropertyKey != null;
	}

	public void setClientProperty(boolean clientProperty) {
		this.clientProperty = clientProperty;
	}

	public String getClientPropertyKey() {
		return clientPropertyKey;
	}

	public void setClientPropertyKey(String clientPropertyKey) {
		this.clientPropertyKey = clientPropertyKey;
	}

	public String getRendererClass() {
		return rendererClass;
	}

	public void setRendererClass(String rendererClass) {
		this.rendererClass = rendererClass;
		this.renderer = null;
	}

	public String getEditorClass() {
		return editorClass;
	}

	public void setEditorClass(String editorClass) {
		this.editorClass = editorClass;
		this.editor = null;
	}

	/** The renderer set, else a new one of the renderer class (kept), else null. */
	public TableCellRenderer getRenderer() {
		if (renderer == null && rendererClass != null && rendererClass.length() > 0) {
			renderer = (TableCellRenderer) newInstance(rendererClass);
		}
		return renderer;
	}

	public void setRenderer(TableCellRenderer renderer) {
		this.renderer = renderer;
		if (renderer != null) {
			this.rendererClass = renderer.getClass().getName();
		}
	}

	/** The editor set, else a new one of the editor class (kept), else null. */
	public TableCellEditor getEditor() {
		if (editor == null && editorClass != null && editorClass.length() > 0) {
			editor = (TableCellEditor) newInstance(editorClass);
		}
		return editor;
	}

	public void setEditor(TableCellEditor editor) {
		this.editor = editor;
		if (editor != null) {
			this.editorClass = editor.getClass().getName();
		}
	}

	/**
	 * "Class" by its no-argument constructor, "Class@text" by its String constructor taking text,
	 * else by its boolean constructor ("Class@true").
	 */
	private static Object newInstance(String className) {
		try {
			String argument = null;
			if (className.indexOf('@') > 0) {
				argument = className.substring(className.indexOf('@') + 1);
				className = className.substring(0, className.indexOf('@'));
			}
			Class clazz = Class.forName(className, true, Thread.currentThread().getContextClassLoader() != null
					? Thread.currentThread().getContextClassLoader() : ElementAttribute.class.getClassLoader());
			if (argument != null) {
				try {
					return clazz.getConstructor(new Class[] { String.class }).newInstance(new Object[] { argument });
				} catch (NoSuchMethodException e) {
					return clazz.getConstructor(new Class[] { boolean.class }).newInstance(new Object[] { Boolean.valueOf(argument) });
				}
			}
			return clazz.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + className + ": " + e, e);
		}
	}

	/** The name of a setter on the element used instead of the property's own setter. */
	public String getWriteMethod() {
		return writeMethod;
	}

	public void setWriteMethod(String writeMethod) {
		this.writeMethod = writeMethod;
	}

	public Comparator getSortComparator() {
		return sortComparator;
	}

	public void setSortComparator(Comparator sortComparator) {
		this.sortComparator = sortComparator;
	}

	public int getMinPackWidth() {
		return minPackWidth;
	}

	public void setMinPackWidth(int minPackWidth) {
		this.minPackWidth = minPackWidth;
	}

	public int getMaxPackWidth() {
		return maxPackWidth;
	}

	public void setMaxPackWidth(int maxPackWidth) {
		this.maxPackWidth = maxPackWidth;
	}

	public boolean isExtraWidthAssignable() {
		return extraWidthAssignable;
	}

	public void setExtraWidthAssignable(boolean extraWidthAssignable) {
		this.extraWidthAssignable = extraWidthAssignable;
	}

	public boolean isRowPackParticipable() {
		return rowPackParticipable;
	}

	public void setRowPackParticipable(boolean rowPackParticipable) {
		this.rowPackParticipable = rowPackParticipable;
	}

	public Object getPk() {
		return pk;
	}

	public void setPk(Object pk) {
		this.pk = pk;
	}

	/** The name of the Category the attribute is listed under in a property sheet (param "category"). */
	public String getCategoryName() {
		return (String) params.get("category");
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void setParam(String key, Object value) {
		params.put(key, value);
	}

	public String toString() {
		return getDisplayName();
	}
}
