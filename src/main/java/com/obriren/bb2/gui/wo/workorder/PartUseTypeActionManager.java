/*
 * Connects the part use type list to its add dialog, edit wizard, detail view and server delete.
 * The edit path and both static helpers look the record up by its use type before opening
 * anything. When the server returns null they show a no-data notice and stop. Server errors in the
 * static helpers are shown to the user and end in null or no window instead of being thrown.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.Vector;

public class PartUseTypeActionManager extends AbstractActionManager {

	public PartUseTypeActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new PartUseTypeAddPane(),
				WorkOrderUtil.getString("WorkOrderHomePage.2AddPartUseType"));
	}

	@Override
	protected ClientUI getEditUI(Object vo) {
		PartUseTypeVO useTypeVO = (PartUseTypeVO) vo;
		// Uses the list as the parent for messages; the result is null when the record is gone or
		// the lookup fails.
		return createUpdateUI((Component) getListUI(), useTypeVO.getUseType());
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		PartUseTypeVO useTypeVo = (PartUseTypeVO) vo;
		// Fetches the current record from the server instead of showing the row object from the
		// list.
		PartUseTypeVO partUseType = WorkOrderServerActionManager.getInstance().findPartUseTypeByPK(
				useTypeVo.getUseType());
		PartUseTypeUI ui = new PartUseTypeUI();
		ui.setVO(partUseType);
		return ui;
	}
	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		WorkOrderServerActionManager.getInstance().deletePartUseType((PartUseTypeVO)vo);
	}
	/**
	 * Opens the detail view as a tab in the main window.
	 */
	public static void showPartUseTypeUI(Component parent, String useType) {
		try {
			PartUseTypeVO vo = WorkOrderServerActionManager.getInstance().findPartUseTypeByPK(useType);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			PartUseTypeUI ui = new PartUseTypeUI();
			ui.setVO(vo);
			MainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	public static ClientUI createUpdateUI(final Component parent, String useType) {
		try {
			final PartUseTypeVO vo = WorkOrderServerActionManager.getInstance().findPartUseTypeByPK(useType);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// The single wizard step and the finish action are both given the same fetched record.
			UWPartUseTypeGeneralPane generalPane = new UWPartUseTypeGeneralPane(vo);
			steps.add(generalPane);
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
				protected ClientUI getDetailUI() throws Exception {
					return new PartUseTypeUI();
				}
				// Submits the record held by the finish action, which starts as the fetched vo.
				protected Object submitToServer() throws Exception {
					return WorkOrderServerActionManager.getInstance().updatePartUseType((PartUseTypeVO)this.vo);
				}
			};
			// The record is known to be present here, so its use type titles the wizard.
			return UpdateUIFactory.createUpdateUI(WorkOrderUtil.getString("PartUseTypeActionManager.Wizard",
					vo.getUseType()), steps, finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
	
	protected boolean isDeletable() {
		return true;
	}
}
