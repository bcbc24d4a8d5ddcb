package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.base.StrikethroughFilter;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.table.TableCellRenderer;

import twaver.table.TTable;

/**
 * Plain table of rows (the last value of a row is the business object it shows) with the hyper
 * table behaviour: link columns (setHyperAction), links of ActionRenderer cells, striped rows,
 * struck through rows and the "no record" note.
 */
@SuppressWarnings("serial")
public class HyperTable extends TTable {

	/**
	 * Null during the TTable constructor, hence the checks in prepareRenderer and paintComponent.
	 */
	private HyperSupport support;

	public HyperTable() {
		super();
		setRowHeight(20);
		getTableHeader().setReorderingAllowed(false);
		support = new HyperSupport(this, new HyperSupport.Owner() {
			public Object getRowObject(int row) {
				// Rows out of range and empty rows have no object.
				Vector rowData = row < 0 || row >= getRowCount() ? null : getRowDataByRowIndex(row);
				return rowData == null || rowData.isEmpty() ? null : rowData.lastElement();
			}
		});
	}

	/**
	 * Makes the column shown at the index a link column: its cells with a value read as links and
	 * a click runs the action with the row, column and value.
	 */
	public void setHyperAction(int column, HyperLinkAction action) {
		// A view index; an index outside the table is ignored.
		if (column < 0 || column >= getColumnCount()) {
			return;
		}
		support.setHyperAction(getColumnModel().getColumn(column), action);
	}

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

	/** Shows a "no record" note while the table is empty. */
	public void setShowNoRecord(boolean showNoRecord) {
		support.setShowNoRecord(showNoRecord);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component component = super.prepareRenderer(renderer, row, column);
		return support == null ? component : support.decorate(renderer, component, row, column);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (support != null) {
			support.paintNoRecord(g);
		}
	}
}
