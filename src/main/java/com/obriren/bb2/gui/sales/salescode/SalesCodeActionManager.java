/*
 * Supplies the sales-code-specific screens and server calls that the inherited list-action
 * machinery invokes: an add dialog, a detail view, an edit wizard and deletion by id. The static
 * helpers let other panes open a sales code by its id. They fetch the record from the sales server
 * manager and show a "no data" message when the lookup returns null. Otherwise they open a detail
 * tab or build a one-step update wizard whose finish action submits the edited record. Server
 * failures are shown in a dialog instead of being rethrown, so callers of the helpers get null
 * rather than an exception.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.SalesCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.List;
import java.util.Vector;

/**
 * Sales code action manager that extends abstract action manager for additional actions
 */
public class SalesCodeActionManager extends AbstractActionManager {

	/**
	 * The list UI passed here is later returned by getListUI(), which getEditUI uses as the parent
	 * component of the update wizard.
	 */
	public SalesCodeActionManager(SalesCodeListUI listui) {
		super(listui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new SalesCodeAddPane(), SalesUtil
				.getString("SalesCodeActionManager.AddNewSalesCode"));
	}

	/**
	 * Wraps the row's value object as it is, without reading it again from the server, unlike
	 * showSalesCodeUI.
	 */
	protected ClientUI getDetailUI(Object vo) {
		SalesCodeVO salescodevo = (SalesCodeVO) vo;
		SalesCodeUI salescodeui = new SalesCodeUI();
		salescodeui.setVO(salescodevo);
		return salescodeui;
	}

	/**
	 * Reloads the record by id through createUpdateUI instead of editing the passed object, so
	 * this returns null when the record is gone or the lookup fails.
	 */
	protected ClientUI getEditUI(Object vo) {
		SalesCodeVO salescodevo = (SalesCodeVO) vo;
		return createUpdateUI(getListUI(), salescodevo.getSalesCodeId());
	}

	/**
	 * Deletes by id only; a ServerActionException propagates to the base class.
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		SalesCodeVO salescodevo = (SalesCodeVO) vo;
		SalesServerActionManager.getInstance().deleteSalesCode(salescodevo.getSalesCodeId());
	}

	/**
	 * Catches any Exception, so a failed lookup or tab display ends in an error dialog on
	 * parentComponent instead of propagating.
	 */
	public static void showSalesCodeUI(Component parentComponent, String salescodeID) {
		try {
			SalesCodeVO vo = SalesServerActionManager.getInstance().getSalesCodeByPk(salescodeID);
			if (vo == null) {
				CommonUI.showNoData(parentComponent);
				return;
			}
			SalesCodeUI salescodeui = new SalesCodeUI();
			salescodeui.setVO(vo);
			MainUI.getInstance().showTab(salescodeui);
		} catch (Exception e) {
			ClientUtil.showException(parentComponent, e);
		}
	}

	/**
	 * Returns null after showing a message when the record is missing or a ServerActionException
	 * occurs, so callers must handle null.
	 */
	public static ClientUI createUpdateUI(Component parentComponent, String salescodeID) {
		try {
			SalesCodeVO vo = SalesServerActionManager.getInstance().getSalesCodeByPk(salescodeID);
			if (vo == null) {
				CommonUI.showNoData(parentComponent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// The wizard has a single step: the edit pane seeded with the loaded record.
			steps.add(new UWSalesCodePane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parentComponent) {

				@Override
				public Object submitToServer() throws ServerActionException {
					// Sends the finish action's vo field to the server as an update; that field
					// starts as the record loaded above.
					return SalesServerActionManager.getInstance().updateSalesCode((SalesCodeVO) this.vo);
				}

				@Override
				public ClientUI getDetailUI() throws Exception {
					// Supplies a new detail view; no VO is set on it here.
					return new SalesCodeUI();
				}
			};
			// The title is built from the loaded name, which is present once the lookup found the
			// sales code.
			String title = SalesUtil.getString("SalesCodeActionManager.Title", " " + vo.getSalesCodeName());
			return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
		} catch (ServerActionException e) {
			CommonUI.showException(parentComponent, e);
			return null;
		}
	}

	/**
	 * Add customers of the given sales code by addressId list.
	 * 
	 * @return the server's result, or null on error.
	 */
	public static List addSalesCodeCustomer(Component parentComponent, List addressIdList, String salesCodeId) {
		try {
			return SalesServerActionManager.getInstance().addSalesCodeCustomerByAddressIds(addressIdList, salesCodeId);
		} catch (ServerActionException e) {
			CommonUI.showException(parentComponent, e);
			return null;
		}
	}

	/**
	 * Get SalesCode customers by addressId list.
	 */
	public static void getSalesCodeCustomerByAddressIds(Component parentComponent, List addressIdList) {
		try {
			SalesServerActionManager.getInstance().getSalesCodeCustomerByAddressIds(addressIdList);
		} catch (ServerActionException e) {
			CommonUI.showException(parentComponent, e);
		}
	}
}
