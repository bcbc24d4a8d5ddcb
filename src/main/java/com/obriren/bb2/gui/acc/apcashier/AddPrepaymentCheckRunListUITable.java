/*
 * Prepayment selection table whose columns come from an XML resource; it tints column 6 pink in
 * rows whose prepay due is negative.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.APPrepayInfoResult;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.table.TableCellRenderer;

public class AddPrepaymentCheckRunListUITable extends HyperElementTable{

	public AddPrepaymentCheckRunListUITable() {
		super("/com/obriren/bb2/gui/conf/resource/APPrepaymentCheckRunAdd.xml");
	}
	 @Override
	 public Component prepareRenderer(TableCellRenderer renderer, int row,int col) {
	        Component component = super.prepareRenderer(renderer, row, col);
	        if(col ==6){
	        	APPrepayInfoResult result = (APPrepayInfoResult) getElementByRowIndex(row).getUserObject();
	        	// Only a strictly negative due is tinted: -5.00 turns pink, 0.00 does not.
	        	if(result.getAppiPrepayDue().compareTo(BigDecimal.ZERO)<0){
	        		component.setBackground(Color.pink);
	        	}
	        }
	        return component;
	 }
}
