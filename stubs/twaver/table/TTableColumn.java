// Stand-in for the twaver widget kit (twaver.table.TTableColumn), written from this project's callers.
package twaver.table;

import java.lang.reflect.Method;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import twaver.ElementAttribute;

/**
 * A column of a TTable: a name to find it by, a display name for the header, visibility, sort
 * state (0 none, 1 ascending, 2 descending) and packing hints. Hiding a column takes it out of
 * the table's column model; its data stays in the model.
 */
public class TTableColumn extends TableColumn {

	public static final int SORT_NONE = 0;
	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = 2;

	private String name;
	private String displayName;
	private boolean visible = true;
	private boolean sortable = true;
	private boolean editable = true;
	private int sortMode = SORT_NONE;
	private int minPackWidth = 15;
	private int maxPackWidth = Integer.MAX_VALUE;
	private boolean extraWidthAssignable = false;
	private boolean rowPackParticipable = false;
	private ElementAttribute elementAttribute;
	private Method readMethod;
	TTable table;

	public TTableColumn(String name) {
		this(name, name);
	}

	public TTableColumn(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
		setIdentifier(name);
		setHeaderValue(displayName);
	}

	public TTableColumn(ElementAttribute attribute) {
		this(attribute.getColumnName(), attribute.getDisplayName());
		this.elementAttribute = attribute;
		this.editable = attribute.isEditable();
		this.sortable = attribute.isSortable();
		this.minPackWidth = attribute.getMinPackWidth();
		this.maxPackWidth = attribute.getMaxPackWidth();
		this.extraWidthAssignable = attribute.isExtraWidthAssignable();
		this.rowPackParticipable = attribute.isRowPackParticipable();
		setCellRenderer(attribute.getRenderer());
		setCellEditor(attribute.getEditor());
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public TTableColumn setDisplayName(String displayName) {
		this.displayName = displayName;
		setHeaderValue(displayName);
		if (table != null && table.getTableHeader() != null) {
			table.getTableHeader().repaint();
		}
		return this;
	}

	public boolean isVisible() {
		return visible;
	}

	/** Shows or hides the column in its table. */
	public TTableColumn setVisible(boolean visible) {
		if (this.visible == visible) {
			return this;
		}
		this.visible = visible;
		if (table != null) {
			table.columnVisibilityChanged(this);
		}
		return this;
	}

	public boolean isSortable() {
		return sortable;
	}

	public TTableColumn setSortable(boolean sortable) {
		this.sortable = sortable;
		return this;
	}

	public boolean isEditable() {
		return editable;
	}

	public TTableColumn setEditable(boolean editable) {
		this.editable = editable;
		return this;
	}

	public int getSortMode() {
		return sortMode;
	}

	public void setSortMode(int sortMode) {
		this.sortMode = sortMode;
	}

	public int getMinPackWidth() {
		return minPackWidth;
	}

	public TTableColumn setMinPackWidth(int minPackWidth) {
		this.minPackWidth = minPackWidth;
		return this;
	}

	public int getMaxPackWidth() {
		return maxPackWidth;
	}

	public TTableColumn setMaxPackWidth(int maxPackWidth) {
		this.maxPackWidth = maxPackWidth;
		return this;
	}

	/** Whether the column takes a share of the width left over after packing. */
	public boolean isExtraWidthAssignable() {
		return extraWidthAssignable;
	}

	public TTableColumn setExtraWidthAssignable(boolean extraWidthAssignable) {
		this.extraWidthAssignable = extraWidthAssignable;
		return this;
	}

	/** Whether the cells of the column count when row heights are packed. */
	public boolean isRowPackParticipable() {
		return rowPackParticipable;
	}

	public TTableColumn setRowPackParticipable(boolean rowPackParticipable) {
		this.rowPackParticipable = rowPackParticipable;
		return this;
	}

	public TableCellRenderer getRenderer() {
		return getCellRenderer();
	}

	public TTableColumn setRenderer(TableCellRenderer renderer) {
		setCellRenderer(renderer);
		return this;
	}

	public TableCellEditor getEditor() {
		return getCellEditor();
	}

	public TTableColumn setEditor(TableCellEditor editor) {
		setCellEditor(editor);
		return this;
	}

	public ElementAttribute getElementAttribute() {
		return elementAttribute;
	}

	/**
	 * The method that reads the column's value from an element: getClientProperty(Object) for a
	 * client property column (called with the key), else the element's getter of the property;
	 * null when the element class has none.
	 */
	public Method getReadMethod() {
		return readMethod;
	}

	public void setReadMethod(Method readMethod) {
		this.readMethod = readMethod;
	}

	public TTable getTable() {
		return table;
	}

	public String toString() {
		return displayName == null ? String.valueOf(name) : displayName;
	}
}
