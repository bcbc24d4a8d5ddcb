// Stand-in for the twaver widget kit (twaver.table.TTableModel), written from this project's callers.
package twaver.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.event.EventListenerList;
import javax.swing.table.AbstractTableModel;

/**
 * The model of a TTable. Each row is kept as raw data: a Vector whose slot 0 is the row's check
 * state (Boolean), slot 1 its object id (an Integer given when the row is added) and the next
 * slots the values of the data columns (a row may carry more values than there are columns).
 * The columns are the check column (model index 0), the object id column (1) and the data
 * columns (2 and up); the first two are hidden unless shown.
 * <p>
 * The published data are the raw rows that pass the row filters, in sort order, and the
 * published columns are the visible columns in model order; row and column indexes given to and
 * taken from this model count published rows and columns.
 */
public class TTableModel extends AbstractTableModel {

	public static final int CHECK_INDEX = 0;
	public static final int OID_INDEX = 1;
	public static final int DATA_INDEX = 2;

	protected final TTable table;
	private final List columns = new ArrayList();
	private final Vector rawData = new Vector();
	private final Vector publishedData = new Vector();
	private final List sortColumns = new ArrayList();
	private final EventListenerList tableListeners = new EventListenerList();
	private int nextOID = 1;
	private boolean dirty = false;
	private java.util.Map publishedIndex;
	private boolean publishScheduled = false;

	public TTableModel(TTable table) {
		this.table = table;
		TTableColumn check = new TTableColumn("table.column.check", "");
		check.setVisible(false);
		check.setEditable(true);
		check.setSortable(false);
		check.setPreferredWidth(22);
		addColumn(check);
		TTableColumn oid = new TTableColumn("table.column.oid", "#");
		oid.setVisible(false);
		oid.setEditable(false);
		addColumn(oid);
	}

	public TTable getTable() {
		return table;
	}

	// ---------------------------------------------------------------- columns

	public TTableColumn getCheckColumn() {
		return (TTableColumn) columns.get(CHECK_INDEX);
	}

	public TTableColumn getOIDColumn() {
		return (TTableColumn) columns.get(OID_INDEX);
	}

	/** Adds a column; its values are taken from the raw slot of its model index. */
	public void addColumn(TTableColumn column) {
		column.setModelIndex(columns.size());
		columns.add(column);
		column.table = table;
		if (table != null) {
			table.columnAdded(column);
		}
		fireTableStructureChanged();
		fireTTableEvent(TTableModelEvent.COLUMNS_CHANGED);
	}

	public void addColumns(Collection newColumns) {
		for (Iterator it = newColumns.iterator(); it.hasNext();) {
			addColumn((TTableColumn) it.next());
		}
	}

	/** Removes the data columns (the check and object id columns stay). */
	public void clearAllColumns() {
		while (columns.size() > DATA_INDEX) {
			TTableColumn column = (TTableColumn) columns.remove(columns.size() - 1);
			sortColumns.remove(column);
			if (table != null) {
				table.columnRemoved(column);
			}
			column.table = null;
		}
		fireTableStructureChanged();
		fireTTableEvent(TTableModelEvent.COLUMNS_CHANGED);
	}

	/** Every column in model order, hidden ones included; a column's model index is its raw data slot. */
	public List getRawColumn() {
		return new ArrayList(columns);
	}

	/** The data columns in model order, hidden ones included. */
	public List getDataColumns() {
		return new ArrayList(columns.subList(DATA_INDEX, columns.size()));
	}

	/**
	 * The column with the name; a name without the client property prefix also finds the client
	 * property column of that key. Null if none.
	 */
	public TTableColumn getColumnByName(String name) {
		for (int i = 0; i < columns.size(); i++) {
			TTableColumn column = (TTableColumn) columns.get(i);
			if (name == null ? column.getName() == null : name.equals(column.getName())) {
				return column;
			}
		}
		String clientName = twaver.Element.CLIENT_PROPERTY_PREFIX + name;
		for (int i = 0; name != null && i < columns.size(); i++) {
			TTableColumn column = (TTableColumn) columns.get(i);
			if (clientName.equals(column.getName())) {
				return column;
			}
		}
		return null;
	}

	/** The visible columns in model order. */
	public List getPublishedColumn() {
		List result = new ArrayList();
		for (int i = 0; i < columns.size(); i++) {
			TTableColumn column = (TTableColumn) columns.get(i);
			if (column.isVisible()) {
				result.add(column);
			}
		}
		return result;
	}

	public TTableColumn getPublishedColumn(int index) {
		return (TTableColumn) getPublishedColumn().get(index);
	}

	public int getColumnCount() {
		return getPublishedColumn().size();
	}

	public String getColumnName(int column) {
		return getPublishedColumn(column).getDisplayName();
	}

	public Class getColumnClass(int column) {
		return getValueClass(getPublishedColumn(column));
	}

	Class getValueClass(TTableColumn column) {
		if (column.getModelIndex() == CHECK_INDEX) {
			return Boolean.class;
		}
		if (column.getModelIndex() == OID_INDEX) {
			return Integer.class;
		}
		if (column.getElementAttribute() != null && column.getElementAttribute().getJavaClass() != null) {
			return column.getElementAttribute().getJavaClass();
		}
		return table == null ? Object.class : table.getColumnValueClass(column);
	}

	// ---------------------------------------------------------------- rows

	/** Every raw row, published or not, in adding order. */
	public Vector getRawData() {
		return rawData;
	}

	/** The raw rows shown, in shown order. */
	public Vector getPublishedData() {
		ensurePublished();
		return publishedData;
	}

	public int getRowCount() {
		ensurePublished();
		return publishedData.size();
	}

	/** The raw row shown at the row index. */
	public Vector getRowData(int row) {
		ensurePublished();
		return (Vector) publishedData.get(row);
	}

	/** The published index of the first row shown; the table shows all its rows as one page. */
	public int getFirstRowIndex() {
		return 0;
	}

	/** The row index of a raw row among the rows shown; -1 when it is not shown. */
	public int getRowIndexAtPage(Vector rowData) {
		return indexOfPublished(rowData);
	}

	/** The index is made under the rebuild's lock, as the event thread may rebuild the rows meanwhile. */
	private int indexOfPublished(Vector rowData) {
		ensurePublished();
		synchronized (publishedData) {
			if (publishedIndex == null) {
				publishedIndex = new java.util.IdentityHashMap();
				for (int i = 0; i < publishedData.size(); i++) {
					publishedIndex.put(publishedData.get(i), Integer.valueOf(i));
				}
			}
			Integer index = (Integer) publishedIndex.get(rowData);
			return index == null ? -1 : index.intValue();
		}
	}

	/** Makes a raw row from the values of the data columns. */
	public Vector createRawRow(Collection values) {
		Vector row = new Vector();
		row.add(Boolean.FALSE);
		row.add(Integer.valueOf(nextOID++));
		if (values != null) {
			row.addAll(values);
		}
		return row;
	}

	/** Adds a row holding the values of the data columns in order; returns its raw data. */
	public Vector addRow(Vector values) {
		Vector row = createRawRow(values);
		addRawRow(row);
		return row;
	}

	/** Adds a raw row (check state, object id, values) and shows it if it passes the filters. */
	public void addRawRow(Vector row) {
		rawData.add(row);
		if (table != null && !table.isIncrementalPublishing()) {
			markDirty();
			fireTTableEvent(TTableModelEvent.ROWS_ADDED);
			return;
		}
		if (!isRowVisible(row)) {
			return;
		}
		int index = publishedData.size();
		if (!sortColumns.isEmpty()) {
			Comparator comparator = createComparator();
			int low = 0;
			int high = publishedData.size();
			while (low < high) {
				int mid = (low + high) >>> 1;
				if (comparator.compare(publishedData.get(mid), row) <= 0) {
					low = mid + 1;
				} else {
					high = mid;
				}
			}
			index = low;
		}
		publishedData.add(index, row);
		publishedIndex = null;
		fireTableRowsInserted(index, index);
		fireTTableEvent(TTableModelEvent.ROWS_ADDED);
	}

	/** Removes the row shown at the index. */
	public void removeRow(int row) {
		if (row >= 0 && row < getRowCount()) {
			removeRawRow(getRowData(row));
		}
	}

	public void removeRow(Vector rowData) {
		removeRawRow(rowData);
	}

	public void removeRawRow(Vector row) {
		// an element table's row is its element: the element leaves the box, whose removal takes the row
		twaver.Element element = table instanceof TElementTable ? ((TElementTable) table).getElementByRowData(row) : null;
		if (element != null) {
			((TElementTable) table).getDataBox().removeElement(element);
			return;
		}
		for (int i = 0; i < rawData.size(); i++) {
			if (rawData.get(i) == row) {
				rawData.remove(i);
				break;
			}
		}
		if (table != null && !table.isIncrementalPublishing()) {
			markDirty();
			fireTTableEvent(TTableModelEvent.ROWS_REMOVED);
			return;
		}
		int index = indexOfPublished(row);
		if (index >= 0) {
			publishedData.remove(index);
			publishedIndex = null;
			fireTableRowsDeleted(index, index);
		}
		fireTTableEvent(TTableModelEvent.ROWS_REMOVED);
	}

	/** The raw data of the selected rows, in row order. */
	public Vector getSelectedRows() {
		Vector result = new Vector();
		if (table != null) {
			int[] rows = table.getSelectedRows();
			for (int i = 0; i < rows.length; i++) {
				if (rows[i] < getRowCount()) {
					result.add(getRowData(rows[i]));
				}
			}
		}
		return result;
	}

	public void removeSelectedRows() {
		List selected = getSelectedRows();
		for (Iterator it = selected.iterator(); it.hasNext();) {
			removeRawRow((Vector) it.next());
		}
	}

	/** Removes every row. */
	public void clearRawData() {
		rawData.clear();
		publishedData.clear();
		publishedIndex = null;
		dirty = false;
		nextOID = 1;
		fireTableDataChanged();
		fireTTableEvent(TTableModelEvent.DATA_CLEARED);
	}

	/** Removes the rows shown (rows hidden by the filters stay). */
	public void clearPublishedData() {
		ensurePublished();
		java.util.Set shown = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap());
		shown.addAll(publishedData);
		for (Iterator it = rawData.iterator(); it.hasNext();) {
			if (shown.contains(it.next())) {
				it.remove();
			}
		}
		publishedData.clear();
		publishedIndex = null;
		fireTableDataChanged();
		fireTTableEvent(TTableModelEvent.DATA_CLEARED);
	}

	/** Rebuilds the table's columns and rows from scratch (element tables from their box). */
	public void reset() {
		if (table != null) {
			table.resetModel();
		}
	}

	/** Filters and sorts the raw rows again and shows the result. */
	public void publishData() {
		dirty = false;
		rebuildPublished();
		fireTableDataChanged();
		fireTTableEvent(TTableModelEvent.DATA_PUBLISHED);
	}

	/**
	 * One rebuild at a time, whole: a table filled off the event thread (a print) is also
	 * published by the event thread, and two rebuilds into the same list showed rows twice.
	 */
	private void rebuildPublished() {
		synchronized (publishedData) {
			publishedData.clear();
			publishedIndex = null;
			for (int i = 0; i < rawData.size(); i++) {
				Vector row = (Vector) rawData.get(i);
				if (isRowVisible(row)) {
					publishedData.add(row);
				}
			}
			Comparator comparator = sortColumns.isEmpty() ? null : createComparator();
			if (table != null) {
				table.arrangeRows(publishedData, comparator);
			} else if (comparator != null) {
				Collections.sort(publishedData, comparator);
			}
		}
	}

	/**
	 * Marks the published rows as out of date: they are made again when next read, and the table
	 * is told once the current event is handled.
	 */
	public void markDirty() {
		dirty = true;
		if (!publishScheduled) {
			publishScheduled = true;
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					publishScheduled = false;
					publishData();
				}
			});
		}
	}

	private void ensurePublished() {
		if (dirty) {
			dirty = false;
			rebuildPublished();
		}
	}

	/** Repaints the row of the raw data if it is shown. */
	public void rowChanged(Vector rowData) {
		int index = indexOfPublished(rowData);
		if (index < 0) {
			return;
		}
		fireTableRowsUpdated(index, index);
	}

	private boolean isRowVisible(Vector row) {
		return table == null || table.isRowVisible(row);
	}

	// ---------------------------------------------------------------- values

	public Object getValueAt(int row, int column) {
		return getCellValue(getRowData(row), getPublishedColumn(column));
	}

	public void setValueAt(Object value, int row, int column) {
		setCellValue(value, getRowData(row), getPublishedColumn(column));
	}

	public boolean isCellEditable(int row, int column) {
		return table != null && table.isCellEditable(getRowData(row), getPublishedColumn(column));
	}

	public Object getCellValue(Vector rowData, TTableColumn column) {
		if (table != null) {
			return table.getCellValue(rowData, column);
		}
		int index = column.getModelIndex();
		return index < rowData.size() ? rowData.get(index) : null;
	}

	public void setCellValue(Object value, Vector rowData, TTableColumn column) {
		Object old = getCellValue(rowData, column);
		if (table != null) {
			table.setCellValue(value, rowData, column);
		} else {
			setRawValue(rowData, column.getModelIndex(), value);
		}
		int index = indexOfPublished(rowData);
		if (index >= 0) {
			fireTableRowsUpdated(index, index);
		}
		fireTTableEvent(new TTableModelEvent(this, rowData, column, old, value));
	}

	static void setRawValue(Vector rowData, int index, Object value) {
		while (rowData.size() <= index) {
			rowData.add(null);
		}
		rowData.set(index, value);
	}

	// ---------------------------------------------------------------- checks

	public boolean isChecked(Vector rowData) {
		return Boolean.TRUE.equals(rowData.get(CHECK_INDEX));
	}

	public void setChecked(Vector rowData, boolean checked) {
		rowData.set(CHECK_INDEX, Boolean.valueOf(checked));
		int index = indexOfPublished(rowData);
		if (index >= 0) {
			fireTableDataChanged();
		}
		fireTTableEvent(TTableModelEvent.CHECK_CHANGED);
	}

	public void checkPublishedRows() {
		setChecks(publishedData, true);
	}

	public void uncheckPublishedRows() {
		setChecks(publishedData, false);
	}

	/** Checks the rows shown (the table shows all its rows as one page). */
	public void checkCurrentPageRows() {
		setChecks(publishedData, true);
	}

	/** Unchecks the rows shown (the table shows all its rows as one page). */
	public void uncheckCurrentPageRows() {
		setChecks(publishedData, false);
	}

	private void setChecks(List rows, boolean checked) {
		for (int i = 0; i < rows.size(); i++) {
			((Vector) rows.get(i)).set(CHECK_INDEX, Boolean.valueOf(checked));
		}
		fireTableDataChanged();
		fireTTableEvent(TTableModelEvent.CHECK_CHANGED);
	}

	/** The raw data of the checked rows (published or not), in adding order. */
	public Vector getAllCheckedRowData() {
		Vector result = new Vector();
		for (int i = 0; i < rawData.size(); i++) {
			Vector row = (Vector) rawData.get(i);
			if (isChecked(row)) {
				result.add(row);
			}
		}
		return result;
	}

	// ---------------------------------------------------------------- sorting

	/** The sorted columns, the first sorting first. */
	public List getSortColumnList() {
		return new ArrayList(sortColumns);
	}

	/** Sorts on the published column alone, ascending or descending. */
	public void sortColumn(int column, boolean ascending) {
		sortColumn(getPublishedColumn(column), ascending ? TTableColumn.SORT_ASCENDING : TTableColumn.SORT_DESCENDING, false);
	}

	public void sortColumn(int column, int sortMode) {
		sortColumn(getPublishedColumn(column), sortMode, false);
	}

	public void sortColumn(String name, int sortMode) {
		sortColumn(getColumnByName(name), sortMode, false);
	}

	public void sortColumn(String name, int sortMode, boolean append) {
		sortColumn(getColumnByName(name), sortMode, append);
	}

	/**
	 * Sorts on the column with the mode (0 removes it from the sort). With append the column is
	 * added after the columns already sorted; without, it replaces them.
	 */
	public void sortColumn(TTableColumn column, int sortMode, boolean append) {
		if (column == null) {
			return;
		}
		if (!append) {
			for (Iterator it = sortColumns.iterator(); it.hasNext();) {
				((TTableColumn) it.next()).setSortMode(TTableColumn.SORT_NONE);
			}
			sortColumns.clear();
		}
		sortColumns.remove(column);
		column.setSortMode(sortMode);
		if (sortMode != TTableColumn.SORT_NONE) {
			sortColumns.add(column);
		}
		if (table == null || table.isLocalSortable()) {
			publishData();
		}
		if (table != null && table.getTableHeader() != null) {
			table.getTableHeader().repaint();
		}
		fireTTableEvent(new TTableModelEvent(this, TTableModelEvent.SORT_CHANGED, sortColumns.size() > 1));
	}

	/** Compares raw rows by the sorted columns; the row object id breaks ties. */
	public Comparator createComparator() {
		final List sorted = new ArrayList(sortColumns);
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				Vector r1 = (Vector) o1;
				Vector r2 = (Vector) o2;
				for (int i = 0; i < sorted.size(); i++) {
					TTableColumn column = (TTableColumn) sorted.get(i);
					int c = compareValues(column, getCellValue(r1, column), getCellValue(r2, column));
					if (c != 0) {
						return column.getSortMode() == TTableColumn.SORT_DESCENDING ? -c : c;
					}
				}
				return compareValues(null, r1.get(OID_INDEX), r2.get(OID_INDEX));
			}
		};
	}

	static int compareValues(TTableColumn column, Object v1, Object v2) {
		if (column != null && column.getElementAttribute() != null && column.getElementAttribute().getSortComparator() != null) {
			return column.getElementAttribute().getSortComparator().compare(v1, v2);
		}
		if (v1 == v2) {
			return 0;
		}
		if (v1 == null) {
			return -1;
		}
		if (v2 == null) {
			return 1;
		}
		if (v1 instanceof Number && v2 instanceof Number && !(v1 instanceof Comparable && v1.getClass() == v2.getClass())) {
			return Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
		}
		if (v1 instanceof String && v2 instanceof String) {
			return ((String) v1).compareToIgnoreCase((String) v2);
		}
		if (v1 instanceof Comparable && v1.getClass().isInstance(v2)) {
			try {
				return ((Comparable) v1).compareTo(v2);
			} catch (ClassCastException e) {
				// fall back on the text
			}
		}
		return v1.toString().compareToIgnoreCase(v2.toString());
	}

	// ---------------------------------------------------------------- listeners

	public void addTableListener(TTableListener l) {
		tableListeners.add(TTableListener.class, l);
	}

	public void removeTableListener(TTableListener l) {
		tableListeners.remove(TTableListener.class, l);
	}

	public TTableListener[] getTableListeners() {
		return tableListeners.getListeners(TTableListener.class);
	}

	void fireTTableEvent(int type) {
		fireTTableEvent(new TTableModelEvent(this, type));
	}

	void fireTTableEvent(TTableModelEvent event) {
		TTableListener[] list = getTableListeners();
		for (int i = 0; i < list.length; i++) {
			list[i].tableDataChanged(event);
		}
	}

	void fireRowClicked(int clickCount, Vector rowData, int columnIndex) {
		TTableListener[] list = getTableListeners();
		for (int i = 0; i < list.length; i++) {
			list[i].rowClicked(clickCount, rowData, columnIndex);
		}
	}

	void fireRowSelectionChanged(List selectedRows, boolean adjusting) {
		TTableListener[] list = getTableListeners();
		for (int i = 0; i < list.length; i++) {
			list[i].rowSelectionChanged(selectedRows, adjusting);
		}
	}
}
