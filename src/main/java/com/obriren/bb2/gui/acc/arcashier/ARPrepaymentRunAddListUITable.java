/*
 * Table of AR prepayment items whose columns come from the ARPrepaymentRunAdd.xml resource, used
 * by both the prepayment run screen and the wire-transfer list screen; it tints overdue pay dates
 * pink.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPrepayInfoResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class ARPrepaymentRunAddListUITable extends HyperElementTable{
	
	public ARPrepaymentRunAddListUITable() {
    	super("/com/obriren/bb2/gui/conf/resource/ARPrepaymentRunAdd.xml");
    }
		
    /**
     * Only column 6 gets a colour rule: the cell turns pink when the row's pay date is before the
     * date ClientUtil.getRoundDate makes from the current BB2 time. All other cells keep the base
     * renderer's colours.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer,
                                     int row, int col) {
        Component comp = super.prepareRenderer(renderer, row, col);

        if (col == 6 || col == 8) {
            ARPrepayInfoResult arpiPrepayData = (ARPrepayInfoResult) getElementByRowIndex(row).getUserObject();
            
            if(col== 5){
            	if(arpiPrepayData.getArpiPrepayDue().compareTo(BigDecimal.ZERO) < 0){
            		comp.setBackground(Color.pink);
            	}
            }
            else if(col == 6){
            	if(arpiPrepayData.getPayDate().before(ClientUtil.getRoundDate(BB2TimeFactory.getBB2Time()))){
                       comp.setBackground(Color.pink);
            	}
            }
        }

        return comp;
    }

	
}
