/*
 * Centered hyperlink renderer whose cell is linkable unless the cell in the column to its left is
 * null or a String equal to "CLOSED", ignoring case.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JTable;
import javax.swing.SwingConstants;

public class PrepayHyperRenderer extends DefaultHyperRenderer {
	
	public PrepayHyperRenderer() { 
		super();
		
		this.setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public boolean isHyperLinkable(JTable table, int row, int column) { 
		// Reads column - 1, so the renderer expects column >= 1.
		Object value = table.getValueAt(row, column-1);//check the previous column.
		if(value == null)
			return false;
		
		if(value instanceof String){
			String status = (String) value;
			if(status.equalsIgnoreCase("CLOSED"))
				return false;
		}
		return true;
	}
}
