/*
 * Drives list actions for RTV shippers and offers static helpers that open shipper tabs and the
 * update wizard. Both list row types, RtvShipperListResult and RtvShipperItemListResult, resolve
 * to a shipper number. That number is used to reload the full RtvShipperVO from the warehouse
 * server before any detail or edit UI is built. Adding is turned off. Server failures in the
 * static helpers appear in an exception dialog over the given parent component, and the helpers
 * then return null or nothing.
 */
package com.obriren.bb2.gui.ware.shipping.rtvshipper;

import com.obriren.bb2.common.RtvShipperItemListResult;
import com.obriren.bb2.common.RtvShipperListResult;
import com.obriren.bb2.common.RtvShipperVO;
import com.obriren.bb2.common.ShippingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.shipping.RTVShipUI;
import com.obriren.bb2.gui.ware.shipping.RTVShipperDetailUI;

import java.awt.Component;
import java.util.Vector;

public class RTVShipperActionManager extends AbstractActionManager {

    /**
     * Returning false turns off adding, so getAddUI's null should not be needed.
     */
    @Override
    protected boolean isAddable() {
        return false;
    }

    public RTVShipperActionManager(AbstractListUI parent) {
        super(parent);
    }

    @Override
    protected ClientUI getAddUI() {
        return null;
    }

    /**
     * Each recognised row type is turned into its shipper number, and the complete VO is fetched
     * again instead of using the list row. Any other object type gives null.
     */
    @Override
    protected ClientUI getDetailUI(Object vo) throws ServerActionException {
        if (vo instanceof RtvShipperListResult) {
            String rtvShipper = ((RtvShipperListResult)vo).getRtvShipperNumber();
            RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipper);
            RTVShipperDetailUI ui = new RTVShipperDetailUI();
            ui.setVO(tempvo);
            return ui;
        } else if (vo instanceof RtvShipperItemListResult) {
            String rtvShipper = ((RtvShipperItemListResult)vo).getRtvShipperNumber();
            RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipper);
            RTVShipperDetailUI ui = new RTVShipperDetailUI();
            ui.setVO(tempvo);
            return ui;
        }
        return null;
    }

    @Override
    protected ClientUI getEditUI(Object o) {
        // rtvShipper stays null for an unrecognised row type. createUpdateUI then returns null
        // without calling the server.
        String rtvShipper = null;
        if (o instanceof RtvShipperListResult) {
            rtvShipper = ((RtvShipperListResult)o).getRtvShipperNumber();
        } else if (o instanceof RtvShipperItemListResult) {
            rtvShipper = ((RtvShipperItemListResult)o).getRtvShipperNumber();
        }
        return createUpdateUI(getListUI(), rtvShipper);
    }


    /**
     * Loads the shipping result for the given RTV number and opens it in a new RTVShipUI tab. A
     * null number or a null result does nothing and shows no message.
     */
    public static void showMakeRTVShipper(Component parent, String rtvNumber) {
        if (rtvNumber == null) {
            return;
        }
        try {
            ShippingResult iv = WarehouseServerActionManager.getInstance().getRtvShippingResult(rtvNumber);
            if (iv != null) {
                RTVShipUI ui = new RTVShipUI();
                ui.setVO(iv);
                MainUI.getInstance().showTab(ui);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

     /**
      * Returns the detail UI it opened, or null when the id is null, no shipper is found (after a
      * no-data message), or the server call fails.
      */
     public static RTVShipperDetailUI showRtvShipper(Component parent, String id) {
            if (id == null) {
                return null;
            }
            try {
                RtvShipperVO vo = WarehouseServerActionManager.getInstance().getRtvShipperById(id);
                if (vo == null) {
                    CommonUI.showNoData(parent);
                } else {
                    RTVShipperDetailUI ui = new RTVShipperDetailUI();
                    ui.setVO(vo);
                    MainUI.getInstance().showTab(ui);
                    return ui;
                }
            } catch (ServerActionException re) {
                ClientUtil.showException(parent, re);
            }
            return null;
     }


    /**
     * Builds a four-step update wizard for one shipper, in the order overview, general, items,
     * description, with every step sharing the same fetched VO. A null number or a server error
     * gives null, and the error is shown over parent.
     */
    public static ClientUI createUpdateUI (Component parent, String rtvShipperNumber){
        if (rtvShipperNumber == null) {
            return null;
        }
        try {
            RtvShipperVO vo = WarehouseServerActionManager.getInstance().getRtvShipperById(rtvShipperNumber);
            Vector <UpdateStep> steps = new Vector <UpdateStep> ();
            steps.add(new UWRTVShipperOverviewPane(vo));
            steps.add(new UWRTVShipperGeneralPane(vo));
            steps.add(new UWRTVShipperItemPane(vo));
            steps.add(new UWRTVShipperDescriptionPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                // Submitting saves the VO, then reloads the shipper by the number that
                // updateRtvShipper returns, so the result reflects the stored state rather than
                // the edited object.
                public Object submitToServer() throws ServerActionException {
                    String str = WarehouseServerActionManager.getInstance().updateRtvShipper((RtvShipperVO)this.vo);
                    return WarehouseServerActionManager.getInstance().getRtvShipperById(str);
                }

                public ClientUI getDetailUI() {
                    return new RTVShipperDetailUI();
                }
            };
            // The wizard title comes from the ShipperActionManager.Wizard resource text, formatted
            // with the shipper number.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ShipperActionManager.Wizard",  rtvShipperNumber), steps, finishAction);
        } catch (ServerActionException se) {
            ClientUtil.showException(parent, se);
        }
        return null;
    }

}
