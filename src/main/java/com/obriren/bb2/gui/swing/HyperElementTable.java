package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.base.StrikethroughFilter;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.table.TElementTable;
import twaver.table.TTableColumn;

/**
 * The table of the list screens: one row per BB2Node of its data box, each node wrapping one
 * business object, with columns described by ElementAttributes (mostly "bb2." client properties,
 * read from the wrapped object). On top of the element table it gives
 * <ul>
 * <li>hyperlink cells: over a cell whose renderer is HyperLinkable and links the cursor becomes a
 * hand and the cell is highlighted; a click runs the renderer's ActionRenderer action with the cell
 * value (or the row's object for a CustomRenderer);</li>
 * <li>striped rows (renderers that are CustomBackground keep their colours);</li>
 * <li>an optional check column "HyperElementTable.Select" and the checked / selected objects;</li>
 * <li>a "no record" note on an empty table, server sort keys per column, and buttons that follow
 * the row selection.</li>
 * </ul>
 */
@SuppressWarnings("serial")
public class HyperElementTable extends TElementTable {

	/** Client property key of the check column. */
	public static final String SELECT = "HyperElementTable.Select";

	/**
	 * This is the light grey of even rows in the full version.
	 */
	private static final Color EVEN_ROW_COLOR = new Color(238, 238, 238);

	private HyperSupport support;
	/**
	 * The data box listener that gives rows their check value is added only once, however many
	 * check columns are made.
	 */
	private boolean selectListenerAdded = false;
	/**
	 * There is one start value for the whole table. The last createSelectAttribute call decides it
	 * for every row added later.
	 */
	private Boolean selectInitValue = Boolean.FALSE;
	private JButton deleteButton = null;
	private JButton updateButton = null;
	/**
	 * True means delete works on any number of selected rows.
	 */
	private boolean deleteMultiple = true;
	private boolean list = false;
	private boolean ensureVisibleOnSelected = false;
	private JPanel operationPane = null;
	/** Server sort key (an order by property) of the columns that can be sorted. */
	private Map<TTableColumn, String> sortByColumn = new HashMap<TTableColumn, String>();

	public HyperElementTable() {
		super();
		// init runs in every constructor, so support is set before any column or row is added.
		init();
	}

	/**
	 * A table with the columns of the attributes.
	 */
	public HyperElementTable(List attributes) {
		// this() runs init first. The columns are built only after the attributes are registered.
		this();
		registerElementClassAttributes(attributes);
		initExtendColumn();
	}

	/**
	 * A table whose columns come from a column description resource.
	 */
	public HyperElementTable(String configFile) {
		this();
		registerElementClassXML(BB2Node.class, configFile);
		initExtendColumn();
	}

	private void init() {
		setElementClass(BB2Node.class);
		setRowHeight(20);
		getTableHeader().setReorderingAllowed(false);
		// The support reads a row's object through this owner. A row without an element gives
		// null.
		support = new HyperSupport(this, new HyperSupport.Owner() {
			public Object getRowObject(int row) {
				Element element = getElementByRowIndex(row);
				return element == null ? null : element.getUserObject();
			}
		});

		// a click on the header of the check column checks or unchecks every row
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = columnAtPoint(e.getPoint());
				// A click outside any column, or on a table that is not editable, does nothing.
				if (column < 0 || !isEditable()) {
					return;
				}
				TTableColumn tc = getColumnByIndex(column);
				// Only the check-box header of an editable column toggles. The new state is the
				// opposite of what the header shows.
				if (tc != null && tc.getHeaderRenderer() instanceof CheckBoxTableHeaderRenderer && tc.isEditable()) {
					CheckBoxTableHeaderRenderer header = (CheckBoxTableHeaderRenderer) tc.getHeaderRenderer();
					boolean check = !header.getCheckBox().isSelected();
					header.getCheckBox().setSelected(check);
					// Rows are set to match the header, and then the header is repainted to show
					// its new box.
					setAllChecked(check);
					getTableHeader().repaint();
				}
			}
		});

		// a right click selects the row under the mouse and shows the table's menu
		addMouseListener(new MouseAdapter() {
			// Both press and release are tried, because the popup trigger comes on one or the
			// other depending on the platform.
			public void mousePressed(MouseEvent e) {
				showPopupMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				showPopupMenu(e);
			}
		});

		getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// The buttons follow every selection change, adjusting or not. Scrolling waits for
				// the final change.
				updateButtons();
				if (ensureVisibleOnSelected && !e.getValueIsAdjusting() && getSelectedRow() >= 0) {
					scrollRectToVisible(getCellRect(getSelectedRow(), 0, true));
				}
			}
		});
	}

	private void showPopupMenu(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		int row = rowAtPoint(e.getPoint());
		if (row < 0) {
			return;
		}
		// A right click inside the selection keeps it, so the menu acts on all selected rows.
		// Elsewhere, the row under the mouse becomes the only selection.
		if (!isRowSelected(row)) {
			setRowSelectionInterval(row, row);
		}
		JPopupMenu menu = getPopupMenu();
		if (menu != null) {
			menu.show(this, e.getX(), e.getY());
		}
	}

	/** Scrolls to the selected row whenever the selection changes. */
	public void setEnsureVisibleOnSelected(boolean ensureVisibleOnSelected) {
		this.ensureVisibleOnSelected = ensureVisibleOnSelected;
	}

	/** Scrolls the row of the element into view. */
	public void ensureVisible(Element element) {
		int row = getRowIndexByElement(element);
		// Elements without a row (index -1) are ignored.
		if (row >= 0 && row < getRowCount()) {
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	/**
	 * A table on a list screen: all of its columns share the width left over, whatever their
	 * content. Set before initExtendColumn.
	 */
	public void setList(boolean list) {
		this.list = list;
	}

	/** Columns fill the width of the table (e.g. a table laid out for printing). */
	public void setColumnAutoResizable(boolean resizable) {
		// With AUTO_RESIZE_OFF the columns keep their packed widths and may be wider than the
		// view.
		setAutoResizeMode(resizable ? AUTO_RESIZE_ALL_COLUMNS : AUTO_RESIZE_OFF);
	}

	// ---------------------------------------------------------------- columns

	/** The attributes (columns) of the rows, which are BB2Nodes. */
	public void registerElementClassAttributes(List attributes) {
		registerElementClassAttributes(BB2Node.class, attributes);
	}

	/**
	 * Builds the columns from the attributes registered for the element class. Columns about
	 * comments, descriptions, notes or remarks (or marked extend) take the width left over; with no
	 * such column every column does. The check column gets its check box header.
	 */
	public void initExtendColumn() {
		setElementClass(getElementClass());
		List columns = getTableModel().getDataColumns();
		boolean hasExtendColumn = false;
		for (Iterator it = columns.iterator(); it.hasNext();) {
			TTableColumn column = (TTableColumn) it.next();
			ElementAttribute attribute = column.getElementAttribute();
			// The header check box is requested through a parameter that
			// getSelectableAttributes(boolean, boolean) sets.
			if (attribute != null && attribute.getParam(PARAM_SELECT_HEADER) != null) {
				column.setHeaderRenderer(new CheckBoxTableHeaderRenderer());
			}
			// A column counts as extend when already marked so, or when its key or title looks
			// like a comment, description, note or remark.
			if (column.isExtraWidthAssignable() || isExtendName(column.getName()) || isExtendName(column.getDisplayName())) {
				column.setExtraWidthAssignable(true);
				hasExtendColumn = true;
			}
			if (attribute != null && attribute.getParam(PARAM_MAX_CHARS) != null) {
				// The cast holds because only createClientProperty sets this private parameter,
				// and always with an Integer.
				int chars = ((Integer) attribute.getParam(PARAM_MAX_CHARS)).intValue();
				// The packed width is capped at chars times the width of '0', but never below the
				// minimum. 10 chars with a '0' 7 pixels wide give 70.
				column.setMaxPackWidth(Math.max(column.getMinPackWidth(), chars * getFontMetrics(getFont()).charWidth('0')));
			}
			if (column.getRenderer() instanceof MaxRowHeight) {
				// Columns whose renderer reports a row height take part in row packing.
				column.setRowPackParticipable(true);
			}
		}
		// With no extend column, or on a list table, every column shares the width left over.
		if (!hasExtendColumn || list) {
			for (Iterator it = columns.iterator(); it.hasNext();) {
				((TTableColumn) it.next()).setExtraWidthAssignable(true);
			}
		}
		// Packing comes after all flags are set, so the widths follow them.
		packColumns();
	}

	/** The key of the column's title (its attribute's display name), e.g. for printing. */
	public String getColumnNameKey(TTableColumn column) {
		ElementAttribute attribute = column.getElementAttribute();
		if (attribute != null && attribute.getDisplayName() != null) {
			return attribute.getDisplayName();
		}
		// Without an attribute title, the column's own display name is used.
		return column.getDisplayName();
	}

	/**
	 * Makes the column of the name (a client property key or column name) a link column: its
	 * cells with a value read as links and a click runs the action with row, column and value.
	 */
	public void setHyperAction(String columnName, HyperLinkAction action) {
		support.setHyperAction(getColumnByName(columnName), action);
	}

	private static boolean isExtendName(String name) {
		if (name == null) {
			return false;
		}
		String s = name.toLowerCase();
		// This is a substring match that ignores case: "Line Notes" and "remarks" both count.
		return s.indexOf("comment") >= 0 || s.indexOf("description") >= 0 || s.indexOf("note") >= 0 || s.indexOf("remark") >= 0;
	}

	/** The width of the widest cell of the column, header included (totals tables have none). */
	public int widestCellInColumn(TTableColumn column) {
		// A view index of -1 means the column is not shown. Then only the header width counts.
		int viewIndex = convertColumnIndexToView(column.getModelIndex());
		int width = 0;
		TableCellRenderer header = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
				: getTableHeader() == null ? null : getTableHeader().getDefaultRenderer();
		if (header != null) {
			// A column that is not shown is rendered at index 0 so the renderer never gets a
			// negative index.
			width = header.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, Math.max(viewIndex, 0))
					.getPreferredSize().width;
		}
		if (viewIndex < 0) {
			return width;
		}
		for (int row = 0; row < getRowCount(); row++) {
			Component comp = prepareRenderer(getCellRenderer(row, viewIndex), row, viewIndex);
			// Each cell is rendered as it would be painted, and the intercell gap plus two pixels
			// of room are added.
			width = Math.max(width, comp.getPreferredSize().width + getIntercellSpacing().width + 2);
		}
		return width;
	}

	/**
	 * The check column: a Boolean client property "HyperElementTable.Select", titled with the
	 * name given, starting at initValue on every row added later.
	 */
	public ArrayList<ElementAttribute> getSelectableAttributes(String displayName, boolean editable, boolean initValue) {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(createSelectAttribute(displayName, editable, initValue));
		return attributes;
	}

	/**
	 * The check column with a check box as its header, which checks or unchecks all rows.
	 */
	public ArrayList<ElementAttribute> getSelectableAttributes(boolean editable, boolean initValue) {
		// The empty title leaves the header to the check box.
		ElementAttribute attribute = createSelectAttribute("", editable, initValue);
		attribute.setParam(PARAM_SELECT_HEADER, Boolean.TRUE);
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(attribute);
		return attributes;
	}

	/**
	 * The check column as radio buttons: checking a row unchecks the others, so at most one row
	 * is checked.
	 */
	public ArrayList<ElementAttribute> getSingleSelectableAttributes(String displayName, boolean editable, boolean initValue) {
		ElementAttribute attribute = createSelectAttribute(displayName, editable, initValue);
		attribute.setRenderer(new RadioCellRenderer());
		attribute.setEditorClass(RadioCellEditor.class.getName());
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(attribute);
		return attributes;
	}

	private ElementAttribute createSelectAttribute(String displayName, boolean editable, boolean initValue) {
		// Every call overwrites the start value for all check columns of the table.
		selectInitValue = Boolean.valueOf(initValue);
		if (!selectListenerAdded) {
			selectListenerAdded = true;
			getDataBox().addDataBoxListener(new DataBoxAdapter() {
				public void elementAdded(DataBoxEvent e) {
					// Rows that arrive with a check value keep it. Only unset rows get the start
					// value.
					if (e.getElement() != null && e.getElement().getClientProperty(SELECT) == null) {
						e.getElement().putClientProperty(SELECT, selectInitValue);
					}
				}
			});
		}
		ElementAttribute attribute = createClientProperty(SELECT, displayName, editable, Boolean.class, new CheckBoxRenderer(),
				BooleanEditor.class.getName());
		// The check column cannot be sorted and is packed to at most 40 pixels.
		attribute.setSortable(false);
		attribute.setMaxPackWidth(40);
		return attribute;
	}

	// ---------------------------------------------------------------- data

	/**
	 * Shows the objects of a collection (or array), one BB2Node each, in place of the rows shown
	 * before; null empties the table, any other object is shown as a single row.
	 */
	public void installTableData(Object data) {
		// The old rows go first so the data replaces them. Packing and buttons then follow the new
		// rows.
		getDataBox().clear();
		if (data != null) {
			setData(data);
		}
		packColumns();
		updateButtons();
	}

	/**
	 * Adds the rows of the data: one BB2Node for each object of a collection or array (null
	 * entries are left out), or one for any other object. Subclasses may build the rows
	 * themselves.
	 */
	protected void setData(Object data) {
		// The order of the collection or array is kept. An array of primitives is not an Object[],
		// so it becomes a single row.
		if (data instanceof Collection) {
			for (Iterator it = ((Collection) data).iterator(); it.hasNext();) {
				Object object = it.next();
				if (object != null) {
					addElement(object);
				}
			}
		} else if (data instanceof Object[]) {
			Object[] array = (Object[]) data;
			for (int i = 0; i < array.length; i++) {
				if (array[i] != null) {
					addElement(array[i]);
				}
			}
		} else {
			addElement(data);
		}
	}

	/** Called with the node of each new row before it is added; subclasses set it up here. */
	protected void beforeRowAdded(BB2Node node) {
	}

	/** Whether the row of the node may be edited; subclasses refuse rows such as closed items. */
	protected boolean hasEditPermission(BB2Node node) {
		return true;
	}

	protected boolean isCellEditable(Vector rowData, TTableColumn column) {
		// The column's own editable flag is checked before the row permission.
		if (!super.isCellEditable(rowData, column)) {
			return false;
		}
		Element element = getElementByRowData(rowData);
		// Elements that are not BB2Nodes are never asked for permission.
		return !(element instanceof BB2Node) || hasEditPermission((BB2Node) element);
	}

	/** Adds a row for the object, below the rows shown; the row's node is returned. */
	public BB2Node addElement(Object object) {
		BB2Node node = new BB2Node();
		// The object is set before beforeRowAdded so the hook can read it. The hook runs before
		// the data box gets the node, so elementAdded listeners find it ready.
		node.setUserObject(object);
		beforeRowAdded(node);
		getDataBox().addElement(node);
		// Buttons are updated for each row, so they are also right outside installTableData.
		updateButtons();
		return node;
	}

	/**
	 * Every row added from now on gets the value: as client property of the key, or, with
	 * isPONodeProperty, as property of its object ("bb2." key).
	 */
	public void addInitDataBoxListener(String property, final Object value, boolean isPONodeProperty) {
		// Property "status" with isPONodeProperty becomes key "bb2.status".
		final String key = isPONodeProperty ? "bb2." + property : property;
		getDataBox().addDataBoxListener(new DataBoxAdapter() {
			public void elementAdded(DataBoxEvent e) {
				// This overwrites any value the row came with, unlike the start value of the check
				// column.
				if (e.getElement() != null) {
					e.getElement().putClientProperty(key, value);
				}
			}
		});
	}

	/** Sets the client property of every row to the value. */
	public void setAllElementValue(String key, Object value) {
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			((Element) it.next()).putClientProperty(key, value);
		}
	}

	/** Whether a row's object has the value (compared as text) in the property. */
	public boolean isValueExist(String property, Object value) {
		return isValueExist(property, value, null, false);
	}

	/** Whether a row other than the one of skip has the value in the property. */
	public boolean isValueExist(String property, Object value, Element skip) {
		return isValueExist(property, value, skip, false);
	}

	/**
	 * Whether a row other than the one of skip has the value in the property of its object,
	 * compared as text, ignoring case when asked.
	 */
	public boolean isValueExist(String property, Object value, Element skip, boolean ignoreCase) {
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// skip is compared by identity. Rows without an object are passed over.
			if (element == skip || element.getUserObject() == null) {
				continue;
			}
			Object v = ReflectUtil.getObjectBeanValue(element.getUserObject(), property);
			String text = v == null ? null : v.toString().trim();
			String wanted = value == null ? null : value.toString().trim();
			// Both texts are trimmed before comparing, so " A1" matches "A1", and with ignoreCase
			// "a1" too. Null matches only null.
			if (text == null ? wanted == null : ignoreCase ? text.equalsIgnoreCase(wanted) : text.equals(wanted)) {
				return true;
			}
		}
		return false;
	}

	/** A click on a row runs the listener; the event's source is the row's element. */
	public void addElementClickedActionListener(ActionListener listener) {
		addElementClickListener(listener, 1);
	}

	/** A double click on a row runs the listener; the event's source is the row's element. */
	public void addElementDoubleClickedActionListener(ActionListener listener) {
		addElementClickListener(listener, 2);
	}

	private void addElementClickListener(final ActionListener listener, final int clickCount) {
		// Each call adds another mouse listener. Listeners add up and none is removed here.
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only the left button with exactly this click count fires. A double click also
				// fires the single-click listeners on its first click.
				if (e.getClickCount() != clickCount || e.getButton() != MouseEvent.BUTTON1) {
					return;
				}
				Element element = getElementByRowIndex(rowAtPoint(e.getPoint()));
				if (element != null) {
					listener.actionPerformed(new ActionEvent(element, ActionEvent.ACTION_PERFORMED, clickCount == 2 ? "doubleClicked" : "clicked"));
				}
			}
		});
	}

	/** Buttons that check and uncheck all rows of the check column. */
	public JPanel getOperationPane() {
		// The panel is built once and kept, so repeated calls give the same panel.
		if (operationPane == null) {
			operationPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
			JButton btnSelectAll = new BB2UIButton(BB2Translator.getString("HyperElementTable.SelectAll"));
			JButton btnUnSelectAll = new BB2UIButton(BB2Translator.getString("HyperElementTable.UnSelectAll"));
			btnSelectAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setAllChecked(true);
				}
			});
			btnUnSelectAll.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setAllChecked(false);
				}
			});
			operationPane.add(btnSelectAll);
			operationPane.add(btnUnSelectAll);
		}
		return operationPane;
	}

	/** The objects of all rows, in the order they were added. */
	public HashSet getAllObject() {
		// It is declared as HashSet but is a LinkedHashSet, which keeps the row order. An object
		// shown in two rows is listed once.
		HashSet result = new LinkedHashSet();
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Object object = ((Element) it.next()).getUserObject();
			if (object != null) {
				result.add(object);
			}
		}
		return result;
	}

	public Vector getAllObjectToVector() {
		return new Vector(getAllObjectToList());
	}

	/**
	 * Unlike getAllObject, an object shown in two rows is listed twice.
	 */
	public ArrayList getAllObjectToList() {
		ArrayList result = new ArrayList();
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Object object = ((Element) it.next()).getUserObject();
			if (object != null) {
				result.add(object);
			}
		}
		return result;
	}

	/** The object of the (first) selected row; null when no row is selected. */
	public Object getSelectedObject() {
		int row = getSelectedRow();
		if (row < 0) {
			return null;
		}
		Element element = getElementByRowIndex(row);
		return element == null ? null : element.getUserObject();
	}

	/** The elements of the selected rows, in row order. */
	public ArrayList<Element> getSelectedElements() {
		ArrayList<Element> result = new ArrayList<Element>();
		int[] rows = getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			Element element = getElementByRowIndex(rows[i]);
			if (element != null) {
				result.add(element);
			}
		}
		return result;
	}

	/** The elements whose check column is checked. */
	public ArrayList<Element> getAllCheckedElements() {
		ArrayList<Element> result = new ArrayList<Element>();
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// Only Boolean.TRUE counts as checked. Null and any other value count as unchecked.
			if (Boolean.TRUE.equals(element.getClientProperty(SELECT))) {
				result.add(element);
			}
		}
		return result;
	}

	/**
	 * The objects of the checked rows when the table has a check column, else those of the selected
	 * rows.
	 */
	public Vector getSelectedObjects() {
		Vector result = new Vector();
		// With a check column the mouse selection is ignored, even when no row is checked.
		List elements = getColumnByName(SELECT) != null ? (List) getAllCheckedElements() : (List) getSelectedElements();
		for (Iterator it = elements.iterator(); it.hasNext();) {
			result.add(((Element) it.next()).getUserObject());
		}
		return result;
	}

	private void setAllChecked(boolean checked) {
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			// Rows whose value differs, unset ones included, are written. Rows already at the
			// value are left alone.
			if (!Boolean.valueOf(checked).equals(element.getClientProperty(SELECT))) {
				element.putClientProperty(SELECT, Boolean.valueOf(checked));
			}
		}
	}

	/** Checks every row of the check column. */
	public void selectAllRows() {
		setAllChecked(true);
	}

	/** Unchecks every row of the check column. */
	public void unselectAllRows() {
		setAllChecked(false);
	}

	/** The menu shown on a right click on a row; none by default. */
	public JPopupMenu getPopupMenu() {
		return null;
	}

	/** A menu opening the inventory log of the selected row (see logAction). */
	protected JPopupMenu getLogPopupMenu() {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem item = new JMenuItem(BB2Translator.getString("HyperElementTable.InventoryLog"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				logAction();
			}
		});
		menu.add(item);
		return menu;
	}

	/** Opens the inventory log of the selected row; subclasses with parts do it. */
	protected void logAction() {
	}

	/** Removes the selected rows from the table. */
	public void deleteSelectedRow() {
		ArrayList<Element> elements = getSelectedElements();
		for (Iterator<Element> it = elements.iterator(); it.hasNext();) {
			// The selected elements are gathered before any removal, since removing rows shifts
			// the row indexes.
			getDataBox().removeElement(it.next());
		}
		updateButtons();
	}

	/**
	 * One more than the largest value of the property among the rows' objects, zero-padded to
	 * digits.
	 */
	public String getNextItemNumber(String property, int digits) {
		return getNextItemNumber(property, digits, true);
	}

	public String getNextItemNumber(String property, int digits, boolean pad) {
		return ClientUtil.getNextItemNumber(getDataBox(), property, digits, pad);
	}

	/** The delete button is enabled only while a row is selected. */
	public void setDeleteButton(JButton button) {
		setDeleteButton(button, true);
	}

	/**
	 * The delete button is enabled while rows are selected; with multiple false only while exactly
	 * one is.
	 */
	public void setDeleteButton(JButton button, boolean multiple) {
		this.deleteButton = button;
		this.deleteMultiple = multiple;
		updateButtons();
	}

	/** The update button is enabled only while a row is selected. */
	public void setUpdateButton(JButton button) {
		this.updateButton = button;
		updateButtons();
	}

	private void updateButtons() {
		boolean selected = getSelectedRowCount() > 0;
		if (deleteButton != null) {
			// With deleteMultiple false, the button is enabled only when exactly one row is
			// selected.
			deleteButton.setEnabled(deleteMultiple ? selected : getSelectedRowCount() == 1);
		}
		if (updateButton != null) {
			updateButton.setEnabled(selected);
		}
	}

	// ---------------------------------------------------------------- sorting

	/** Server sort key of the sortable columns; AbstractListUI fills it. */
	public Map<TTableColumn, String> getSortByColumn() {
		return sortByColumn;
	}

	/**
	 * The server order of the sorted columns that have a sort key, in sort order; null when there
	 * is none.
	 */
	public OrderBy getOrderBy() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// Sort columns come in their sort order, so the first one is the main server key. Columns
		// without a key are left out, and a key used twice keeps its first place with the later
		// direction.
		for (Iterator it = getTableModel().getSortColumnList().iterator(); it.hasNext();) {
			TTableColumn column = (TTableColumn) it.next();
			String key = sortByColumn.get(column);
			if (key != null) {
				// Any mode other than ascending is sent as "desc".
				map.put(key, column.getSortMode() == TTableColumn.SORT_ASCENDING ? "asc" : "desc");
			}
		}
		if (map.isEmpty()) {
			return null;
		}
		OrderBy orderBy = new OrderBy();
		orderBy.setOrderBy(map);
		return orderBy;
	}

	/** Sorts this table like the other one (same column names), e.g. a print like the screen. */
	public void copyOrderBy(HyperElementTable table) {
		HyperSupport.copyOrderBy(this, table);
	}

	/** The object of the selected row when exactly one row is selected, else null. */
	public Object getSingleSelectedObject() {
		// Two or more selected rows give null, not the first object.
		return getSelectedRowCount() == 1 ? getSelectedObject() : null;
	}

	// ---------------------------------------------------------------- hyperlinks

	/** Row of the cell under the mouse, -1 when the mouse is outside the table. */
	public int getFocusRow() {
		return support.getFocusRow();
	}

	public int getFocusColumn() {
		return support.getFocusColumn();
	}

	/** Rows whose object the filter names are drawn struck through. */
	public void setStrikethroughFilter(StrikethroughFilter filter) {
		support.setStrikethroughFilter(filter);
	}

	// ---------------------------------------------------------------- painting

	/** Row colour when not set by the renderer: grey and white stripes, or the selection colour. */
	public static Color getDefaultRowColor(int row, boolean isSelected) {
		if (isSelected) {
			return UIManager.getColor("Table.selectionBackground");
		}
		// Row 0 is even: white in the free version and grey otherwise. Odd rows take the other
		// colour.
		if (row % 2 == 0) {
			return VersionManager.isFreeVersion() ? Color.WHITE : EVEN_ROW_COLOR;
		}
		return VersionManager.isFreeVersion() ? FreeUtil.TABLE_ODD_ROW_COLOR : Color.WHITE;
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// support is null until init has run. Until then, cells are not decorated.
		return support == null ? component : support.decorate(renderer, component, row, column);
	}

	/** Shows a "no record" note while the table is empty. */
	public void setShowNoRecord(boolean showNoRecord) {
		support.setShowNoRecord(showNoRecord);
	}

	/** The "no record" note shown on empty tables. */
	public static JLabel getNoRecordLabel() {
		JLabel label = new JLabel(BB2Translator.getString("HyperElementTable.NoRecord"));
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setForeground(Color.gray);
		return label;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (support != null) {
			// The note is painted over the table after the rows.
			support.paintNoRecord(g);
		}
	}

	// ---------------------------------------------------------------- attributes

	private static final String PARAM_SELECT_HEADER = "HyperElementTable.SelectHeader";
	/**
	 * The names of the parameters stored on attributes. PARAM_MAX_CHARS always holds an Integer.
	 */
	private static final String PARAM_MAX_CHARS = "HyperElementTable.MaxChars";
	private static final String PARAM_CATEGORY = "category";
	private static final String PARAM_READ_METHOD = "readMethod";

	/**
	 * A column showing the client property key of the row element; a "bb2." key reads the
	 * property of the wrapped object. Read-only unless said otherwise.
	 */
	public static ElementAttribute createClientProperty(String key, String displayName) {
		return createClientProperty(key, displayName, false);
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable) {
		ElementAttribute attribute = new ElementAttribute();
		attribute.setClientProperty(true);
		attribute.setClientPropertyKey(key);
		attribute.setDisplayName(displayName);
		attribute.setEditable(editable);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		if (renderer != null) {
			attribute.setRenderer(renderer);
		}
		return attribute;
	}

	/**
	 * With a renderer given by class name, optionally with constructor arguments after "@"
	 * ("Renderer@arg1|arg2").
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, String rendererClass) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		setRendererClass(attribute, rendererClass);
		return attribute;
	}

	/** extend: the column takes a share of the width left over. */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	/** maxChars: the column is never packed wider than about this many characters. */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, int maxChars) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		attribute.setParam(PARAM_MAX_CHARS, Integer.valueOf(maxChars));
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable);
		attribute.setJavaClass(javaClass);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			int maxChars) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.setParam(PARAM_MAX_CHARS, Integer.valueOf(maxChars));
		return attribute;
	}

	/** comparator: how the column sorts its values. */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			Comparator comparator) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.setSortComparator(comparator);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, boolean extend, int maxChars) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, extend);
		attribute.setParam(PARAM_MAX_CHARS, Integer.valueOf(maxChars));
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass, boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, javaClass);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass,
			TableCellRenderer renderer) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer);
		attribute.setJavaClass(javaClass);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass,
			TableCellRenderer renderer, boolean extend) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, javaClass, renderer);
		attribute.setExtraWidthAssignable(extend);
		return attribute;
	}

	/**
	 * With an editor given by class name, optionally with constructor arguments after "@"
	 * ("Editor@arg1|arg2").
	 */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass,
			TableCellRenderer renderer, String editorClass) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, javaClass, renderer);
		setEditorClass(attribute, editorClass);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass,
			String rendererClass, String editorClass) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, javaClass);
		setRendererClass(attribute, rendererClass);
		setEditorClass(attribute, editorClass);
		return attribute;
	}

	/** category: the group of the property in a property sheet. */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, Class javaClass,
			String rendererClass, String editorClass, String category) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, javaClass, rendererClass, editorClass);
		if (category != null) {
			attribute.setParam(PARAM_CATEGORY, category);
		}
		return attribute;
	}

	/** extend, sortable: whether the column takes extra width and can be sorted. */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			boolean extend, boolean sortable) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer, extend);
		attribute.setSortable(sortable);
		return attribute;
	}

	/** rowPack: the rows grow to the height of this column's cells (multi-line cells). */
	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			boolean extend, boolean sortable, boolean rowPack) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer, extend, sortable);
		attribute.setRowPackParticipable(rowPack);
		return attribute;
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			boolean extend, boolean sortable, boolean rowPack, int maxChars) {
		ElementAttribute attribute = createClientProperty(key, displayName, editable, renderer, extend, sortable, rowPack);
		attribute.setParam(PARAM_MAX_CHARS, Integer.valueOf(maxChars));
		return attribute;
	}

	/**
	 * A column showing a bean property of the element itself (a property sheet row).
	 */
	public static ElementAttribute createJaveBean(String name, String displayName, boolean editable) {
		ElementAttribute attribute = new ElementAttribute();
		attribute.setName(name);
		attribute.setDisplayName(displayName);
		attribute.setEditable(editable);
		return attribute;
	}

	/**
	 * writeMethod / readMethod: the element's methods used instead of the property's own setter and
	 * getter; category: the group of the property in a property sheet.
	 */
	public static ElementAttribute createJaveBean(String name, String displayName, boolean editable, Class javaClass, String rendererClass,
			String editorClass, String writeMethod, String readMethod, String category) {
		ElementAttribute attribute = createJaveBean(name, displayName, editable);
		if (javaClass != null) {
			attribute.setJavaClass(javaClass);
		}
		setRendererClass(attribute, rendererClass);
		setEditorClass(attribute, editorClass);
		if (writeMethod != null) {
			attribute.setWriteMethod(writeMethod);
		}
		if (readMethod != null) {
			// readMethod is only stored as a parameter, while writeMethod is set on the attribute
			// itself.
			attribute.setParam(PARAM_READ_METHOD, readMethod);
		}
		if (category != null) {
			attribute.setParam(PARAM_CATEGORY, category);
		}
		return attribute;
	}

	private static void setRendererClass(ElementAttribute attribute, String rendererClass) {
		// Null or empty text leaves the renderer unset.
		if (rendererClass == null || rendererClass.length() == 0) {
			return;
		}
		// An "@" after the first character means arguments follow. With "@" at position 0 there is
		// no class name, so the whole text is taken as the class name.
		if (rendererClass.indexOf('@') > 0) {
			attribute.setRenderer((TableCellRenderer) createWithArguments(rendererClass));
		} else {
			attribute.setRendererClass(rendererClass);
		}
	}

	private static void setEditorClass(ElementAttribute attribute, String editorClass) {
		// Null or empty text leaves the editor unset.
		if (editorClass == null || editorClass.length() == 0) {
			return;
		}
		if (editorClass.indexOf('@') > 0) {
			attribute.setEditor((TableCellEditor) createWithArguments(editorClass));
		} else {
			attribute.setEditorClass(editorClass);
		}
	}

	/** "ClassName@a|b" makes the class with its (String) constructor taking "a" and "b". */
	private static Object createWithArguments(String spec) {
		String className = spec.substring(0, spec.indexOf('@'));
		// The text after the first "@" is split on "|": "R@a|b" gives class R with arguments a and
		// b. An empty tail gives one empty argument, and trailing empty ones are dropped, so
		// "R@a|" gives only a.
		String[] args = spec.substring(spec.indexOf('@') + 1).split("\\|");
		return ReflectUtil.createInstance(className, args);
	}
}
