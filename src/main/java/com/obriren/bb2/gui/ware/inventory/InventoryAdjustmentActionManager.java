/*
 * Manages inventory adjustments. It opens an update wizard for one part, shows an adjustment's
 * details for a list row, and opens an adjustment by id in a main tab. createUpdateUI loads the
 * part's adjustment detail from the server and wraps it in a one-step update UI. Its finish action
 * submits the average-cost list and the entered comments, then reloads the detail for the same
 * part. Server failures are shown to the user instead of being thrown.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.InventoryAdjustmentDetailResult;
import com.obriren.bb2.common.InventoryAdjustmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DefaultActionManager;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

public class InventoryAdjustmentActionManager extends DefaultActionManager {

    public InventoryAdjustmentActionManager(AbstractListUI ui) {
        super(ui);
    }

    /**
     * If the first detail load fails, the error is shown and null is returned, so callers have to
     * handle a null UI.
     */
    public static ClientUI createUpdateUI(Component parent, BB2Part part) {
        try {
            final InventoryAdjustmentDetailResult vo = WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(part);
            Vector<UpdateStep> steps = new Vector<UpdateStep>();

            // The field is final so the finish action can read the comments text when it submits,
            // not when the UI is built.
            final UpdateInventoryAdjustmentUI ui = new UpdateInventoryAdjustmentUI(vo);

            steps.add(ui);

            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
                protected Object submitToServer() throws Exception {
                    InventoryAdjustmentDetailResult voRsault = (InventoryAdjustmentDetailResult) this.vo;
                    // A partFrom of "INVENTORY", in any case, uses the part info's key with
                    // "INVENTORY". Any other value, null included, uses the tool info's key with
                    // "TOOL ROOM".
                    if ("INVENTORY".equalsIgnoreCase(voRsault.getPartFrom())) {
                        BB2Part newPart = new BB2Part(voRsault.getPartInfo().getPartPk(), "INVENTORY");
                        // getAverageCostResultList must return an ArrayList, or this cast throws
                        // ClassCastException. The adjustment gets the current comments text from
                        // the update UI.
                        WarehouseServerActionManager.getInstance().adjustInventory((ArrayList) voRsault.getAverageCostResultList(), newPart, ui.getTxtNewComments()
                                .getText());
                        // After adjusting, the detail for the same part is fetched again, so the
                        // returned object shows the state the server has after the change.
                        return WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(newPart);
                    } else {
                        BB2Part newPart = new BB2Part(voRsault.getToolInfo().getPartPk(), "TOOL ROOM");
                        WarehouseServerActionManager.getInstance().adjustInventory((ArrayList) voRsault.getAverageCostResultList(), newPart, ui.getTxtNewComments()
                                .getText());
                        return WarehouseServerActionManager.getInstance().getInventoryAdjustmentDetail(newPart);
                    }

                }

                protected ClientUI getDetailUI() throws Exception {
                    return new InventoryAdjustmentUI();
                }
            };
            // The title is the localized label, a space, then the part number.
            return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("InventoryAdjustmentActionManager.InventoryUpdate") + " " + part.getPartNumber(), steps,
                    finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    protected boolean hasDetailUI() {
        return true;
    }

    protected ClientUI getDetailUI(Object voo) throws ServerActionException {
        // The adjustment is fetched again by the row's getIi key instead of showing the row object
        // as passed. voo must be an InventoryAdjustmentVO.
        InventoryAdjustmentVO vo = WarehouseServerActionManager.getInstance().getInventoryAdjustment(((InventoryAdjustmentVO) voo).getIi());
        InventoryAdjustmentDetailUI ui = new InventoryAdjustmentDetailUI();
        ui.setVO(vo);
        return ui;
    }

    public static void showInventoryAdjustment(final Component parent, final String inventoryAdjustmentId) {
        // A null or empty id only shows a message and makes no server call.
        if (inventoryAdjustmentId == null || inventoryAdjustmentId.equalsIgnoreCase("")) {
            CommonUI.showMessage(parent, AccountingUtil.getString("InventoryAdjustmentActionManager.SorryInventoryAdjustmentIdisnull"));
        } else {
            try {
                // Long.valueOf throws NumberFormatException for an id that is not numeric. Only
                // ServerActionException is caught here, so that exception leaves this method.
                InventoryAdjustmentVO vo = WarehouseServerActionManager.getInstance().getInventoryAdjustment(Long.valueOf(inventoryAdjustmentId));
                // A null result means no adjustment has that id, and the message includes the id.
                if (vo == null) {
                    CommonUI.showMessage(parent, AccountingUtil.getString("InventoryAdjustmentActionManager.sorryassetdoesnotexist", inventoryAdjustmentId));
                } else {
                    InventoryAdjustmentDetailUI ui = new InventoryAdjustmentDetailUI();
                    ui.setVO(vo);
                    MainUI.getInstance().showTab(ui);
                }
            } catch (ServerActionException se) {
                ClientUtil.showException(parent, se);
            }
        }
    }
}
