// Stand-in for the twaver widget kit (twaver.table.TPropertySheet), written from this project's callers.
package twaver.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.TUIManager;
import twaver.TView;

/**
 * A two-column table (property, value) of the box's last selected element: one row per
 * attribute registered for the element's class, grouped under a heading row per category.
 */
public class TPropertySheet extends JTable implements TView {

	private TDataBox dataBox;
	private final Map classAttributes = new HashMap();
	private final List rows = new ArrayList();
	private Element element;
	private boolean editable = true;
	private final SheetModel sheetModel = new SheetModel();
	private final DefaultTableCellRenderer categoryRenderer = new DefaultTableCellRenderer();

	private final DataBoxSelectionListener selectionListener = new DataBoxSelectionListener() {
		public void selectionChanged(DataBoxSelectionEvent e) {
			refresh();
		}
	};

	private final DataBoxListener boxListener = new DataBoxListener() {
		public void elementAdded(DataBoxEvent e) {
		}

		public void elementRemoved(DataBoxEvent e) {
			refresh();
		}

		public void elementsCleared(DataBoxEvent e) {
			refresh();
		}
	};

	private final PropertyChangeListener elementListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() == element && !"selected".equals(evt.getPropertyName())) {
				sheetModel.fireTableRowsUpdated(0, Math.max(0, rows.size() - 1));
			}
		}
	};

	public TPropertySheet() {
		this(new TDataBox());
	}

	public TPropertySheet(TDataBox dataBox) {
		setModel(sheetModel);
		getTableHeader().setReorderingAllowed(false);
		categoryRenderer.setFont(categoryRenderer.getFont().deriveFont(Font.BOLD));
		setDataBox(dataBox);
	}

	public TDataBox getDataBox() {
		return dataBox;
	}

	public void setDataBox(TDataBox box) {
		if (dataBox != null) {
			dataBox.getSelectionModel().removeDataBoxSelectionListener(selectionListener);
			dataBox.removeDataBoxListener(boxListener);
			dataBox.removeElementPropertyChangeListener(elementListener);
		}
		dataBox = box == null ? new TDataBox() : box;
		dataBox.getSelectionModel().addDataBoxSelectionListener(selectionListener);
		dataBox.addDataBoxListener(boxListener);
		dataBox.addElementPropertyChangeListener(elementListener);
		refresh();
	}

	public void registerElementClassAttributes(Class clazz, List attributes) {
		classAttributes.put(clazz, new ArrayList(attributes));
		refresh();
	}

	private List getAttributes(Class clazz) {
		for (Class c = clazz; c != null; c = c.getSuperclass()) {
			List list = (List) classAttributes.get(c);
			if (list != null) {
				return list;
			}
		}
		return new ArrayList();
	}

	/** The element shown. */
	public Element getElement() {
		return element;
	}

	/** Shows the last selected element again. */
	public void refresh() {
		if (isEditing()) {
			getCellEditor().cancelCellEditing();
		}
		element = dataBox.getSelectionModel().lastElement();
		rows.clear();
		if (element != null) {
			Map groups = new LinkedHashMap();
			for (Iterator it = getAttributes(element.getClass()).iterator(); it.hasNext();) {
				ElementAttribute attribute = (ElementAttribute) it.next();
				String category = attribute.getCategoryName();
				List group = (List) groups.get(category);
				if (group == null) {
					group = new ArrayList();
					groups.put(category, group);
				}
				group.add(attribute);
			}
			for (Iterator it = groups.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (entry.getKey() != null) {
					rows.add(entry.getKey());
				}
				rows.addAll((List) entry.getValue());
			}
		}
		sheetModel.fireTableDataChanged();
	}

	/** The attribute of the row, or null for a category row. */
	public ElementAttribute getElementAttribute(int row) {
		if (row < 0 || row >= rows.size()) {
			return null;
		}
		Object r = rows.get(row);
		return r instanceof ElementAttribute ? (ElementAttribute) r : null;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		ElementAttribute attribute = getElementAttribute(row);
		if (attribute == null) {
			return categoryRenderer;
		}
		if (column == 1) {
			if (attribute.getRenderer() != null) {
				return attribute.getRenderer();
			}
			Class type = attribute.getJavaClass();
			if (type != null) {
				TableCellRenderer renderer = TUIManager.createTableCellRenderer(type);
				return renderer != null ? renderer : getDefaultRenderer(type);
			}
		}
		return super.getCellRenderer(row, column);
	}

	public TableCellEditor getCellEditor(int row, int column) {
		ElementAttribute attribute = getElementAttribute(row);
		if (attribute != null && column == 1) {
			if (attribute.getEditor() != null) {
				return attribute.getEditor();
			}
			Class type = attribute.getJavaClass();
			if (type != null) {
				TableCellEditor editor = TUIManager.createTableCellEditor(type);
				return editor != null ? editor : getDefaultEditor(type);
			}
		}
		return super.getCellEditor(row, column);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component c = super.prepareRenderer(renderer, row, column);
		if (getElementAttribute(row) == null && !isRowSelected(row)) {
			c.setBackground(new Color(225, 225, 225));
		}
		return c;
	}

	public void updateTViewUI() {
		refresh();
	}

	private class SheetModel extends AbstractTableModel {

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Property" : "Value";
		}

		public Object getValueAt(int row, int column) {
			Object r = rows.get(row);
			if (!(r instanceof ElementAttribute)) {
				return column == 0 ? Category.getCategoryDisplayName((String) r) : "";
			}
			ElementAttribute attribute = (ElementAttribute) r;
			return column == 0 ? attribute.getDisplayName() : TElementTable.getElementValue(element, attribute);
		}

		public boolean isCellEditable(int row, int column) {
			ElementAttribute attribute = getElementAttribute(row);
			return column == 1 && editable && attribute != null && attribute.isEditable();
		}

		public void setValueAt(Object value, int row, int column) {
			ElementAttribute attribute = getElementAttribute(row);
			if (attribute != null && column == 1 && element != null) {
				TElementTable.setElementValue(element, attribute, value);
			}
		}
	}
}
