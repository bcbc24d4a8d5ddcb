/*
 * Provides the add, detail and edit actions for the goods-breed list. Adding opens an AddUI dialog
 * around CustomGoodsBreedAddPane. Detail and edit both re-read the record from
 * HRServerActionManager by its id, rather than using the list row directly. Editing is a one-step
 * update wizard whose finish action sends the changes to the server and reads the stored record
 * back. The static helpers let other screens open the detail or edit view for a given id.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.ClientUtil;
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

public class CustomGoodsBreedActionManager extends AbstractActionManager {
	public CustomGoodsBreedActionManager(AbstractListUI ui) {
		super(ui);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new CustomGoodsBreedAddPane(), CustomGoodsBreedAddPane.getTitle());
	}

	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		CustomGoodsBreedVO o = (CustomGoodsBreedVO) vo;
		// Only the id of the list row is used. The detail view is filled from a fresh server
		// lookup.
		CustomGoodsBreedVO oo = HRServerActionManager.getInstance().getCustomGoodsBreedByPk(o.getId());
		CustomGoodsBreedDetailUI ui = new CustomGoodsBreedDetailUI();
		ui.setVO(oo);
		return ui;
	}

	/**
	 * A server error is reported against component c and no window is shown.
	 */
	public static void showDetailUI(Component c, String id) {
		try {
			CustomGoodsBreedVO oo = HRServerActionManager.getInstance().getCustomGoodsBreedByPk(id);
			CustomGoodsBreedDetailUI ui = new CustomGoodsBreedDetailUI();
			ui.setVO(oo);
			ui.setVisible();
		} catch (ServerActionException e) {
			ClientUtil.showException(c, e);
		}

	}

	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		return createUpdateUI(this.getListUI(), ((CustomGoodsBreedVO) vo).getId());
	}

	/**
	 * Builds a wizard with one step, a UWCustomGoodsBreedPane over the fetched record. Any
	 * exception during the fetch or the build is shown to the user, and the method then returns
	 * null.
	 */
	public static ClientUI createUpdateUI(Component c, String id) {
		try {
			CustomGoodsBreedVO vo = HRServerActionManager.getInstance().getCustomGoodsBreedByPk(id);

			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			steps.addElement(new UWCustomGoodsBreedPane(vo));
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, c) {
				public ClientUI getDetailUI() throws Exception {
					return new CustomGoodsBreedDetailUI();
				}

				// this.vo is the record passed into the finish action, as edited by the step. It
				// is saved first and then fetched again by id, so the result reflects what the
				// server stored.
				public Object submitToServer() throws Exception {
					HRServerActionManager.getInstance().updateCustomGoodsBreed((CustomGoodsBreedVO) this.vo);
					return HRServerActionManager.getInstance().getCustomGoodsBreedByPk(((CustomGoodsBreedVO) this.vo).getId());
				}
			};

			// The record id is passed as an argument to the localized title string.
			return UpdateUIFactory.createUpdateUI(HumanResourceUtil.getString("CustomGoodsBreed.2UpdateCustomGoodsBreed", id), steps, finishAction);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

		return null;
	}
}
