/*
 * Formats day-number cells: String values accepted by ClientUtil.isDoubleDigit are rewritten by
 * getLabelText, and other values keep the default rendering.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TaskDayRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row,int column) {
		super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		
		if((value instanceof String) && ClientUtil.isDoubleDigit(value == null ? "" : value.toString(), false))
			setText(getLabelText(value.toString()));
		
		return this;
	}
	
	private String getLabelText(String text){
		if(text.indexOf(",") == -1){
			// A single number is only normalized by parsing, so "05" becomes "5" with no offset
			// added.
			int day = Integer.valueOf(text);
			return String.valueOf(day);
		}
		
		String returnText = "";
		String[] texts = text.split(",");
			
		// In a comma list, each day is shifted up by one: "0,6" becomes "1,7".
		for(String s: texts){
			int day = Integer.valueOf(s);
			if(returnText.isEmpty()){
				returnText += (day + 1);
			}else{
				returnText += ("," + (day + 1));
			}
		}
		return returnText;
	}

}
