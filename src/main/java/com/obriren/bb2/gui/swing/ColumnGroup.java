package com.obriren.bb2.gui.swing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A title shown over several neighbouring columns of a table header (see
 * GroupableTableColumnModel and GroupableTableHeaderUI).
 */
public class ColumnGroup {

	private Object headerValue;
	private List<TableColumn> columns = new ArrayList<TableColumn>();
	private TableColumnModel model = null;

	public ColumnGroup(String text) {
		this.headerValue = text;
	}

	public void add(TableColumn column) {
		// Null and duplicate columns are ignored.
		if (column != null && !columns.contains(column)) {
			columns.add(column);
		}
	}

	public Object getHeaderValue() {
		return headerValue;
	}

	public boolean contains(TableColumn column) {
		return columns.contains(column);
	}

	/** The columns of the group that the table shows, in the order shown. */
	public List<TableColumn> getVisibleColumns() {
		if (model == null) {
			// Without a model, the columns are returned in the order they were added.
			return new ArrayList<TableColumn>(columns);
		}
		List<TableColumn> result = new ArrayList<TableColumn>();
		// Follows the model's order, so moved columns come back in the order shown. Columns no
		// longer in the model are left out.
		for (Enumeration<TableColumn> e = model.getColumns(); e.hasMoreElements();) {
			TableColumn column = e.nextElement();
			if (columns.contains(column)) {
				result.add(column);
			}
		}
		return result;
	}

	/**
	 * Package-private, so only classes in this package can bind the group to a model.
	 */
	void setModel(TableColumnModel model) {
		this.model = model;
	}
}
