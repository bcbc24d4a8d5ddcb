/*
 * Opens the screens for inspection conformance reports from a list UI: an add dialog, a read-only
 * detail window, and multi-step update wizards for a whole report or for one report item. Each
 * detail or update path first reloads the record from the quality server by its number or key, not
 * from the list row. Each update wizard pairs step panes that share one fetched VO with a finish
 * action whose submit sends that VO and then fetches it again. The static helpers catch server
 * errors, show them through ClientUtil, and then open no window or return null.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.IcrListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class IcrActionManager extends AbstractActionManager {

	public IcrActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new IcrAddPane(), IcrAddPane
				.getTitle());
	}

	/**
	 * Casts the list row to IcrListResult, so a row of any other type throws ClassCastException.
	 * When the server finds no report, the no-data notice is shown but the window is still
	 * returned, with a null VO.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		IcrListResult icr = ((IcrListResult) vo);
		InspectionConformanceReportVO found = QualityServerActionManager
				.getInstance().findIcrById(icr.getIcrNumber());
		IcrDetailUI wnd = new IcrDetailUI();
		if (found == null) CommonUI.showNoData(wnd);
		wnd.setVO(found);
		return wnd;
	}
	
	/**
	 * A null info and an info without an item both count as missing; in that case the notice is
	 * shown and the window is never made visible.
	 */
	public static void showItemDetailUI(Component c, InspectionConformanceReportItemPK pk){
		try {
			InspectionConformanceReportItemInfo found = QualityServerActionManager
					.getInstance().getIcrItemInfoByPk(pk);
			IcrItemDetailUI wnd = new IcrItemDetailUI();
			if(found == null || found.getItem()==null){
				CommonUI.showNoData(wnd);
				return;
			}
			wnd.setVO(found);
			wnd.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
	}


	/**
	 * Opens the detail window for a report number given directly rather than from a list row; a
	 * server failure is reported and no window opens.
	 */
	public static void showDetailUI(Component c, String id){
		try {
			InspectionConformanceReportVO found = QualityServerActionManager
					.getInstance().findIcrById(id);
			IcrDetailUI wnd = new IcrDetailUI();
			wnd.setVO(found);
			wnd.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	/**
	 * Reuses the static wizard builder with the list UI as parent, so the edit wizard works on a
	 * fresh server copy rather than the list row.
	 */
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(this.getListUI(),((IcrListResult) vo).getIcrNumber());
	}

	/**
	 * Both step panes receive the same fetched VO, so edits made in either step land on the object
	 * the finish action submits. On any exception the error is shown and null is returned, so
	 * callers must handle null.
	 */
	public static ClientUI createUpdateUI(Component c, String irNumber) {
		try {
			final InspectionConformanceReportVO vo = QualityServerActionManager
					.getInstance().findIcrById(irNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.addElement(new UWIcrGeneralPane(vo));
			steps.addElement(new UWIcrTablePane(vo));
			
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, c){

				public ClientUI getDetailUI() throws Exception {
					return new IcrDetailUI();
				}

				// Fetches the report again after the update so the finish action hands back the
				// server's saved state.
				public Object submitToServer() throws Exception {
					QualityServerActionManager.getInstance().updateICR(
							(InspectionConformanceReportVO) this.vo);
					return QualityServerActionManager.getInstance().findIcrById(
							((InspectionConformanceReportVO) this.vo).getIcrNumber());
				}
				
			};
			return UpdateUIFactory
					.createUpdateUI(QualityUtil.getString("IcrActionManager.UpdateIcr",
							vo.getIcrNumber()), steps, finishAction);

		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		return null;
	}
	/**
	 * Reloads the item by the key of the passed info instead of editing it directly; the title
	 * uses the parent report number with the same message key as the whole-report wizard.
	 */
	public static ClientUI createItemUpdateUI(Component c, InspectionConformanceReportItemInfo itemInfo) {
		try {
			final InspectionConformanceReportItemInfo vo = QualityServerActionManager
					.getInstance().getIcrItemInfoByPk(itemInfo.getItem().getPk());
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.addElement(new UWIcrItemPane(vo));
			
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, c){

				public ClientUI getDetailUI() throws Exception {
					return new IcrItemDetailUI();
				}

				// Only the item part is sent for update; the full info is then reloaded by the
				// same key.
				public Object submitToServer() throws Exception {
					QualityServerActionManager.getInstance().updateICRItem(
							((InspectionConformanceReportItemInfo) this.vo).getItem());
					return QualityServerActionManager.getInstance().getIcrItemInfoByPk(
							((InspectionConformanceReportItemInfo) this.vo).getItem().getPk());
				}
				
			};
			return UpdateUIFactory
					.createUpdateUI(QualityUtil.getString("IcrActionManager.UpdateIcr",
							vo.getItem().getPk().getIcrNumber()), steps, finishAction);

		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		return null;
	}
}
