// Stand-in for the twaver widget kit (twaver.table.TTableModelEvent), written from this project's callers.
package twaver.table;

import java.util.EventObject;
import java.util.Vector;

/**
 * Tells TTableListeners how the data of a table changed.
 */
public class TTableModelEvent extends EventObject {

	public static final int DATA_CHANGED = 0;
	public static final int ROWS_ADDED = 1;
	public static final int ROWS_REMOVED = 2;
	public static final int ROWS_UPDATED = 3;
	public static final int DATA_CLEARED = 4;
	public static final int DATA_PUBLISHED = 5;
	public static final int SORT_CHANGED = 6;
	public static final int COLUMNS_CHANGED = 7;
	public static final int CHECK_CHANGED = 8;

	private final int type;
	private final boolean multiColumnSort;
	private Vector rowData;
	private TTableColumn column;
	private Object oldValue;
	private Object newValue;

	public TTableModelEvent(TTableModel source, int type) {
		this(source, type, false);
	}

	public TTableModelEvent(TTableModel source, int type, boolean multiColumnSort) {
		super(source);
		this.type = type;
		this.multiColumnSort = multiColumnSort;
	}

	/** A cell change: the row's raw data, the column, and the values before and after. */
	public TTableModelEvent(TTableModel source, Vector rowData, TTableColumn column, Object oldValue, Object newValue) {
		this(source, column.getModelIndex() == TTableModel.CHECK_INDEX ? CHECK_CHANGED : ROWS_UPDATED, false);
		this.rowData = rowData;
		this.column = column;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/** For a cell change, the raw data of the row; else null. */
	public Vector getRowData() {
		return rowData;
	}

	public TTableColumn getColumn() {
		return column;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public TTableModel getTableModel() {
		return (TTableModel) getSource();
	}

	public int getType() {
		return type;
	}

	/** For a sort change: true when more than one column is sorted. */
	public boolean isMultiColumnSort() {
		return multiColumnSort;
	}
}
