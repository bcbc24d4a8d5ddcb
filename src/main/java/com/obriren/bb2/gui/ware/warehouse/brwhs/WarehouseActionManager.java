/*
 * Supplies the warehouse list with its add, detail, edit and delete actions, each keyed by the
 * warehouse prefix. Detail and edit reload the warehouse from the server by prefix instead of
 * using the list's copy. The static factories are also usable elsewhere. createAddUI wraps
 * WarehouseAddPane in an add dialog. createUpdateUI builds a one-step update wizard whose finish
 * action saves the VO and reads it back.
 */
package com.obriren.bb2.gui.ware.warehouse.brwhs;

import com.obriren.bb2.common.WarehouseVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.inventory.InventoryHomePageSearchInventoryByLocationPane;

import java.awt.Component;
import java.util.Vector;

public class WarehouseActionManager extends AbstractActionManager {

	public WarehouseActionManager(WarehouseListUI listUI){
		super(listUI);
	}

	@Override
	protected ClientUI getAddUI() {
		return WarehouseActionManager.createAddUI();
	}

	@Override
	protected ClientUI getDetailUI(final Object vo) throws ServerActionException {
		// The list row is used only for its prefix. The detail window gets a fresh copy fetched by
		// that key.
		WarehouseVO result = WarehouseServerActionManager.getInstance().getWarehouseByPK(((WarehouseVO)vo).getWarehousePrefix());
		WarehouseUI ui = new WarehouseUI();
		ui.setVO(result);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(final Object vo) throws ServerActionException {
		return WarehouseActionManager.createUpdateUI(this.getListUI(), ((WarehouseVO)vo).getWarehousePrefix());
	}

	@Override
	protected void deleteVO(final Object vo) throws ServerActionException {
		String warehousePrefix = ((WarehouseVO)vo).getWarehousePrefix();
		boolean canDelete = false;
		// Before branch warehouses are initialised, any warehouse may be deleted. Afterwards, only
		// one the server reports as not in use may be deleted. A refused delete shows a message
		// naming the prefix and runs an inventory-by-location search instead of deleting.
		if(!CompanySettingServerActionManager.getInstance().getCompanySettings().isInitBranchWarehouse()){
			canDelete= true;
		} else	{
			canDelete = !WarehouseServerActionManager.getInstance().isWarehouseUsing(warehousePrefix);
		}
		if(canDelete){
			WarehouseServerActionManager.getInstance().deleteWarehouse(warehousePrefix);
		} else	{
			CommonUI.showMessage(this.getListUI(), WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.DeleteMessage",warehousePrefix));
			InventoryHomePageSearchInventoryByLocationPane pane = new InventoryHomePageSearchInventoryByLocationPane();
			pane.getSearchButton().doClick();
		}
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	public static ClientUI createAddUI() {
		return AddUI.createAddDialog(new WarehouseAddPane(), WareHouseUtil.getString("WarehouseHomepageAddWarehousePane.Title"));
	}

	public static ClientUI createDetailUI(final Component parent,
			final String warehousePrefix) {
		try{
			WarehouseVO vo = WarehouseServerActionManager.getInstance().getWarehouseByPK(warehousePrefix);
			WarehouseUI ui = new WarehouseUI();
			ui.setVO(vo);
			return ui;

		}catch(ServerActionException se){
			ClientUtil.showException(parent,se);
			// Returns null after showing the error, so callers receive no window when the load
			// fails.
			return null;
		}
	}

	public static ClientUI createUpdateUI(final Component parent,
			final String warehousePrefix) {
		try{
			final WarehouseVO vo = WarehouseServerActionManager.getInstance().getWarehouseByPK(warehousePrefix);
			Vector<UpdateStep> steps = new Vector<UpdateStep>();

			steps.add(new UWWarehouseGeneralPane(vo));
			// The finish action saves the same VO instance that the step pane edits, then returns
			// a copy reloaded from the server by the same prefix.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
				@Override
				public Object submitToServer() throws Exception {
					WarehouseServerActionManager.getInstance().updateWarehouse((WarehouseVO)vo);
					return WarehouseServerActionManager.getInstance().getWarehouseByPK(warehousePrefix);
				}

				@Override
				public ClientUI getDetailUI() throws Exception {
					return new WarehouseUI();
				}

			};
			return UpdateUIFactory.createUpdateUI(
					WareHouseUtil.getString("WarehouseActionManager.UpdateWarehouse", warehousePrefix), steps, finishAction);
		} catch (ServerActionException se){
			ClientUtil.showException(parent, se);
			// As in createDetailUI, a failed load yields null after the error is shown.
			return null;
		}
	}

}
