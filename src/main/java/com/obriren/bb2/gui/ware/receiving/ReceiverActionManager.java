/*
 * Handles actions on the receiver list: opening the purchase order, RMA or vendor for the selected
 * row, deleting, viewing and editing receivers. Static helpers open a receiver's detail view, its
 * edit wizard and a wizard that makes an account payable or estimated payable from it. Receivers
 * are read and written through the warehouse server manager, and payables through the accounting
 * server manager. Adding is turned off, so receivers are never created from this list.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.ReceiverInfoVO;
import com.obriren.bb2.common.ReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.ap.APDetailUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderActionManager;
import com.obriren.bb2.gui.sales.rma.RmaActionManager;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

public class ReceiverActionManager extends AbstractActionManager{
	/**
	 * These two listeners are built once in the constructor and exposed through getPOAction and
	 * getVendorAction.
	 */
	private ActionListener poAction = null;	
	private ActionListener vendorAction = null;	
	
	public ReceiverActionManager(AbstractListUI listUI){
		super(listUI);
		poAction = new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ownerUI = getListUI();

				// These listeners act only when exactly one row is selected. With no rows or
				// several rows they do nothing.
				if (ownerUI.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					// The last element of each row vector holds the row's value object, and here
					// it is cast to ReceiverInfoVO.
					Object o = currentRow.get(currentRow.size()-1);
					String poNumber = ((ReceiverInfoVO)o).getPurchaseOrderNumber();
					
					// The prefix test ignores case. For example, "P1001" or "p1001" opens a
					// purchase order, while "R55" is opened as an RMA.
					if (poNumber.toLowerCase().startsWith("p")){
						PurchaseOrderActionManager.showPurchaseOrder(getListUI(), poNumber);
					}
					else {
						RmaActionManager.showRma(getListUI(), poNumber);
					}
				}
			}
			
		};
		vendorAction = new ActionListener(){


			@Override
			public void actionPerformed(ActionEvent e) {
				AbstractListUI ownerUI = getListUI();

				if (ownerUI.getTable().getSelectedRowCount() == 1) {
					Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
					Object o = currentRow.get(currentRow.size()-1);
					try{
						// Reflection reads getVendorId from whatever class the row object has. A
						// missing method or a failed call is caught, and the click has no effect.
						Method m = o.getClass().getDeclaredMethod("getVendorId");
						String customerId = (String)m.invoke(o);
						CVAddressActionManager.showCustomerVendorAddress(ownerUI, customerId, false);
					}
					catch(Exception exc){}
				}
			}
			
		};	
	}
	@Override
    protected void deleteVO(Object o) throws ServerActionException {
    	ReceiverInfoVO info = (ReceiverInfoVO)o;
        // Rows are deleted on the server by receiver number.
        WarehouseServerActionManager.getInstance().deleteReceiver(info.getReceiverNumber());
	}
    
    /*
     * show the details of the selected receiver
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
     */
    @Override
    public ClientUI getDetailUI(Object o){
    	// Returns null when the server has no receiver with that number or the lookup fails. A
    	// failure only prints a stack trace and shows nothing to the user.
    	ReceiverInfoVO info = (ReceiverInfoVO)o;
    	ReceiverVO vo = null;
    	try {
    		vo = WarehouseServerActionManager.getInstance().getReceiverById(info.getReceiverNumber());
    		if (vo == null){
    			return null;
    		}
    		ReceiverUI ui = new ReceiverUI();
			ui.setVO(vo);	
    		return ui;
		} catch (ServerActionException ex) {
			ex.printStackTrace();
			return null;
		}

    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.base.AbstractActionManager#getAddUI()
     */
    @Override
    public ClientUI getAddUI(){
    	// Stays null together with isAddable returning false, because the list cannot add
    	// receivers.
    	return null;
    }
    
    @Override
    public boolean isAddable(){
		return false;
	}
    
    @Override
	protected ClientUI getEditUI(Object o){
		ReceiverInfoVO info = (ReceiverInfoVO)o;

		// Editing goes through the wizard, and createUpdateUI also shows it in a tab before
		// returning it.
		return createUpdateUI(getListUI(), info.getReceiverNumber());
	}
    
    public ActionListener getPOAction(){
    	return poAction;
    }

    public ActionListener getVendorAction(){
    	return vendorAction;
    }
    
    public static ClientUI createReceiver(Component comp, String receiverNumber){
		// Null or empty input returns null without asking the server. Whitespace-only input is not
		// empty, so it is trimmed to "" and looked up.
		if (receiverNumber == null || receiverNumber.isEmpty()){
			return null;
		}
    	String rn = receiverNumber.trim();
		try {
			ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);
			if (vo == null){
				CommonUI.showMessage(comp, WareHouseUtil.getString("ReceiverActionManager.NoReceiverFound", rn));
				return null;
			}
    		ReceiverUI ui = new ReceiverUI();
			ui.setVO(vo);	
			return ui;

		} catch (ServerActionException e) {
			ClientUtil.showException(comp, e);
    		return null;
		}    	
    }
    /**
     * Builds a four-step wizard in this order: overview, general, items, description. The item
     * step gets the other three panes so it can work with their state.
     */
    public static ClientUI createUpdateUI(Component parent, final String rn){
		try {
					ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);

					Vector<UpdateStep> steps = new Vector<UpdateStep>();

					UWReceiverOverviewPane overviewPane = new UWReceiverOverviewPane(vo);
					UWReceiverGeneralPane generalPane = new UWReceiverGeneralPane(vo);
					UWReceiverDescriptionPane desPane = new UWReceiverDescriptionPane(vo);
					steps.add(overviewPane);
					steps.add(generalPane);
					
					steps.add(new UWReceiverItemPane(vo, overviewPane, generalPane, desPane));
					steps.add(desPane);

					UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){

						@Override
						public Object submitToServer()
								throws ServerActionException {
							// After the update, the receiver is fetched again, so the detail view
							// shows what the server stored.
							WarehouseServerActionManager.getInstance().updateReceiver((ReceiverVO)this.vo);
							return WarehouseServerActionManager.getInstance().getReceiverById(rn);
						}

						@Override
						public ClientUI getDetailUI() {
							return new ReceiverUI();
						}

					};
					ClientUI ui = UpdateUIFactory.createUpdateUI(
							WareHouseUtil.getString("ReceiverActionManager.Wizard", rn), 
							steps, finishAction);
					MainUI.getInstance().showTab(ui);
					return ui;
		} catch (ServerActionException se) {
					ClientUtil.showException(parent, se);
					return null;
		}	
    }
    
    public static void showMakePayableUI(Component parent, final String rn){
    	// Defaults to making an account payable, not an estimated payable.
    	showMakePayableUI(parent, rn, false);
    }
    
    /**
     * Every wizard step shares one MakeAccountPayableAgent, and that agent is what gets submitted.
     * createPA decides whether an estimated payable or an account payable is created.
     */
    public static void showMakePayableUI(Component parent, final String rn, final boolean createPA){
		try {
			ReceiverVO vo = WarehouseServerActionManager.getInstance().getReceiverById(rn);

			MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			UWMakePayableOverviewPane overPane = new UWMakePayableOverviewPane(vo, agent, createPA); 
			steps.add(overPane); 
			steps.add(new UWMakePayableGeneralPane(vo, agent, createPA)); 
			steps.add(new UWMakePayableItemPane(vo, agent, overPane));
			steps.add(new UWMakePayableDescriptionPane(vo, agent)); 

			UpdateFinishAction finishAction = new AbstractFinishAction(agent, parent){

				@Override
				public Object submitToServer()
						throws ServerActionException {
					if (createPA){
						// The server returns the new number, which is then used to fetch the
						// stored record for the detail view.
						String epNumber = AccountingServerActionManager.getInstance().addEstimatedPayableWithReceiverItems((MakeAccountPayableAgent)this.vo);
						return AccountingServerActionManager.getInstance().findEPByPk(epNumber);						
					}
					else{
						String apNumber = AccountingServerActionManager.getInstance().addPayableWithReceiver((MakeAccountPayableAgent)this.vo);
						return AccountingServerActionManager.getInstance().findAPByPk(apNumber);						
					}
				}

				@Override
				public ClientUI getDetailUI() {
					APDetailUI ui = null;
					if (createPA){
						// The detail view is built in estimated-payable mode to match the record
						// created when createPA is true.
						ui = new APDetailUI(true);
					}
					else{
							ui = new APDetailUI();
						}
					return ui;
				}
				
			};
			// The title is the localized prefix, a space, then the receiver number.
			String title = new StringBuilder(String.valueOf(createPA?WareHouseUtil.getString("ReceiverActionManager.MakePAfor"):WareHouseUtil.getString("ReceiverActionManager.MakeAPfor"))).append(" ").append(rn).toString();
			ClientUI ui = UpdateUIFactory.createUpdateUI(title, 
					steps, finishAction);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException se) {
			ClientUtil.showException(parent, se);
		}    	
    }
}
