// Stand-in for the twaver widget kit (twaver.table.TTableAdapter), written from this project's callers.
package twaver.table;

import java.util.List;
import java.util.Vector;

public class TTableAdapter implements TTableListener {

	public void tableDataChanged(TTableModelEvent event) {
	}

	public void rowClicked(int clickCount, Vector rowData, int columnIndex) {
	}

	public void rowSelectionChanged(List selectedRows, boolean isSelectionAdjusting) {
	}
}
