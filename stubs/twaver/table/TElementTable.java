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

	/** The box whose elements are shown. */
	protected TDataBox box;
	private Class elementClass = Element.class;
	private final Map classAttributes = new HashMap();
	private final Map elementRows = new IdentityHashMap();
	private final Map rowElements = new IdentityHashMap();
	private final List visibleFilters = new ArrayList();
	private EditableFilter editableFilter;
	private twaver.SendToTopFilter sendToTopFilter;
	private twaver.SendToBottomFilter sendToBottomFilter;
	private twaver.PopupMenuGenerator popupMenuGenerator;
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

	public TElementTable(TDataBox box) {
		super();
		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				selectElementsOfRows();
			}
		});
		addMouseListener(new java.awt.event.MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				showPopupMenu(e);
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
				showPopupMenu(e);
			}
		});
		setDataBox(box);
		rebuildColumns();
	}

	// ---------------------------------------------------------------- box

	public TDataBox getDataBox() {
		return box;
	}

	public void setDataBox(TDataBox newBox) {
		if (box != null) {
			box.removeDataBoxListener(boxListener);
			box.removeElementPropertyChangeListener(elementListener);
			box.getSelectionModel().removeDataBoxSelectionListener(boxSelectionListener);
		}
		box = newBox == null ? new TDataBox() : newBox;
		box.addDataBoxListener(boxListener);
		box.addElementPropertyChangeListener(elementListener);
		box.getSelectionModel().addDataBoxSelectionListener(boxSelectionListener);
		reloadRows();
	}

	// ---------------------------------------------------------------- columns

	/**
	 * Sets the attributes (columns) of an element class; the columns are made again at once when
	 * they are those of the table's element class.
	 */
	public void registerElementClassAttributes(Class clazz, List attributes) {
		classAttributes.put(clazz, new ArrayList(attributes));
		if (clazz.isAssignableFrom(elementClass)) {
			rebuildColumns();
		}
	}

	/**
	 * Registers the attributes described by an XML resource (class path, file or URL): every
	 * element named "attribute" is one attribute, whose XML attributes (or child elements with
	 * text) give its properties by name, for example
	 * {@code <attribute clientPropertyKey="bb2.partNumber" displayName="Part" editable="false"
	 * rendererClass="..."/>}. Boolean, number and class (javaClass) values are converted; names
	 * that are no property of ElementAttribute are kept as its params. No resource registers none.
	 */
	public void registerElementClassXML(Class clazz, String resource) {
		registerElementClassAttributes(clazz, resource == null ? new ArrayList() : readAttributes(resource));
	}

	/** The attributes described by an XML resource (see registerElementClassXML). */
	public static List readAttributes(String resource) {
		java.net.URL url = TWaverUtil.getURL(resource);
		if (url == null) {
			throw new IllegalArgumentException("Attribute resource not found: " + resource);
		}
		List result = new ArrayList();
		try {
			java.io.InputStream in = url.openStream();
			org.w3c.dom.Document document;
			try {
				javax.xml.parsers.DocumentBuilderFactory factory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				document = factory.newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
			org.w3c.dom.NodeList nodes = document.getElementsByTagName("attribute");
			for (int i = 0; i < nodes.getLength(); i++) {
				org.w3c.dom.Element node = (org.w3c.dom.Element) nodes.item(i);
				ElementAttribute attribute = new ElementAttribute();
				org.w3c.dom.NamedNodeMap xmlAttributes = node.getAttributes();
				for (int a = 0; a < xmlAttributes.getLength(); a++) {
					setAttributeProperty(attribute, xmlAttributes.item(a).getNodeName(), xmlAttributes.item(a).getNodeValue());
				}
				org.w3c.dom.NodeList children = node.getChildNodes();
				for (int c = 0; c < children.getLength(); c++) {
					if (children.item(c) instanceof org.w3c.dom.Element) {
						setAttributeProperty(attribute, children.item(c).getNodeName(), children.item(c).getTextContent().trim());
					}
				}
				result.add(attribute);
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read attributes from " + resource + ": " + e, e);
		}
		return result;
	}

	private static void setAttributeProperty(ElementAttribute attribute, String name, String text) throws Exception {
		Method setter = TWaverUtil.getWriteMethod(ElementAttribute.class, name);
		if (setter == null) {
			attribute.setParam(name, text);
			return;
		}
		Class type = setter.getParameterTypes()[0];
		Object value = text;
		if (type == boolean.class) {
			value = Boolean.valueOf(text);
		} else if (type == int.class) {
			value = Integer.valueOf(text);
		} else if (type == Class.class) {
			value = Class.forName(text);
		} else if (type != String.class && type != Object.class) {
			attribute.setParam(name, text);
			return;
		}
		setter.invoke(attribute, new Object[] { value });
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
	protected List createTableColumns() {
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
		getTableModel().addColumns(createTableColumns());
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
		for (Iterator it = box.iterator(); it.hasNext();) {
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
		Element element = box.getElementByID(id);
		return element == null ? null : getRowDataByElement(element);
	}

	/** The row index at which the element is shown, or -1. */
	public int getRowIndexByElement(Element element) {
		Vector row = getRowDataByElement(element);
		return row == null ? -1 : getTableModel().getRowIndexAtPage(row);
	}

	public void addVisibleFilter(VisibleFilter filter) {
		visibleFilters.add(filter);
		getTableModel().publishData();
	}

	public void removeVisibleFilter(VisibleFilter filter) {
		visibleFilters.remove(filter);
		getTableModel().publishData();
	}

	public twaver.PopupMenuGenerator getPopupMenuGenerator() {
		return popupMenuGenerator;
	}

	/** Makes the popup menu of the rows (after the row under the mouse is selected). */
	public void setPopupMenuGenerator(twaver.PopupMenuGenerator generator) {
		this.popupMenuGenerator = generator;
	}

	private void showPopupMenu(java.awt.event.MouseEvent e) {
		if (!e.isPopupTrigger() || popupMenuGenerator == null) {
			return;
		}
		int row = rowAtPoint(e.getPoint());
		if (row >= 0 && !isRowSelected(row)) {
			setRowSelectionInterval(row, row);
		}
		javax.swing.JPopupMenu menu = popupMenuGenerator.generate(this, e);
		if (menu != null && menu.getComponentCount() > 0) {
			menu.show(this, e.getX(), e.getY());
		}
	}

	public twaver.SendToTopFilter getSendToTopFilter() {
		return sendToTopFilter;
	}

	/** Rows whose element passes the filter are shown first, whatever the sort. */
	public void setSendToTopFilter(twaver.SendToTopFilter filter) {
		this.sendToTopFilter = filter;
		getTableModel().publishData();
	}

	public twaver.SendToBottomFilter getSendToBottomFilter() {
		return sendToBottomFilter;
	}

	/** Rows whose element passes the filter are shown last, whatever the sort. */
	public void setSendToBottomFilter(twaver.SendToBottomFilter filter) {
		this.sendToBottomFilter = filter;
		getTableModel().publishData();
	}

	/** Rows sent to the top or bottom are placed by publishing all rows again. */
	protected boolean isIncrementalPublishing() {
		return sendToTopFilter == null && sendToBottomFilter == null;
	}

	/** 0 for elements sent to the top, 2 for those sent to the bottom, else 1. */
	protected int getPlaceRank(Element element) {
		if (element != null && sendToTopFilter != null && sendToTopFilter.isSendToToppable(element)) {
			return 0;
		}
		if (element != null && sendToBottomFilter != null && sendToBottomFilter.isSendToBottomable(element)) {
			return 2;
		}
		return 1;
	}

	/** Sorts (if sorted), then moves the rows sent to the top or bottom there. */
	protected void arrangeRows(List rows, java.util.Comparator comparator) {
		super.arrangeRows(rows, comparator);
		if (sendToTopFilter != null || sendToBottomFilter != null) {
			java.util.Collections.sort(rows, new java.util.Comparator() {
				public int compare(Object a, Object b) {
					return getPlaceRank(getElementByRowData((Vector) a)) - getPlaceRank(getElementByRowData((Vector) b));
				}
			});
		}
	}

	public void setEditableFilter(EditableFilter editableFilter) {
		this.editableFilter = editableFilter;
	}

	// ---------------------------------------------------------------- cells

	protected Object getCellValue(Vector rowData, TTableColumn column) {
		Element element = getElementByRowData(rowData);
		// a column model shared with another table (a totals row under a list): this table's own
		// column of that model index, as a JTable reads its own model
		if (column.table != this && column.getModelIndex() < getTableModel().getRawColumn().size()) {
			column = (TTableColumn) getTableModel().getRawColumn().get(column.getModelIndex());
		}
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
			box.getSelectionModel().setSelection(elements);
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
			int count = getRowCount();
			boolean[] selected = new boolean[count];
			for (Iterator it = box.getSelectionModel().selection(); it.hasNext();) {
				int row = getRowIndexByElement((Element) it.next());
				if (row >= 0 && row < count) {
					selected[row] = true;
					last = row;
				}
			}
			for (int start = 0; start < count; start++) {
				if (selected[start]) {
					int end = start;
					while (end + 1 < count && selected[end + 1]) {
						end++;
					}
					addRowSelectionInterval(start, end);
					start = end;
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
		if (!old && box != null && e != null && (e.getFirstRow() == TableModelEvent.HEADER_ROW
				|| e.getType() == TableModelEvent.UPDATE && e.getLastRow() == Integer.MAX_VALUE)) {
			selectRowsOfBox();
		}
	}
}
