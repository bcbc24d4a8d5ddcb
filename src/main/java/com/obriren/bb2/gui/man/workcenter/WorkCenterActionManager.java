/*
 * Wires the work center list screen to server calls for add, detail, edit and delete, each
 * fetching or sending a WorkCenterVO through ManServerActionManager. Static helpers let other
 * screens open an update wizard, check that a work center number exists, or show a number as
 * either a work center or a group. Server failures are shown to the user and become null or false
 * instead of exceptions, except in deleteVO.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JTextField;

public class WorkCenterActionManager extends AbstractActionManager {
	public WorkCenterActionManager(WorkCenterListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new WorkCenterAddPane(false), ManufacturingUtil.getString("WorkCenterActionManager.AddNewWorkCenter"));
	}

	/**
	 * Fetches the work center again by id instead of showing the list row, so the detail tab shows
	 * the server's current data; returns null after showing any failure.
	 */
	protected ClientUI getDetailUI(Object o) {
		WorkCenterVO old = (WorkCenterVO)o;
		try {
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(old.getWorkCenterId());
			WorkCenterUI ui = new WorkCenterUI();
			ui.setVO(vo);
			return ui;
		}
		catch (Exception ex) {
			ClientUtil.showException(ex);
		}
		return null;
	}

	protected ClientUI getEditUI(Object vo) {
		return createUpdateUI(getListUI(), ((WorkCenterVO)vo).getWorkCenterId());
	}

	/**
	 * Builds a one-step update wizard loaded with the server's copy; its finish action sends the
	 * edited VO to updateWorkCenter and then opens a new WorkCenterUI. Returns null if loading
	 * fails.
	 */
	public static ClientUI createUpdateUI(final Component parent, final String wcNumber) {
		try {
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(wcNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			WorkCenterEditUI pane1 = new WorkCenterEditUI();
			pane1.setVO(vo);
			steps.add(pane1);
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				public Object submitToServer() throws ServerActionException {
					return ManServerActionManager.getInstance().updateWorkCenter((WorkCenterVO)this.vo);
				}

				public ClientUI getDetailUI() {
					return new WorkCenterUI();
				}
			};

			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString("WorkCenterActionManager.Updateworkcenter"), steps, finishAction);
		}
		catch (Exception ex) {
			ClientUtil.showException(ex);
			return null;
		}
	}

	/**
	 * Server errors propagate to the caller instead of being shown here.
	 */
	protected void deleteVO(Object o) throws ServerActionException {
		ManServerActionManager.getInstance().deleteWorkCenter((WorkCenterVO)o);
	}

	protected boolean isDeletable() {
		return true;
	}

	/**
	 * Trims the field text and checks it; when the number is not found, it scrolls the field into
	 * view and focuses it so the user can correct it.
	 */
	public static boolean isWorkCenterExist(Component parent, JTextField value, Boolean showMessage) {
		boolean existent = false;
		String workCenter = value.getText().trim();
		existent = isWorkCenterExist(parent, workCenter, showMessage);
		if (existent == false) {
			WindowUtil.setComponentVisableInScrollPane(value);
			value.requestFocus();
		}
		return existent;
	}

	/**
	 * A server error is shown and counts as not existing, so callers get false; the not-found
	 * message appears only when showMessage is true.
	 */
	public static boolean isWorkCenterExist(Component parent, String workCenter, Boolean showMessage) {
		boolean existent = false;
		try {
			existent = ManServerActionManager.getInstance().isWorkCenterExist(workCenter);
			if (existent == false && showMessage) {
				CommonUI.showMessage(parent, ManufacturingUtil.getString("WorkCenterActionManager.workcenterdoesnotexist", workCenter));
			}
		}
		catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return existent;
	}
	
	public static void showWorkCenter(Component parent, String wcNumber){
		try {
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(wcNumber);
			if(vo == null){
				// no plain work center with this number, so it may be a group
				WorkCenterGroupActionManager.showWorkCenterGroup(parent, wcNumber);
			}
			else{
				WorkCenterUI ui = new WorkCenterUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		}
		catch (Exception e) {
			ClientUtil.showException(e);
		}
	}
}
