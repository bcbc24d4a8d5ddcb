/*
 * Wires the PO survey report list to its add, detail, edit and delete actions, each keyed by the
 * report's SR number and carried out through QualityServerActionManager. Detail and edit reload
 * the report from the server instead of using the list row. Editing goes through a two-step update
 * wizard whose finish action submits the edited report. The static helpers let other windows, such
 * as POSurveyDialog, open the detail or update UI from just an SR number.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.POSurveyReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class POSurveyReportActionManager extends AbstractActionManager {
	public POSurveyReportActionManager(AbstractListUI ui) {
		super(ui);
	}

	@Override
	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new POSurveyReportAddPane(),
				POSurveyReportAddPane.getTitle());
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// The list row is used only for its SR number; the detail window shows a freshly fetched
		// copy.
		POSurveyReportVO o = (POSurveyReportVO) vo;
		POSurveyReportVO oo = QualityServerActionManager.getInstance()
				.getPOSurveyReport(o.getSrNumber());
		POSurveyReportDetailUI ui = new POSurveyReportDetailUI();
		ui.setVO(oo);
		return ui;
	}

	@Override
	protected void deleteVO(Object vo) throws ServerActionException {
		POSurveyReportVO o = (POSurveyReportVO) vo;
		QualityServerActionManager.getInstance().deletePOSurveyReport(
				o.getSrNumber());
	}

	public static void showDetailUI(Component c, String id) {
		try {
			POSurveyReportVO oo = QualityServerActionManager.getInstance()
					.getPOSurveyReport(id);
			POSurveyReportDetailUI ui = new POSurveyReportDetailUI();
			ui.setVO(oo);
			ui.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(getListUI(), ((POSurveyReportVO) vo)
				.getSrNumber());
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	public static ClientUI createUpdateUI(Component c, String srNumber) {
		try {
			POSurveyReportVO vo = QualityServerActionManager.getInstance()
					.getPOSurveyReport(srNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			// Steps appear in insertion order: the general fields first, then the item table.
			steps.addElement(new UWPOSurveyReportGeneralPane(vo));
			steps.addElement(new UWPOSurveyReportTablePane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
				@Override
				public ClientUI getDetailUI() throws Exception {
					return new POSurveyReportDetailUI();
				}

				@Override
				public Object submitToServer() throws Exception {
					return QualityServerActionManager.getInstance()
							.updatePOSurveyReport((POSurveyReportVO) this.vo);
				}
			};
			return UpdateUIFactory.createUpdateUI(ManufacturingUtil.getString(
					"POSurveyReport.2UpdatePOSurveyReport", srNumber), steps, //$NON-NLS-1$
					finishAction);
		} catch (Exception e) {
			ClientUtil.showException(e);
			return null;
		}
	}

}
