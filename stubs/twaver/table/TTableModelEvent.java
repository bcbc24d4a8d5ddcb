// Stand-in for the twaver widget kit (twaver.table.TTableModelEvent), written from this project's callers.
package twaver.table;

import java.util.EventObject;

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

	public TTableModelEvent(TTableModel source, int type) {
		this(source, type, false);
	}

	public TTableModelEvent(TTableModel source, int type, boolean multiColumnSort) {
		super(source);
		this.type = type;
		this.multiColumnSort = multiColumnSort;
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
