package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.OrderBy;
import com.obriren.bb2.gui.base.BB2Node;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableCellRenderer;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.Generator;
import twaver.TDataBox;
import twaver.table.TTableColumn;
import twaver.table.TTreeTable;

/**
 * Tree table of BB2Nodes with the hyper table behaviour: links of ActionRenderer cells, striped
 * rows and the "no record" note. Rows without a parent are the top of the tree.
 */
@SuppressWarnings("serial")
public class HyperTTreeTable extends TTreeTable {

	/**
	 * Null while the TTreeTable constructor runs, hence the checks in prepareRenderer and
	 * paintComponent.
	 */
	private HyperSupport support;
	/** Server sort key (an order by property) of the columns that can be sorted. */
	private Map<TTableColumn, String> sortByColumn = new HashMap<TTableColumn, String>();

	public HyperTTreeTable() {
		this(new TDataBox());
	}

	public HyperTTreeTable(TDataBox box) {
		super(box);
		// Rows are BB2Nodes, whose user object is the row object HyperSupport works with.
		setElementClass(BB2Node.class);
		setRowHeight(20);
		getTableHeader().setReorderingAllowed(false);
		support = new HyperSupport(this, new HyperSupport.Owner() {
			public Object getRowObject(int row) {
				Element element = getElementByRowIndex(row);
				return element == null ? null : element.getUserObject();
			}
		});
	}

	/**
	 * Builds the columns from the attributes registered for the element class; the columns about
	 * comments or descriptions (or marked extend) take the width left over, all of them when there
	 * is no such column.
	 */
	public void initExtendColumn() {
		setElementClass(getElementClass());
		List columns = getTableModel().getDataColumns();
		boolean hasExtendColumn = false;
		for (Iterator it = columns.iterator(); it.hasNext();) {
			TTableColumn column = (TTableColumn) it.next();
			if (column.isExtraWidthAssignable()) {
				hasExtendColumn = true;
			}
			// Columns drawn by a MaxRowHeight renderer take part in packAllRows.
			if (column.getRenderer() instanceof MaxRowHeight) {
				column.setRowPackParticipable(true);
			}
		}
		// With no extend column, all columns share the extra width so the table still fills its
		// width.
		if (!hasExtendColumn) {
			for (Iterator it = columns.iterator(); it.hasNext();) {
				((TTableColumn) it.next()).setExtraWidthAssignable(true);
			}
		}
		packColumns();
	}

	/**
	 * Shows the objects of the collection as top rows, one BB2Node each, in place of the rows
	 * shown before; null shows the rows the box holds.
	 */
	public void installTableData(Object data) {
		// Null keeps the box as it is and only repacks the columns.
		if (data != null) {
			getDataBox().clear();
			setData(data);
		}
		packColumns();
	}

	/**
	 * Adds the objects of the collection (or the one object) as top rows, one BB2Node each;
	 * subclasses building a tree do it here.
	 */
	protected void setData(Object data) {
		if (data instanceof Collection) {
			for (Iterator it = ((Collection) data).iterator(); it.hasNext();) {
				BB2Node node = new BB2Node();
				node.setUserObject(it.next());
				getDataBox().addElement(node);
			}
		} else {
			BB2Node node = new BB2Node();
			node.setUserObject(data);
			getDataBox().addElement(node);
		}
	}

	/**
	 * Sets the height of every row to its tallest cell among the columns that take part in row
	 * packing (multi-line cells), never lower than the table's row height.
	 */
	public void packAllRows() {
		for (int row = 0; row < getRowCount(); row++) {
			int height = getRowHeight();
			for (int column = 0; column < getColumnCount(); column++) {
				TTableColumn tc = getColumnByIndex(column);
				if (tc != null && tc.isRowPackParticipable()) {
					Component c = prepareRenderer(getCellRenderer(row, column), row, column);
					// A very tall size at the column's width lets a wrapping component report its
					// height for that width. E.g. text wrapping to 3 lines of 16 pixels gives 48,
					// above the row height of 20.
					c.setSize(tc.getWidth(), Short.MAX_VALUE);
					height = Math.max(height, c.getPreferredSize().height);
				}
			}
			// The height is set only when it differs, so unchanged rows cause no relayout.
			if (getRowHeight(row) != height) {
				setRowHeight(row, height);
			}
		}
	}

	/** Server sort key of the sortable columns. */
	public Map<TTableColumn, String> getSortByColumn() {
		return sortByColumn;
	}

	/** The server order of the sorted columns that have a sort key; null when there is none. */
	public OrderBy getOrderBy() {
		// A LinkedHashMap keeps the table's sort priority in the order by.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		for (Iterator it = getTableModel().getSortColumnList().iterator(); it.hasNext();) {
			TTableColumn column = (TTableColumn) it.next();
			String key = sortByColumn.get(column);
			if (key != null) {
				// Any mode other than ascending is sent as "desc". E.g. sorting by a column keyed
				// "name" ascending, then by one without a key, then by "date" descending gives
				// {name=asc, date=desc}.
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

	/**
	 * Makes the column of the name a link column: its cells with a value read as links and a click
	 * runs the action with row, column and value.
	 */
	public void setHyperAction(String columnName, HyperLinkAction action) {
		// A null column from getColumnByName is ignored by the support.
		support.setHyperAction(getColumnByName(columnName), action);
	}

	/** Sorts this table like the other one (same column names), e.g. a print like the screen. */
	public void copyOrderBy(HyperTTreeTable table) {
		HyperSupport.copyOrderBy(this, table);
	}

	/** Shows the elements again after their objects changed. */
	public void reloadData() {
		reloadRows();
		repaint();
	}

	/** Tree icons: folders for the rows with children, a leaf for the others. */
	public void setElementIconGenerator() {
		getTree().setElementIconGenerator(new Generator() {
			public Object generate(Object object) {
				return getTree().getDefaultElementIcon((Element) object);
			}
		});
	}

	/** Opens the parents of the element and scrolls its row into view. */
	public void ensureVisible(Element element) {
		// The parents open first so the element has a row to scroll to.
		getTree().ensureVisible(element);
		int row = getRowIndexByElement(element);
		// The index is checked so that an element without a visible row causes no scrolling.
		if (row >= 0 && row < getRowCount()) {
			scrollRectToVisible(getCellRect(row, 0, true));
		}
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer) {
		return HyperElementTable.createClientProperty(key, displayName, editable, renderer);
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, TableCellRenderer renderer,
			Comparator comparator) {
		return HyperElementTable.createClientProperty(key, displayName, editable, renderer, comparator);
	}

	public static ElementAttribute createClientProperty(String key, String displayName, boolean editable, boolean extend) {
		return HyperElementTable.createClientProperty(key, displayName, editable, extend);
	}

	public int getFocusRow() {
		return support.getFocusRow();
	}

	public int getFocusColumn() {
		return support.getFocusColumn();
	}

	/** Shows a "no record" note while the table is empty. */
	public void setShowNoRecord(boolean showNoRecord) {
		support.setShowNoRecord(showNoRecord);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		// Support is still null while the super constructor prepares or paints cells.
		return support == null ? component : support.decorate(renderer, component, row, column);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (support != null) {
			support.paintNoRecord(g);
		}
	}
}
