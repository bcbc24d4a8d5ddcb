/*
 * Shows a cell's manufacturer part numbers as a comma-separated list, with the same text as a
 * tooltip.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartManufacturerVO;
import com.obriren.bb2.common.QuoteItemManufacturerVO;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p/>
 * Purpose:
 * To show the manufacturer part numbers as a comma separated list.
 */
public class MfgPartRenderer extends DefaultTableCellRenderer {
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, 
                                                   boolean hasFocus, int row, int column) {
		// The base renderer sets colors and borders first; DefaultTableCellRenderer is a JLabel,
		// so the cast holds.
		JLabel lb=(JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// A null value keeps the base renderer's text.
		if(value!=null){
			String str="";
			if(value instanceof Collection){
				Collection c=(Collection)value;
				Iterator<Object> it=c.iterator();
				while(it.hasNext()){
					Object obj=it.next();
					if(obj instanceof PartManufacturerVO){
						str=str+","+((PartManufacturerVO)obj).getManufacturerPartNumber();
					}else if(obj instanceof QuoteItemManufacturerVO){
						str=str+","+((QuoteItemManufacturerVO)obj).getManufacturerPartNumber();
					}else
						str=str+","+obj.toString();
				}
				// Drops the leading comma, so an empty collection shows "".
				str=str.replaceFirst(",", "");
			}else{
				str=value.toString();
			}
			lb.setText(str);
			// The tooltip shows the full list when the column clips it.
			lb.setToolTipText(str);
		}
		return lb;
	}
}
