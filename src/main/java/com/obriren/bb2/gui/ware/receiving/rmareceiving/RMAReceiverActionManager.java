/*
 * Opens the screens for one RMA receiver, either from a list row or from a receiver number: a
 * read-only detail tab, a four-step update wizard, and a four-step wizard that turns the receiver
 * into a credit memo. Each path first loads the receiver from the warehouse server by its number.
 * The wizards build step panes around that value object and pass them, with a finish action, to
 * UpdateUIFactory; each resulting screen is then shown as a tab in MainUI. Server failures are
 * shown to the user against the parent component instead of being thrown.
 */
package com.obriren.bb2.gui.ware.receiving.rmareceiving;

import com.obriren.bb2.common.MakeCreditMemoAgent;
import com.obriren.bb2.common.RMAReceiverListResult;
import com.obriren.bb2.common.RMAReceiverVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.acc.cm.CMInvoiceUI;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import free.FreeUtil;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;

public class RMAReceiverActionManager extends AbstractActionManager{
	
	/**
	 * The list this manager serves, kept here as well as in the superclass so getEditUI can pass
	 * it as the parent component for error dialogs.
	 */
	AbstractListUI ui;

	/**
	 * Reports that no receiver can be added from this manager, and getAddUI returns null to match.
	 */
	@Override
	protected boolean isAddable() {
		return false;
	}
	
	public RMAReceiverActionManager(AbstractListUI ui){
		super(ui);
		this.ui=ui;
	}


	/**
	 * The selected row must be an RMAReceiverListResult or the cast throws; its receiver number is
	 * used to open the update wizard.
	 */
	public ClientUI getEditUI(Object o) {
		RMAReceiverListResult vo=(RMAReceiverListResult)o;
		return createUpdateUI(ui,vo.getReceiverNumber());  
		
	}
	
	/**
	 * Returns the update wizard after showing it as a tab, or null after showing the error when
	 * any server call fails.
	 */
	public static ClientUI createUpdateUI(Component parent,String rn){
		try {
			RMAReceiverVO vo = WarehouseServerActionManager.getInstance()
			.getRMAReceiver(rn);
			
			// Steps run in the order overview, general, items, description, and the item pane
			// takes the other three panes as arguments, so they must be built before it.
			Vector<Object> steps = new Vector<Object>();
			UWRMAReceiverOverviewPane overViewPane =new UWRMAReceiverOverviewPane(vo);
			UWRMAReceiverGeneralPane generalPane=new  UWRMAReceiverGeneralPane(vo);
			UWRMAReceiverDescriptionPane desPane=new UWRMAReceiverDescriptionPane(vo);
			
		
			steps.add(overViewPane);
			steps.add(generalPane);
			steps.add(new UWRMAReceiverItemPane(vo,overViewPane,generalPane,desPane));
			steps.add(desPane);
			 // On finish, the edited receiver is sent for update and the receiver number the
			 // server returns is used to reload the saved record. The reloaded record becomes the
			 // result, and getDetailUI supplies an RMAReceiverUI to display it.
			 UpdateFinishAction finishAction=new AbstractFinishAction(vo,parent) {
					public Object submitToServer() throws ServerActionException {
						String newRN = WarehouseServerActionManager.getInstance()
								.updateRMAReceiver((RMAReceiverVO)this.vo);
								RMAReceiverVO newVO = WarehouseServerActionManager.getInstance()
								.getRMAReceiver(newRN);
								return newVO;
					}
					
					public ClientUI getDetailUI(){
						return new RMAReceiverUI();
					}
				};
				// The tab title comes from a resource key with the receiver number as its
				// argument.
				ClientUI ui=UpdateUIFactory.createUpdateUI(WareHouseUtil
						.getString("ReceiverActionManager.Update", rn), steps,
						finishAction);
				MainUI.getInstance().showTab(ui);
			return ui;
			} catch (ServerActionException se) {
				ClientUtil.showException(parent, se);
				return null;
			}
				
	}
	
	
	/**
	 * Returns null without opening a tab when the server finds no receiver for the number; on a
	 * server error it shows the error and also returns null.
	 */
	public static ClientUI showRMAReceiver(Component parent,String rn) {
		
		try {
			RMAReceiverVO newVO = WarehouseServerActionManager.getInstance().getRMAReceiver(rn);			
			if(newVO==null){
				return null;
			}
			RMAReceiverUI ui=new RMAReceiverUI();
			ui.setVO(newVO);
			MainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return null;
				
	}

	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Only rows of type RMAReceiverListResult open a detail tab; any other object yields null.
		if(vo instanceof RMAReceiverListResult){
			return showRMAReceiver(getListUI(),((RMAReceiverListResult)vo).getReceiverNumber());
		}else{
			return null;
		}
	}
	
	/**
	 * Seeds a MakeCreditMemoAgent from the receiver and opens a wizard that turns it into a credit
	 * memo. The receiver's debit account becomes the memo's credit account.
	 */
	public  static void showMakeCreditMemoUI(Component parent,String rn) {
		try {
			RMAReceiverVO vo = WarehouseServerActionManager.getInstance().getRMAReceiver(rn);			
			MakeCreditMemoAgent agent=new MakeCreditMemoAgent();
			agent.setBatchNumber(vo.getBatch());
			agent.setCreditAccount(vo.getDebitAccount());
			agent.setCreditMemoComments(vo.getComments());
			agent.setCreditMemoNotes(vo.getNotes());
			agent.setBp(vo.getBp());
			agent.setCurrency(vo.getCurrency());
			agent.setRmaReceiverNumber(vo.getReceiverNumber());
			agent.setTerms(vo.getTerms());
			// Each pane is built with both the receiver and the agent, unlike the update wizard,
			// whose panes take only the receiver.
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			UWRMAReceiverOverviewPane overviewPane = new UWRMAReceiverOverviewPane(vo,agent);
			UWRMAReceiverGeneralPane generalPane = new UWRMAReceiverGeneralPane(vo,agent);
			UWRMAReceiverItemPane itemPane = new UWRMAReceiverItemPane(vo,agent);
			UWRMAReceiverDescriptionPane descPane = new UWRMAReceiverDescriptionPane(vo,agent);			
			// Only the vendor invoice fields and a few general fields stay editable
			WindowUtil.setEditable(overviewPane, false);
			overviewPane.txtVendorInvoiceNumber.setEditable(true);
			overviewPane.txtVendorInvoiceTotal.setEditable(true);
			overviewPane.txtVendorInvoiceDate.setEditable(true);			
			// The vendor invoice date is both made editable and enabled.
			overviewPane.txtVendorInvoiceDate.setEnabled(true);
			WindowUtil.setEditable(generalPane, false);
			generalPane.txtSummary.setEditable(true);
			generalPane.txtCurrency.setEnabled(true);
			generalPane.txtTerms.setEditable(true);
			generalPane.txtChartOfAccount.setCompanyUnitEditable(true);
			steps.add(overviewPane);
			steps.add(generalPane);
			steps.add(itemPane);
			steps.add(descPane);
			// On finish, the agent is submitted, and the returned credit memo number is used to
			// fetch the new memo, which a CMInvoiceUI then displays.
			UpdateFinishAction finishAction = new AbstractFinishAction(agent,parent) {
				public Object submitToServer() throws ServerActionException {
					String cmNumber = AccountingServerActionManager.getInstance().makeCreditMemoWithRMAReceiver((MakeCreditMemoAgent)this.vo);
					return AccountingServerActionManager.getInstance().getCMByPk(cmNumber);
				}
				public ClientUI getDetailUI() {
					CMInvoiceUI ui = new CMInvoiceUI();
					return ui;
				}
			};
			// The title is the resource text, a space, then the receiver number.
			ClientUI ui = UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ReceiverActionManager.MakeRMACreditMemo")+" "+rn, steps, finishAction);
			// In the free version, the two date editors get an underline border and the shared
			// background color after the wizard is built and before its tab is shown.
			if(VersionManager.isFreeVersion()){
				((JComponent)overviewPane.txtVendorShipDate.getEditor()).setBorder(UnderlineBorder.INSTANCE_NORMAL);
				((JComponent)overviewPane.txtDate.getEditor()).setBorder(UnderlineBorder.INSTANCE_NORMAL);
				ClientUtil.setBgColor((JComponent)overviewPane.txtVendorShipDate.getEditor(), FreeUtil.ALL_UI_BACKGROUD_COLOR);
				ClientUtil.setBgColor((JComponent)overviewPane.txtDate.getEditor(), FreeUtil.ALL_UI_BACKGROUD_COLOR);
			}
			// Nothing is returned, so callers get no handle on the wizard; errors are printed and
			// shown through CommonUI.
			MainUI.getInstance().showTab(ui);		} 
			catch (ServerActionException se) {
				se.printStackTrace();
				CommonUI.showException(parent, se);
		    }
		
	}

}
