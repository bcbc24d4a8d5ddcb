/*
 * Boolean cell renderer that, on an unselected checked cell, replaces the plain check icon with a
 * blue one. In a HyperTable it also paints the focused checked cell with the hyperlink focus
 * color.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

public class BooleanHyperRenderer extends BooleanRenderer implements HyperLinkable  {

	protected static Icon hyperIcon = ClientUtil.getIcon("check_blue.gif");

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		// Of the checked cases, the superclass sets checkIcon only on unselected cells, so
		// selected cells keep the white check and get no link styling.
		if(getIcon() != null && getIcon() == BooleanRenderer.checkIcon) {
			setIcon(hyperIcon);

			if(table instanceof HyperTable) {
				HyperTable hyperTable = (HyperTable)table;
				if(hyperTable.getFocusRow() == row && hyperTable.getFocusColumn() == column) {
					setBackground(HyperLinkable.FOCUS_COLOR);
					return this;
				}
			}
		}
		if(isSelected)
			setBackground( table.getSelectionBackground() );
		else
			setBackground( Color.white );
		return this;
	}

	public boolean isHyperLinkable(JTable table,int row,int column)
	{
		Object value = table.getValueAt(row, column);
		if(value instanceof String ) {

			String s = (String)value;
			// Strings are linkable unless they are "", ".", "NA" or "<html><br></html>"; Booleans
			// are linkable only when true; all other values are not.
			if(!s.equals("") && !s.equals(".") && !s.equals("NA") && !s.equals("<html><br></html>")) {
				return true;
			}
		}else if (value instanceof Boolean ){
			return (Boolean)value;
		}
		return false;
	}
}
