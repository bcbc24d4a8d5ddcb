// Stand-in for the twaver widget kit (twaver.table.TTableListener), written from this project's callers.
package twaver.table;

import java.util.EventListener;
import java.util.List;
import java.util.Vector;

/**
 * Listens to a TTable: data changes, clicks on rows (with the row's raw data) and row selection
 * changes (with the raw data of the selected rows).
 */
public interface TTableListener extends EventListener {

	void tableDataChanged(TTableModelEvent event);

	void rowClicked(int clickCount, Vector rowData, int columnIndex);

	void rowSelectionChanged(List selectedRows, boolean isSelectionAdjusting);
}
