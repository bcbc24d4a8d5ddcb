/*
 * Action manager for lists of report items, where adding and in-list editing are turned off and
 * only detail viewing is offered. Each detail view fetches fresh item info from the server using
 * the key built from the report number and the item number. The static helpers open a detail
 * window straight from a key, or build a one-step update wizard around UWIcrItemPane. That wizard
 * has two modes. In standalone mode it saves the item to the server and reloads it. In
 * report-update mode it edits the item held by a tree node and only refreshes that node.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.common.IcrItemListResult;
import com.obriren.bb2.common.InspectionConformanceReportItemInfo;
import com.obriren.bb2.common.InspectionConformanceReportItemPK;
import com.obriren.bb2.common.InspectionConformanceReportItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

public class IcrItemActionManager extends AbstractActionManager{

	public IcrItemActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// Each list row is an IcrItemListResult, and its report number and item number form the
		// lookup key.
		IcrItemListResult icri = (IcrItemListResult)vo;
		
		InspectionConformanceReportItemInfo info = QualityServerActionManager.getInstance().getIcrItemInfoByPk(new InspectionConformanceReportItemPK(icri.getIcrNumber(),icri.getIcrItemNumber()));
		// The window is built before the check so that showNoData has a component to attach its
		// notice to.
		IcrItemDetailUI ui = new IcrItemDetailUI();
		// The server returns null (NonConformanceDao.getIcrItemInfoByPk) when the key no longer matches.
		// In that case the user is told so and no detail UI is returned.
		if(info == null || info.getItem()==null){
			CommonUI.showNoData(ui);
			return null;
		}
		ui.setVO(info);
		return ui;
	}
	
	/**
	 * Opens the item detail window straight from a key. Server errors are shown to the user rather
	 * than thrown. As in getDetailUI, the user is told when the item no longer exists.
	 */
	public static void showDetailUI(Component parent, InspectionConformanceReportItemPK pk){
		try {
			InspectionConformanceReportItemInfo info = QualityServerActionManager.getInstance().getIcrItemInfoByPk(pk);
			IcrItemDetailUI ui = new IcrItemDetailUI();
			if(info == null || info.getItem()==null){
				CommonUI.showNoData(ui);
				return;
			}
			ui.setVO(info);
			ui.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return null;
	}
	
	/**
	 * Convenience form for standalone editing: no report-update mode and no tree node.
	 */
	public static ClientUI createUpdateUI(Component parent, InspectionConformanceReportItemPK pk){
		return createUpdateUI(parent,pk,false,null);
	}
	
	public static ClientUI createUpdateUI(Component parent, InspectionConformanceReportItemPK pk, boolean isIcrUpdate, BB2Node node) {

		InspectionConformanceReportItemInfo vo;
		try {
			vo = QualityServerActionManager.getInstance().getIcrItemInfoByPk(pk);
			// In report-update mode, the node's user object replaces the fetched item, so the
			// wizard edits the copy held by the node; node must then be non-null.
			if(isIcrUpdate){
				vo.setItem((InspectionConformanceReportItemVO)node.getUserObject());
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.addElement(new UWIcrItemPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo,parent){
				@Override
				public ClientUI getDetailUI() throws Exception {
					// Report-update mode opens no detail window after finishing, because nothing
					// was saved on its own.
					if(isIcrUpdate){
						return null;
					}else{
						return new IcrItemDetailUI();
					}
				}

				@Override
				public Object submitToServer() throws Exception {
					if(isIcrUpdate){
						// No server call is made in this mode; the node just redraws with the
						// edited item.
						node.updateUI();
						return null;
					}else{
						// After the save, the item is read back by its key so the returned info
						// reflects what the server now holds.
						QualityServerActionManager.getInstance().updateICRItem(((InspectionConformanceReportItemInfo)this.vo).getItem());
						return QualityServerActionManager.getInstance().getIcrItemInfoByPk(((InspectionConformanceReportItemInfo)this.vo).getItem().getPk());
					}
				}
			};
			// The wizard title is built from the report number of the item being edited.
			return UpdateUIFactory.createUpdateUI(QualityUtil.getString("IcrActionManager.UpdateIcr",vo.getItem().getPk().getIcrNumber()), steps, finishAction); //$NON-NLS-1$
		} catch (Exception e) {
			// Any failure, including server errors, is shown to the user, and null is returned, so
			// callers must handle a null UI.
			ClientUtil.showException(e);
		}
		return null;
	}

}
