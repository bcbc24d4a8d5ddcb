/*
 * Routes list-screen actions for on-loan review settings to dialogs and server calls, each keyed
 * by the record's employee id. The hooks inherited from AbstractActionManager cast the selected
 * row to OnloanReviewVO and delegate to static factories that other screens also call directly.
 * The detail and update factories fetch the record from the warehouse server; on a
 * ServerActionException they show the error against the parent component and return null. The
 * update factory wraps a single edit step in an update dialog whose finish action saves the record
 * and then reloads it.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.common.OnloanReviewVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class OnLoanReviewActionManager extends AbstractActionManager {

	public OnLoanReviewActionManager(OnLoanReviewListUI ui) {
		super(ui);
	}

	/**
	 * Only the row's employee id is used; the detail screen is filled from a fresh server fetch,
	 * not from the row object.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		OnloanReviewVO o = (OnloanReviewVO)vo;
		return this.createDetailUI(this.getListUI(), o.getEmployeeId());
	}

	protected ClientUI getAddUI() {
		return this.createAddUI();
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		OnloanReviewVO o = (OnloanReviewVO)vo;
		return this.createUpdateUI(this.getListUI(), o.getEmployeeId());
	}

	protected void deleteVO(Object o) throws ServerActionException {
		OnloanReviewVO vo = (OnloanReviewVO)o;
		WarehouseServerActionManager.getInstance().deleteOnloanControl(vo.getEmployeeId());
	}
	
	/**
	 * Always true, so any row in the list may be deleted.
	 */
	protected boolean isDeletable(){
		return true;
	}
	
	public static ClientUI createAddUI(){
		return AddUI.createAddDialog(
				new OnLoanReviewAddPane(), 
				WareHouseUtil.getString("OnLoanReviewActionManager.AddOnLoanReview"));
	}
	
	/**
	 * @param employeeID -- primary key
	 * @return OnLoanReviewDetailUI (ClientUI)
	 */
	public static ClientUI createDetailUI(Component parent, String employeeID){
		
		// If the server lookup throws, the error is shown and the method falls through to return
		// null.
		try{
			OnloanReviewVO vo = WarehouseServerActionManager.getInstance().
			getOnloanControlByEmployeeId(employeeID);
			OnLoanReviewDetailUI ui = new OnLoanReviewDetailUI();
			ui.setVO(vo);
			return ui;
		}catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return null;
	}
	
	public static ClientUI createUpdateUI(Component parent, String employeeID){
		try{
			OnloanReviewVO vo = WarehouseServerActionManager.getInstance().
				getOnloanControlByEmployeeId(employeeID);

		// A single step, so the update dialog edits everything on one page.
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		
		steps.addElement(new UWOnLoanReviewPane(vo));
		
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
			
			// Saves the record, then returns a fresh copy fetched by the same employee id, so the
			// result reflects what the server stored.
			public Object submitToServer() throws Exception {
				WarehouseServerActionManager.getInstance().updateOnloanControl((OnloanReviewVO)this.vo);
				return WarehouseServerActionManager.getInstance().getOnloanControlByEmployeeId(((OnloanReviewVO)this.vo).getEmployeeId());			
			}
			
			// Returns a new detail screen that is given no record here.
			public ClientUI getDetailUI() throws Exception {
				return new OnLoanReviewDetailUI();
			}
		};
		
		return UpdateUIFactory.createUpdateUI(
				WareHouseUtil.getString("OnLoanReviewActionManager.UpdateTitle", employeeID),
				steps,
				finishAction);
										 
		}catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return null;
		
	}

}
