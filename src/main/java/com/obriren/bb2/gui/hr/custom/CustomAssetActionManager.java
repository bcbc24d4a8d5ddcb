/*
 * Action manager bound to a custom-asset list UI that supplies the add dialog, a detail window, an
 * edit wizard and deletion, each keyed by asset number. The detail and edit paths refetch the
 * asset by number rather than using the list row. The static helpers let the renderer and the add
 * pane open the same detail window and update wizard without a list. The wizard's finish action
 * writes the edited object back and then reloads it.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomAssetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Opens the add, detail and edit windows for custom assets from the list UI; each view reloads the
 * asset from the server by its number.
 */
public class CustomAssetActionManager extends AbstractActionManager {
	public CustomAssetActionManager(AbstractListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new CustomAssetAddPane(), HumanResourceUtil.getString("EmployeeActionManager.AddCustomAsset"));
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		CustomAssetVO o = (CustomAssetVO) vo;
		// The row object is used only for its number; the detail window shows the server's copy.
		CustomAssetVO oo = HRServerActionManager.getInstance().getCustomAssetByPk(o.getAssetNumber());
		CustomAssetUI ui = new CustomAssetUI();
		ui.setVO(oo);
		return ui;
	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		// Delegates to the static wizard builder with the list UI as parent, so editing from the
		// list and finishing an add follow the same two steps.
		return createUpdateUI(this.getListUI(), ((CustomAssetVO) vo).getAssetNumber());
	}

	protected void deleteVO(Object vo) throws ServerActionException {
		HRServerActionManager.getInstance().deleteCustomAsset(((CustomAssetVO) vo).getAssetNumber());
	}

	/**
	 * Delete is always offered for assets.
	 */
	protected boolean isDeletable() {
		return true;
	}

	/**
	 * Opens the asset's detail window, or shows the no-data message when no asset has the number.
	 */
	public static void showDetailUI(Component c, String assetNumber) {
		try {
			CustomAssetVO oo = HRServerActionManager.getInstance().getCustomAssetByPk(assetNumber);
			if (oo == null) {
				CommonUI.showNoData(c);
				return;
			}
			CustomAssetUI ui = new CustomAssetUI();
			ui.setVO(oo);
			ui.setVisible();
		} catch (ServerActionException e) {
			// Server errors are shown to the user and swallowed here, so callers such as the
			// asset-number renderer need no handling of their own.
			ClientUtil.showException(c, e);
		}
	}

	/**
	 * Two-step update wizard (the asset, then its hand-over records). On failure it shows the
	 * error and returns null.
	 */
	public static ClientUI createUpdateUI(Component c, String assetNumber) {
		try {
			CustomAssetVO vo = HRServerActionManager.getInstance().getCustomAssetByPk(assetNumber);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			// Both steps and the finish action receive the same vo instance.
			steps.addElement(new UWCustomAssetPane(vo));
			steps.addElement(new UWCustomAssetTablePane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
				public ClientUI getDetailUI() throws Exception {
					return new CustomAssetUI();
				}

				public Object submitToServer() throws Exception {
					HRServerActionManager.getInstance().updateCustomAsset((CustomAssetVO) this.vo);
					// Returns the copy reloaded from the server rather than the edited object.
					return HRServerActionManager.getInstance().getCustomAssetByPk(((CustomAssetVO) this.vo).getAssetNumber());
				}
			};
			return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString("CustomAssetActionManager.UpdateCustomAsset", assetNumber), steps, finishAction);
		} catch (Exception e) {
			ClientUtil.showException(c, e);
		}
		// Reached only after an exception has been shown.
		return null;
	}
}
