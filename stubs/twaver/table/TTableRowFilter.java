// Stand-in for the twaver widget kit (twaver.table.TTableRowFilter), written from this project's callers.
package twaver.table;

import java.util.Vector;

/** Decides whether a row (given by its raw data) is shown. */
public interface TTableRowFilter {

	boolean isVisible(TTable table, Vector rowData);
}
