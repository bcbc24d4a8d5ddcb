/*
 * A table of AP rows, with columns defined by an XML resource, that colours some cells by
 * comparing each row's amounts and pay date.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableInfoWithPrepayResult;
import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.table.TableCellRenderer;

public class AddCheckRunListUITable extends HyperElementTable {

    public AddCheckRunListUITable() {
        super("/com/obriren/bb2/gui/conf/resource/APCheckRunAdd.xml");
    }

    // Highlights negative dues, overdue pay dates and APs with an unapplied prepayment
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
       Component component = super.prepareRenderer(renderer, row, col);

        // Only columns 6, 7 and 12 are coloured, each by reading the row's
        // AccountPayableInfoWithPrepayResult.
        if (col == 6 || col==7 || col==12) {
        	AccountPayableInfoWithPrepayResult result =(AccountPayableInfoWithPrepayResult)(getElementByRowIndex(row).getUserObject());
            if (col == 6) {
            	if(result.getDue().compareTo(BigDecimal.ZERO)<0){
            		component.setBackground(Color.pink);
            	}
            
            } else if(col==7) {
            	// Compares the pay date with the current BB2 time passed through
            	// ClientUtil.getRoundDate.
            	if(result.getPayDate().before(ClientUtil.getRoundDate(BB2TimeFactory.getBB2Time()))){
            		  component.setBackground(Color.pink);
            	}
            	
            }else{
            	// Red needs a positive prepayment, which is stricter than the non-zero test used
            	// when a row is selected, and a GL amount that differs from the applied amount.
            	if( !ClientUtil.isNullObject(result.getApPrepay()) && !ClientUtil.isNullObject(result.getApPrepayApply())){
            	  if(!ClientUtil.isNullObject(result.getApPrepayGl()) && result.getApPrepay().compareTo(BigDecimal.ZERO)>0 && (result.getApPrepayGl().compareTo(result.getApPrepayApply()) !=0)){

                      component.setBackground(Color.red);
            	  }	
            	}
            }
        }
        return component;
    }
}
