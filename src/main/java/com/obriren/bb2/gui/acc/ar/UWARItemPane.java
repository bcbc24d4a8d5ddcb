/*
 * Edits the line items of an accounts-receivable invoice as one step of a multi-step update. The
 * constructor wraps an item-operate pane around the record's items and an invoice item table. That
 * pane is given a BOM editor that asks the accounting server to build new items, a part editor and
 * a shared total pane. A TotalCalculate tied to the same table pushes each recomputed total into
 * that pane. beforeLeave checks the freight entry and only then writes the items and freight back
 * to the record.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractBomEditUI;
import com.obriren.bb2.gui.swing.AbstractItemOperatePane;
import com.obriren.bb2.gui.swing.AbstractPartEditUI;
import com.obriren.bb2.gui.swing.DefaultUIUpdateItemPane;
import com.obriren.bb2.gui.swing.ItemTotalObject;
import com.obriren.bb2.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.JPanel;

public class UWARItemPane extends DefaultUIUpdateItemPane{
	
	AccountsReceivableVO vo;	
	
	AbstractItemOperatePane mainPane;
	
	public UWARItemPane(AccountsReceivableVO vo) {
		super();
		this.vo=vo;
		ARInvoiceItemTable table=new ARInvoiceItemTable(false);	
		// One total pane is shared by the item pane and the TotalCalculate below, so totals
		// computed there appear in the pane the item pane shows.
		final ARItemUpdateTotalPane totalPane=new ARItemUpdateTotalPane();
		// The record is dereferenced here, so this constructor needs a non-null record.
		mainPane=new AbstractItemOperatePane(vo,vo.getAccountsReceivableItems(),table,false,false){

			@Override
			public AbstractBomEditUI getBomEditUI() {
				 return new AbstractBomEditUI(){

					@Override
					public Object getSinalItemFromTree(Object so,PartPK itemPK,BigDecimal qty) {
						AccountsReceivableVO vo=(AccountsReceivableVO)so;
						AccountsReceivableItemVO proItem=null;
						BB2Part part=new BB2Part(itemPK,"INVENTORY");
						try {
							// The server builds the item for the chosen part and quantity, and the
							// table then numbers it; on a server error the error is shown and null
							// is returned.
							proItem = AccountingServerActionManager.getInstance().initAccountsReceivableItemVO(vo,part,qty);
							proItem.getPk().setInvoiceItemNumber(getNextItemNumber());						
						} catch (ServerActionException e) {
							ClientUtil.showException(e);
						}
						return proItem;
					
					}					
				};
			}

			@Override
			public AbstractPartEditUI getPartItemEditUI() {				
				return new ARPartEditPane(UWARItemPane.this);			
			}		
			
			@Override
			public JPanel getTotalPane(Object d) {
				totalPane.setDate(d);	
				return totalPane;
			}

			@Override
			public String getNextItemNumber() {					
				// The next number is derived from the table's existing pk.invoiceItemNumber
				// values.
				return this.getTable().getNextItemNumber("pk.invoiceItemNumber",3);
			}			
		};
		
        // The instance is not stored; it totals the table using listPrice as the unit price and
        // qtyShipped as the quantity.
        new TotalCalculate(table,"AR"){
            public void doSetTotal(final ItemTotalObject total){
					totalPane.setDynamicData(total);					
            }
		
            public String getPricePerUnitProperty() {				
				return "listPrice";
			}

			public String getQuantityOrdered() {				
				return "qtyShipped";
			}			
        };	

		this.setLayout(new BorderLayout());		
		this.add(mainPane);	
	}

	public String getTitle() {		
		return AccountingUtil.getString("UWARItemPane.Title");
	}

	public String getDescription() {
		return AccountingUtil
		.getString("UWARItemPane.Description")+vo.getInvoiceNumber()+"'."; 
	}

	public boolean isFinishable() {	
		return true;
	}
	
	public boolean isCancelable() {
		return true;
	}
	
	public void afterActive() {
		
	}
	
	public boolean beforeLeave() {
		// Casts the item pane's total pane, which is the ARItemUpdateTotalPane created in the
		// constructor.
		ARItemUpdateTotalPane totalPane=(ARItemUpdateTotalPane)mainPane.getTotalPane();
        boolean checkResult = totalPane.checkFreightInput();
        // If the freight check fails, neither the items nor the freight are written to the record
        // and the step reports false.
        if (checkResult) {            
    		vo.setAccountsReceivableItems(mainPane.getItems());
    		vo.setFreightTotal(totalPane.getFreightValue());   
            return true;
        } else {
            return false;
        }		  
	}

	public void doHelp() {
	}
}
