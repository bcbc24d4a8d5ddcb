/*
 * Builds the add, detail and edit windows for vendor contract prices on behalf of a list UI, and
 * deletes them through PurchasingServerActionManager. Each detail or edit window is made by
 * fetching the contract price by its contract number and passing the result to the window through
 * setVO. The edit path accepts either a contract price row or a contract price customer row,
 * taking the number from the customer's key. An instance initializer builds a listener that opens
 * the customer or vendor address for a single selected customer row. The static showDetailUI and
 * createUpdateUI are also called by the add pane and the edit window.
 */
package com.obriren.bb2.gui.pur.vcp;

import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.VendorContractPriceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class VendorContractPriceActionManager  extends AbstractActionManager{

	public VendorContractPriceActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new VendorContractPriceAddPane(),SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice"));		
	}

	/**
	 * Objects of any other type are passed over without an error, so the delete does nothing for
	 * them.
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		if(vo instanceof VendorContractPriceVO){
			PurchasingServerActionManager.getInstance().deleteVendorContractPrice((VendorContractPriceVO) vo);
		}		
	}

	/**
	 * When vo is not a VendorContractPriceVO, cpNumber stays null and the server lookup is still
	 * made with null; any failure is shown over the list UI and null is returned.
	 */
	protected ClientUI getDetailUI(Object vo) {
		String cpNumber = null;
		if (vo instanceof VendorContractPriceVO) {
			cpNumber = ((VendorContractPriceVO) vo).getContractNumber();
		} 
		try {
			VendorContractPriceVO cp = PurchasingServerActionManager.getInstance().getVendorContractPriceById(cpNumber);
			VendorContractPriceUI ui = new VendorContractPriceUI();
			ui.setVO(cp);
			return ui;
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUI.showException(getListUI(), ex);
			return null;
		}
	}

	/**
	 * For any other type cpNumber stays null, and createUpdateUI is still called with it, using
	 * the list UI as the parent for error messages.
	 */
	protected ClientUI getEditUI(Object o) {
		String cpNumber = null;

		if (o instanceof VendorContractPriceVO) {
			cpNumber = ((VendorContractPriceVO) o).getContractNumber();
		} else if(o instanceof ContractPriceCustomerVO) {
			cpNumber = ((ContractPriceCustomerVO) o).getPk().getContractNumber();
		}

		return createUpdateUI(getListUI(), cpNumber);
	}
	private ActionListener customerAction = null;
	
	{
		customerAction = new ActionListener() {
	            public void actionPerformed(ActionEvent e) {
	                AbstractListUI ui = getListUI();
	                if (ui.getTable().getSelectedRowCount() == 1) {
	                    // Does nothing unless exactly one row is selected; the last cell of that
	                    // row is taken as the row's value object.
	                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);

	                    Object o = currentRow.get(currentRow.size() - 1);
	                    // Rows whose last cell holds any other type, such as a plain contract
	                    // price, are ignored.
	                    if (o instanceof ContractPriceCustomerVO) {
	                        ContractPriceCustomerVO vo = (ContractPriceCustomerVO) o;
	                        String customerID = vo.getPk().getId();
	                        CVAddressActionManager.showCustomerVendorAddress(ui, customerID,false);
	                    }
	                }; 

	            }
	        };
	   
	}

	public ActionListener getCustomerAction(){
		return customerAction;
	}
	protected boolean isDeletable() {
		return true;
	}
	/**
	 * Unlike getDetailUI, this opens the detail window as a tab in the main window instead of
	 * returning it, and reports any exception relative to parent.
	 */
	public static void showDetailUI(Component parent, String cpNumber){
		try {
			VendorContractPriceVO cp = PurchasingServerActionManager.getInstance().getVendorContractPriceById(cpNumber);
			VendorContractPriceUI ui = new VendorContractPriceUI();
			ui.setVO(cp);
		
			MainUI.getInstance().showTab(ui);
		} catch (Exception ex) {
			ex.printStackTrace();
			CommonUI.showException(parent, ex);
		}
	}

	/**
	 * Only ServerActionException is caught, so other exceptions reach the caller; null is returned
	 * on that failure. If the server returns no contract price, setVO ignores the null and an
	 * empty edit form is returned.
	 */
	public static ClientUI createUpdateUI(Component parent, String cpNumber){		
		try{
			
			VendorContractPriceVO cp = 
				PurchasingServerActionManager.getInstance().getVendorContractPriceById(cpNumber);

			VendorContractPriceGeneralEditUI ui = 
					new VendorContractPriceGeneralEditUI();
			ui.setVO(cp);
			return ui;
		}catch (ServerActionException se) {
			ClientUtil.showException(parent,se);
			return null;
		}
	}
}
