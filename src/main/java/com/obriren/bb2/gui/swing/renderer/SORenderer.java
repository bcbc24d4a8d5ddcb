/*
 * Renders sales order and RMA number cells as links and opens the order when one is clicked. The
 * click handler turns the cell value into an order number and routes it by its first letter. The
 * render method strikes through cancelled rows in red, after finding the row's backing object in
 * one of three table types.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.SalesOrderItemListResult;
import com.obriren.bb2.common.SalesOrderListResult;
import com.obriren.bb2.gui.base.OrderAndStatus;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;

import twaver.table.TTable;

public class SORenderer extends CenteredHyperRenderer implements ActionRenderer {
	public void actionPerformed(Component parent, Object value) {
		String soNumber = "";
		
		if(value instanceof OrderAndStatus){
			OrderAndStatus oas = (OrderAndStatus)value;
			soNumber = oas.getOrderNumber();
		}else{	
			// For plain values, only the text before the first dot is kept and upper-cased, so
			// "so1234.2" becomes "SO1234".
			soNumber = value.toString().split("\\.")[0].toUpperCase();
		}
		
		// Numbers starting with "S" open as sales orders; any other number opens as an RMA.
		if(soNumber.startsWith("S")){
			SalesOrderActionManager.showSalesOrder(parent, soNumber);
		}else{
			RmaActionManager.showRma(parent, soNumber);
		}
				
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// OrderAndStatus values keep the base hyperlink rendering and skip the cancelled check.
		if(value instanceof OrderAndStatus){
			return this;
		}
		
		Object o = null;
		
		if(table instanceof HyperElementTable){
			HyperElementTable tempTable = (HyperElementTable)table;
			o = tempTable.getElementByRowIndex(row).getUserObject();
		}else if(table instanceof HyperTTreeTable){
			HyperTTreeTable tempTable = (HyperTTreeTable)table;
			o = tempTable.getElementByRowIndex(row).getUserObject();
		}else{
			// In a plain TTable, the row's backing object is expected as the last element of the
			// row data.
			Vector rowData = ((TTable)table).getRowDataByRowIndex(row);
			o = rowData.lastElement();
		}
		
		if(o instanceof SalesOrderListResult){
			SalesOrderListResult result = (SalesOrderListResult)o;
			// A cancelled row shows its number struck through in red, using Swing's HTML label
			// support.
			if(result.getStatus().equals("CANCELLED")){
				 setText("<html><s>"+value.toString()+"</s></html>");
				 setForeground(Color.red);	
			}	
			
		}else if(o instanceof SalesOrderItemListResult){
			SalesOrderItemListResult vo = (SalesOrderItemListResult)o;
			if(vo.getStatus().equals("CANCELLED")){
				 setText("<html><s>"+value.toString()+"</s></html>");
				 setForeground(Color.red);
			}
		}
		
		return this;
	}
}
