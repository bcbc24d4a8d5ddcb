// Stand-in for the twaver widget kit (twaver.table.TElementTable), written from this project's callers.
package twaver.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.EditableFilter;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.TView;
import twaver.TWaverUtil;
import twaver.VisibleFilter;

/**
 * A table with one row per element of a TDataBox (those of the element class) and one column
 * per ElementAttribute registered for that class. Cells read and write the element's bean
 * property, its user object's bean property (business properties) or its client property. Row
 * selection and the box's selection follow each other.
 */
public class TElementTable extends TTable implements TView {

	private TDataBox dataBox;
	private Class elementClass = Element.class;
	private final Map classAttributes = new HashMap();
	private final Map elementRows = new IdentityHashMap();
	private final Map rowElements = new IdentityHashMap();
	private final List visibleFilters = new ArrayList();
	private EditableFilter editableFilter;
	private boolean synchronizingSelection = false;

	private final DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
			addElementRow(e.getElement());
		}

		public void elementRemoved(DataBoxEvent e) {
			removeElementRow(e.getElement());
		}

		public void elementsCleared(DataBoxEvent e) {
			elementRows.clear();
			rowElements.clear();
			getTableModel().clearRawData();
		}
	};

	private final PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if ("selected".equals(evt.getPropertyName())) {
				return;
			}
			Vector row = (Vector) elementRows.get(evt.getSource());
			if (row != null) {
				elementRowChanged(row);
			}
		}
	};

	private final DataBoxSelectionListener boxSelectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			selectRowsOfBox();
		}
	};

	public TElementTable() {
		this(new TDataBox());
	}

	public TElementTable(TDataBox dataBox) {
		super();
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectElementsOfRows();
			}
		});
		setDataBox(dataBox);
		rebuildColumns();
	}

	public TElementTable(TDataBox dataBox, List attributes) {
		this(dataBox);
		registerElementClassAttributes(elementClass, attributes);
		setElementClass(elementClass);
	}

	// ---------------------------------------------------------------- box

	public TDataBox getDataBox() {
		return dataBox;
	}

	public void setDataBox(TDataBox box) {
		if (dataBox != null) {
			dataBox.removeDataBoxListener(boxListener);
			dataBox.removeElementPropertyChangeListener(elementListener);
			dataBox.getSelectionModel().removeDataBoxSelectionListener(boxSelectionListener);
		}
		dataBox = box == null ? new TDataBox() : box;
		dataBox.addDataBoxListener(boxListener);
		dataBox.addElementPropertyChangeListener(elementListener);
		dataBox.getSelectionModel().addDataBoxSelectionListener(boxSelectionListener);
		reloadRows();
	}

	// ---------------------------------------------------------------- columns

	/** Sets the attributes (columns) of an element class; they apply at the next column rebuild. */
	public void registerElementClassAttributes(Class clazz, List attributes) {
		classAttributes.put(clazz, new ArrayList(attributes));
	}

	/** The attributes registered for the class or its nearest registered superclass. */
	public List getElementClassAttributes(Class clazz) {
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			List list = (List) classAttributes.get(c);
			if (list != null) {
				return new ArrayList(list);
			}
		}
		List list = (List) classAttributes.get(Element.class);
		return list == null ? new ArrayList() : new ArrayList(list);
	}

	public Class getElementClass() {
		return elementClass;
	}

	/** Shows the elements of this class with its attributes as columns. */
	public void setElementClass(Class elementClass) {
		this.elementClass = elementClass == null ? Element.class : elementClass;
		rebuildColumns();
		reloadRows();
	}

	/** The columns of the element class: a name column unless the class opts out, then its attributes. */
	protected List createColumns() {
		List columns = new ArrayList();
		if (!TWaverUtil.isBeanInfoWithoutDefault(elementClass) && getElementClassAttributes(elementClass).isEmpty()) {
			ElementAttribute name = new ElementAttribute();
			name.setName("name");
			name.setDisplayName("Name");
			columns.add(createColumn(name));
		}
		for (Iterator it = getElementClassAttributes(elementClass).iterator(); it.hasNext();) {
			columns.add(createColumn((ElementAttribute) it.next()));
		}
		return columns;
	}

	protected TTableColumn createColumn(ElementAttribute attribute) {
		TTableColumn column = new TTableColumn(attribute);
		try {
			if (attribute.isClientProperty()) {
				column.setReadMethod(Element.class.getMethod("getClientProperty", new Class[] { Object.class }));
			} else if (!attribute.isBusinessProperty() && attribute.getName() != null && attribute.getName().indexOf('.') < 0) {
				column.setReadMethod(TWaverUtil.getReadMethod(elementClass, attribute.getName()));
			}
		} catch (NoSuchMethodException e) {
			// the interface always has it
		}
		return column;
	}

	protected void rebuildColumns() {
		getTableModel().clearAllColumns();
		getTableModel().addColumns(createColumns());
	}

	protected void resetModel() {
		rebuildColumns();
		reloadRows();
	}

	// ---------------------------------------------------------------- rows

	/** Makes the rows again from the box's elements. */
	protected void reloadRows() {
		elementRows.clear();
		rowElements.clear();
		getTableModel().clearRawData();
		for (Iterator it = dataBox.iterator(); it.hasNext();) {
			addElementRow((Element) it.next());
		}
	}

	protected boolean isElementShown(Element element) {
		return elementClass.isInstance(element);
	}

	private void addElementRow(Element element) {
		if (!isElementShown(element) || elementRows.containsKey(element)) {
			return;
		}
		Vector row = getTableModel().createRawRow(null);
		elementRows.put(element, row);
		rowElements.put(row, element);
		addElementRawRow(row);
	}

	/** Adds the raw row of a new element to the model. */
	protected void addElementRawRow(Vector row) {
		getTableModel().addRawRow(row);
	}

	private void removeElementRow(Element element) {
		Vector row = (Vector) elementRows.remove(element);
		if (row != null) {
			rowElements.remove(row);
			getTableModel().removeRawRow(row);
		}
	}

	/** Repaints the row of an element whose property changed. */
	protected void elementRowChanged(Vector row) {
		getTableModel().rowChanged(row);
	}

	protected boolean isRowVisible(Vector rowData) {
		Element element = getElementByRowData(rowData);
		if (element != null) {
			for (int i = 0; i < visibleFilters.size(); i++) {
				if (!((VisibleFilter) visibleFilters.get(i)).isVisible(element)) {
					return false;
				}
			}
		}
		return super.isRowVisible(rowData);
	}

	public Element getElementByRowData(Vector rowData) {
		return rowData == null ? null : (Element) rowElements.get(rowData);
	}

	/** The element shown at the row index, or null. */
	public Element getElementByRowIndex(int row) {
		if (row < 0 || row >= getTableModel().getRowCount()) {
			return null;
		}
		return getElementByRowData(getTableModel().getRowData(row));
	}

	public Vector getRowDataByElement(Element element) {
		return (Vector) elementRows.get(element);
	}

	public Vector getRowDataByElementID(Object id) {
		Element element = dataBox.getElementByID(id);
		return element == null ? null : getRowDataByElement(element);
	}

	/** The row index at which the element is shown, or -1. */
	public int getRowIndexByElement(Element element) {
		Vector row = getRowDataByElement(element);
		return row == null ? -1 : getTableModel().getRowIndexAtPage(row);
	}

	/** The elements shown, in row order. */
	public List getAllElementsInTable() {
		List result = new ArrayList();
		for (int i = 0; i < getTableModel().getRowCount(); i++) {
			result.add(getElementByRowIndex(i));
		}
		return result;
	}

	public void addVisibleFilter(VisibleFilter filter) {
		visibleFilters.add(filter);
		getTableModel().publishData();
	}

	public void removeVisibleFilter(VisibleFilter filter) {
		visibleFilters.remove(filter);
		getTableModel().publishData();
	}

	public List getVisibleFilters() {
		return new ArrayList(visibleFilters);
	}

	public EditableFilter getEditableFilter() {
		return editableFilter;
	}

	public void setEditableFilter(EditableFilter editableFilter) {
		this.editableFilter = editableFilter;
	}

	// ---------------------------------------------------------------- cells

	protected Object getCellValue(Vector rowData, TTableColumn column) {
		Element element = getElementByRowData(rowData);
		ElementAttribute attribute = column.getElementAttribute();
		if (element == null || attribute == null) {
			return super.getCellValue(rowData, column);
		}
		return getElementValue(element, attribute);
	}

	/** The attribute's value of the element. */
	public static Object getElementValue(Element element, ElementAttribute attribute) {
		if (attribute.isClientProperty()) {
			return element.getClientProperty(attribute.getClientPropertyKey());
		}
		if (attribute.getName() == null) {
			return null;
		}
		if (attribute.isBusinessProperty()) {
			Object userObject = element.getUserObject();
			return userObject == null ? null : TWaverUtil.getBeanProperty(userObject, attribute.getName());
		}
		return TWaverUtil.getBeanProperty(element, attribute.getName());
	}

	protected void setCellValue(Object value, Vector rowData, TTableColumn column) {
		Element element = getElementByRowData(rowData);
		ElementAttribute attribute = column.getElementAttribute();
		if (element == null || attribute == null) {
			super.setCellValue(value, rowData, column);
			return;
		}
		setElementValue(element, attribute, value);
	}

	/**
	 * Writes the value: through the attribute's write method of the element if it names one, else
	 * into the client property, the user object's bean property or the element's bean property.
	 */
	public static void setElementValue(Element element, ElementAttribute attribute, Object value) {
		if (attribute.getWriteMethod() != null && invokeWriteMethod(element, attribute.getWriteMethod(), value)) {
			return;
		}
		if (attribute.isClientProperty()) {
			element.putClientProperty(attribute.getClientPropertyKey(), value);
		} else if (attribute.isBusinessProperty()) {
			Object userObject = element.getUserObject();
			if (userObject != null) {
				Object old = TWaverUtil.getBeanProperty(userObject, attribute.getName());
				TWaverUtil.setBeanProperty(userObject, attribute.getName(), value);
				element.firePropertyChange(attribute.getName(), old, value);
			}
		} else if (attribute.getName() != null) {
			TWaverUtil.setBeanProperty(element, attribute.getName(), value);
		}
	}

	private static boolean invokeWriteMethod(Element element, String name, Object value) {
		Method[] methods = element.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1) {
				Class type = methods[i].getParameterTypes()[0];
				if (value == null ? !type.isPrimitive() : wrap(type).isInstance(value)) {
					try {
						methods[i].invoke(element, new Object[] { value });
						return true;
					} catch (Exception e) {
						return false;
					}
				}
			}
		}
		return false;
	}

	private static Class wrap(Class type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		}
		if (type == long.class) {
			return Long.class;
		}
		if (type == double.class) {
			return Double.class;
		}
		if (type == float.class) {
			return Float.class;
		}
		if (type == boolean.class) {
			return Boolean.class;
		}
		if (type == short.class) {
			return Short.class;
		}
		if (type == byte.class) {
			return Byte.class;
		}
		return Character.class;
	}

	protected boolean isCellEditable(Vector rowData, TTableColumn column) {
		if (!super.isCellEditable(rowData, column)) {
			return false;
		}
		Element element = getElementByRowData(rowData);
		return element == null || editableFilter == null || editableFilter.isEditable(element);
	}

	protected Class getColumnValueClass(TTableColumn column) {
		ElementAttribute attribute = column.getElementAttribute();
		if (attribute == null || attribute.isClientProperty() || attribute.getName() == null) {
			return Object.class;
		}
		Class type = null;
		if (attribute.isBusinessProperty()) {
			for (Iterator it = elementRows.keySet().iterator(); it.hasNext() && type == null;) {
				Object userObject = ((Element) it.next()).getUserObject();
				if (userObject != null) {
					type = TWaverUtil.getPropertyType(userObject.getClass(), attribute.getName());
					break;
				}
			}
		} else {
			type = TWaverUtil.getPropertyType(elementClass, attribute.getName());
		}
		return type == null ? Object.class : wrap(type);
	}

	// ---------------------------------------------------------------- selection

	private void selectElementsOfRows() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			List elements = new ArrayList();
			int[] rows = getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				Element element = getElementByRowIndex(rows[i]);
				if (element != null) {
					elements.add(element);
				}
			}
			dataBox.getSelectionModel().setSelection(elements);
		} finally {
			synchronizingSelection = false;
		}
	}

	/** Selects the rows of the box's selected elements and scrolls to the last one. */
	protected void selectRowsOfBox() {
		if (synchronizingSelection) {
			return;
		}
		synchronizingSelection = true;
		try {
			getSelectionModel().setValueIsAdjusting(true);
			clearSelection();
			int last = -1;
			for (Iterator it = dataBox.getSelectionModel().selection(); it.hasNext();) {
				int row = getRowIndexByElement((Element) it.next());
				if (row >= 0 && row < getRowCount()) {
					addRowSelectionInterval(row, row);
					last = row;
				}
			}
			getSelectionModel().setValueIsAdjusting(false);
			if (last >= 0) {
				scrollRectToVisible(getCellRect(last, 0, true));
			}
		} finally {
			synchronizingSelection = false;
		}
	}

	/** Keeps the rows of the box's selected elements selected when the rows are made again. */
	public void tableChanged(TableModelEvent e) {
		boolean old = synchronizingSelection;
		synchronizingSelection = true;
		try {
			super.tableChanged(e);
		} finally {
			synchronizingSelection = old;
		}
		if (!old && dataBox != null && e != null && (e.getFirstRow() == TableModelEvent.HEADER_ROW
				|| e.getType() == TableModelEvent.UPDATE && e.getLastRow() == Integer.MAX_VALUE)) {
			selectRowsOfBox();
		}
	}
}
