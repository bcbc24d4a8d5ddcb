/*
 * Routes detail and edit actions for customer service request lists and provides static entry
 * points for other screens. Adding is turned off. A detail view is built straight from a VO.
 * Editing opens a one-step update wizard made of UWSGCustomerServiceRequestUI plus a finish action
 * that sends the changed VO to the server.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SGCustomerServiceRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class SGCustomerServiceRequestActionManager extends AbstractActionManager {

	public SGCustomerServiceRequestActionManager(SGCustomerServiceRequestListUI listUI) {
		super(listUI);
	}
	
	/**
	 * Returns no add screen, which matches isAddable returning false.
	 */
	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	/**
	 * Wraps the VO already held by the list row, with no server fetch.
	 */
	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		SGCustomerServiceRequestVO o = (SGCustomerServiceRequestVO)vo;
		SGCustomerServiceRequestUI ui = new SGCustomerServiceRequestUI();
		ui.setVO(o);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		// Edits by CSR number, so the wizard works on a fresh copy from the server instead of the
		// row's VO.
		return createUpdateUI(getListUI(), ((SGCustomerServiceRequestVO)vo).getCsrNumber());
	}

	@Override
	protected boolean isAddable() {
		return false;
	}

	/**
	 * Loads the request by number and shows it in its own window. A ServerActionException is
	 * reported through ClientUtil before the UI is built.
	 */
	public static void showCSRDetailUI(Component parent, String csrNumber){
		SGCustomerServiceRequestVO vo = null;
		try {
			vo = SalesServerActionManager.getInstance().getSGCustomerServiceRequest(csrNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		SGCustomerServiceRequestUI ui = new SGCustomerServiceRequestUI();
		ui.setVO(vo);
		ui.setVisible();
	}

	/**
	 * Builds the wizard around a VO the caller supplies. The finish action returns that same VO
	 * object after the update call.
	 */
	public static ClientUI createUpdateUI(final Component parent, SGCustomerServiceRequestVO vo) throws ServerActionException{
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		
		UWSGCustomerServiceRequestUI pane1 = new UWSGCustomerServiceRequestUI(vo);
		
		steps.add(pane1);
		
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
			@Override
			public Object submitToServer() throws ServerActionException {
				SalesServerActionManager.getInstance().updateSGCustomerServiceRequest((SGCustomerServiceRequestVO)this.vo);
				
				return this.vo;
			}

			@Override
			public ClientUI getDetailUI() {
				return new SGCustomerServiceRequestUI();
			}
		};
		
		return UpdateUIFactory.createUpdateUI(SalesUtil.getString("SGCustomerServiceRequestUI.UpdateSGCustomerServiceRuquest"), steps, finishAction);
	}
	
	/**
	 * Fetches the request first and then builds the same one-step wizard. On a
	 * ServerActionException it shows the error and returns null, so callers must handle a null UI.
	 */
	public static ClientUI createUpdateUI(final Component parent, final String csrNumber){
		try {
			SGCustomerServiceRequestVO vo = SalesServerActionManager.getInstance().getSGCustomerServiceRequest(csrNumber);
			
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			
			UWSGCustomerServiceRequestUI pane1 = new UWSGCustomerServiceRequestUI(vo);
			
			steps.add(pane1);
			
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
				@Override
				public Object submitToServer() throws ServerActionException {
					SalesServerActionManager.getInstance().updateSGCustomerServiceRequest((SGCustomerServiceRequestVO)this.vo);
					
					// After the update, the request is read back by number, so the returned object
					// reflects what the server stored.
					return SalesServerActionManager.getInstance().getSGCustomerServiceRequest(csrNumber);
				}
	
				@Override
				public ClientUI getDetailUI() {
					return new SGCustomerServiceRequestUI();
				}
			};
			
			return UpdateUIFactory.createUpdateUI(SalesUtil.getString("SGCustomerServiceRequestUI.UpdateSGCustomerServiceRuquest"), steps, finishAction);
		} catch (ServerActionException se){
			ClientUtil.showException(se);
		}
		
		return null;
	}
}
