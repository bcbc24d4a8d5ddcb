/*
 * Serves a read-only list of shippers that have no invoice: adding and editing are disabled, and
 * opening a row leads to the make-invoice screen for that shipper. The constructor builds three
 * listeners that open the customer address, the bill-to address, or the sales order of the single
 * selected row. Each listener reads the last element of the selected row's vector as the
 * ShipperInfoVO.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ShipperInfoVO;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.ware.shipping.ShipperActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class ShipperWithoutInvoiceActionManager extends AbstractActionManager{

	
	/**
	 * Created by ShipperWithoutInvoiceListUI.createActionManager with the list screen as its
	 * owner.
	 */
	ShipperWithoutInvoiceActionManager(ShipperWithoutInvoiceListUI ui) {
		super(ui);
		
		customerAction = new ActionListener(){
			public void actionPerformed(ActionEvent e) {				
				// Acts only when exactly one row is selected. With no selection or several rows
				// selected, the listener does nothing.
				if(getListUI().getTable().getSelectedRowCount() ==1){					
					Vector c = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The row's VO is stored as the last element of the row vector, so the index
					// is the size minus one and does not depend on the column count.
					Object vo = c.get(c.size() - 1);
	                ShipperInfoVO info = (ShipperInfoVO)vo;
				    CVAddressActionManager.showCustomerVendorAddress(ui, info.getCustomerId(),false);				
				}
			}				
		};
		
		billToAction = new ActionListener(){
			public void actionPerformed(ActionEvent e) {				
				if(getListUI().getTable().getSelectedRowCount() ==1){					
					Vector c = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object vo = c.get(c.size() - 1);
	                ShipperInfoVO info = (ShipperInfoVO)vo;
				    CVAddressActionManager.showCustomerVendorAddress(ui,  info.getBillToId(),false);				
				}
			}				
		};
		
		soAction = new ActionListener(){
			public void actionPerformed(ActionEvent e) {				
				if(getListUI().getTable().getSelectedRowCount() ==1){					
					Vector c = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);					
	                Object vo = c.get(c.size() - 1);
	                ShipperInfoVO info = (ShipperInfoVO)vo;					
					SalesOrderActionManager.showSalesOrder(getListUI() , info.getSalesOrderNumber());												
				}
			}				
		};
		
	}

    protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * A null selection yields no detail screen. Otherwise the ShipperInfoVO's shipper number opens
	 * the make-invoice UI under the list screen.
	 */
	public ClientUI getDetailUI(Object o) {
        if(o ==null)
            return null;
        ShipperInfoVO info= (ShipperInfoVO)o;
		return ShipperActionManager.getMakeInvoiceUI(getListUI(), info.getShipperNumber());
	}


	public ClientUI getAddUI() {
		return null;
	}

	protected ClientUI getEditUI(Object o) {
		return null;
	}

	/**
	 * These null initializers run right after super(ui) and before the rest of the constructor
	 * body, so they do not wipe out the listeners assigned there.
	 */
	private ActionListener customerAction = null;
	private ActionListener billToAction = null;
	private ActionListener soAction = null;
	
	public ActionListener getCustomerAction() {
		return customerAction;
	}

	public ActionListener getBillToAction() {
		return billToAction;
	}

	public ActionListener getSoAction() {
		return soAction;
	}

}
