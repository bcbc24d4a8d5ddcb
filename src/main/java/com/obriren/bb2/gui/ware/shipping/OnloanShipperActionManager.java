/*
 * Handles the actions of the on-loan shipper list. Adding is switched off. Opening a row fetches
 * the full shipper by its number from WarehouseServerActionManager and shows it in a detail UI.
 * Editing opens a four-step update wizard whose finish action sends the edited VO to the server
 * and then reloads it. The static factory takes any parent component, so it can be used outside
 * the list.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.common.OnloanShipperVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class OnloanShipperActionManager extends AbstractActionManager {

	public OnloanShipperActionManager(OnloanShipperListUI ui) {
		super(ui);
	}

	/**
	 * Returning false turns adding off, which matches getAddUI returning null.
	 */
	@Override
	protected boolean isAddable() {
		return false;
	}

	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	@Override
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		// The list row must be an LnShipperListResult; its shipper number is used to load the full
		// VO from the server.
		OnLoanShipperDetailUI ui = new OnLoanShipperDetailUI();
		OnloanShipperVO o =WarehouseServerActionManager.getInstance().getOnloanShipperById(
				((LnShipperListResult) vo).getLnShipperNumber());
		ui.setVO(o);
		return ui;
	}

	@Override
	protected ClientUI getEditUI(Object vo) throws ServerActionException {
		String shipperNumber=((LnShipperListResult) vo).getLnShipperNumber();
		return createOnLoanShipperUpdateUI(getListUI(), shipperNumber);
	}
	
    public static ClientUI createOnLoanShipperUpdateUI(Component parent, String id) {
        
    	try {
                
    		OnloanShipperVO vo = WarehouseServerActionManager.getInstance().getOnloanShipperById(id);
                                
	        // The wizard steps run in this order: overview, general, items, description, and all
	        // four share the same VO instance.
	        Vector steps = new Vector();
            steps.add(new UWOnLoanShipperOverviewPane(vo));
            steps.add(new UWOnloanShipperGeneralPane(vo));
            steps.add(new UWOnloanShipperItemPane(vo));
            steps.add(new UWOnloanShipperDescriptionPane(vo));

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

                @Override
                public Object submitToServer() throws ServerActionException {
                	// After the update, the shipper is read again by the number on the returned
                	// VO, and that fresh copy is what gets returned.
                	OnloanShipperVO shipperVO = (OnloanShipperVO)this.vo;
                	shipperVO = WarehouseServerActionManager.getInstance().
                        updateOnloanShipper(shipperVO);
                    OnloanShipperVO newShipperVO = WarehouseServerActionManager.getInstance().
                        getOnloanShipperById(shipperVO.getLnShipperNumber());
                    return newShipperVO;
                }

                @Override
                public ClientUI getDetailUI() {
                    return new OnLoanShipperDetailUI();
                }
            };

            // The shipper id is passed into the resource string that forms the wizard title.
            String title = WareHouseUtil.getString("ShipperActionManager.Wizard", id);
            ClientUI ui = UpdateUIFactory.createUpdateUI(title, steps, finishAction);
            return ui;

        } catch (ServerActionException se) {
            // On a server error, the exception is shown against the parent and the method falls
            // through to return null, so callers must handle null.
            ClientUtil.showException(parent, se);
        }
        
        return null;
    }

}
