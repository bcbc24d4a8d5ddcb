package com.obriren.bb2.gui.print;

import javax.swing.JTable;

/**
 * Gives the value to print for a cell of a table, in place of the table's own value (e.g. a
 * translated row header).
 */
public interface TableCellFilter {

	/**
	 * The returned value is printed in place of table.getValueAt for the same cell.
	 */
	public Object getValueAt(JTable table, int row, int column);
}
