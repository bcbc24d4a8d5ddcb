/*
 * Link cell on a work order id that opens a receiving tab for that order. A click fetches the
 * order's receiving result from the server. A null result shows a no-data notice, an empty item
 * list shows a nothing-to-receive message, and otherwise a WorkOrderReceiveUI filled with the
 * result opens as a tab. Server errors are shown to the user.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.receiving.WorkOrderReceiveUI;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;

public class MakeReceiverFromWoRenderer extends CenteredHyperRenderer
        implements ActionRenderer {


    public MakeReceiverFromWoRenderer() {
    }

    public void actionPerformed(Component parent, Object value) {
        if (value != null) {
            // Any non-null value's string form serves as the work order id.
            String woID = value.toString();

            try {
                ReceivingResult result = WarehouseServerActionManager.
                        getInstance().getWorkOrderReceivingResult(woID);
                if(result==null){
                	CommonUI.showNoData(this);
                	return;
                }
                // Only a non-empty list of receiving items is worth opening a receive screen for.
                if (!result.getReceivingItems().isEmpty()) {
                    WorkOrderReceiveUI ui = new WorkOrderReceiveUI();
                    // The result is handed to the UI before the tab is shown, so the tab opens
                    // already filled in.
                    ui.setVO(result);
                    MainUI.getInstance().showTab(ui);
                } else {
                    CommonUI.showMessage(this, WorkOrderUtil.
                            getString("WorkOrderListUI.NoRecordstoreceive"));
                }
            } catch (ServerActionException ex) {
            	// Failures are shown relative to the renderer, not the clicked parent.
            	ClientUtil.showException(this, ex);
            }
        }
    }
}
