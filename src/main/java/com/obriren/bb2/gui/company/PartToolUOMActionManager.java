/*
 * Action manager behind the unit-of-measure list. It opens an add dialog, a read-only detail view
 * and an update wizard for a UnitVO, and it deletes units through the server. Its static helpers
 * let other screens reuse the detail and update flows without a list.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.UnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class PartToolUOMActionManager extends AbstractActionManager {

	public PartToolUOMActionManager(PartToolUOMListUI ui) {
		super(ui);
	}

	/**
	 * Passes the list UI to the add pane, which keeps it in its listUI field.
	 */
	protected ClientUI getAddUI() {

		return AddUI.createAddDialog(new PartToolUOMAddPane(getListUI()),
				CompanySettingsUtil.getString("PartToolUOMUI.AddPartToolUOM"));

	}

	@Override
	protected ClientUI getDetailUI(Object o) {
		UnitVO vo = (UnitVO) o;
		PartToolUOMUI ui = new PartToolUOMUI();
		ui.setVO(vo);
		return ui;
	}

	/**
	 * Editing uses the same one-step update wizard as the detail screen's edit button, with the
	 * list as parent.
	 */
	@Override
	protected ClientUI getEditUI(Object o) {

		return createUpdateUI(getListUI(), (UnitVO) o);
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		UnitVO o =(UnitVO) vo;
		EngServerActionManager.getInstance().deleteUnit(o);
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	/**
	 * Fetches the unit by primary key and opens its detail tab, or shows the no-data message when
	 * the server returns null. Server errors are reported to the user, not thrown.
	 */
	public static void showDetailUI(Component parent, Long id) {
		try {
			UnitVO vo = EngServerActionManager.getInstance().getUnitByPk(id);
			if (vo == null) {
				CommonUI.showNoData(parent);
			} else {
				PartToolUOMUI ui = new PartToolUOMUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Builds a one-step wizard around a PartToolUOMEditUI. That step's beforeLeave writes the
	 * edited name into the same UnitVO, so by finish time that object holds the change.
	 */
	public static ClientUI createUpdateUI(Component parent, UnitVO vo) {
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		
		PartToolUOMEditUI pane1 = new PartToolUOMEditUI(vo);
		steps.add(pane1);

		// On finish, the modified unit held by the finish action is sent to the server and then
		// read back by its id, so the stored version is returned instead of the local object.
		UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
			@Override
			public Object submitToServer() throws ServerActionException {
				EngServerActionManager.getInstance().updateUnit((UnitVO) vo);
				return EngServerActionManager.getInstance().getUnitByPk(
						((UnitVO) vo).getId());
			}

			@Override
			public ClientUI getDetailUI() {
				return new PartToolUOMUI();
			}

		};

		return UpdateUIFactory
				.createUpdateUI(
						CompanySettingsUtil
								.getString("PartToolUOMActionManager.UpdatePartToolUOM"),
						steps, finishAction);
	}

}
