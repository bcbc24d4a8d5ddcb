/*
 * Handles a click on an on-loan receiver on the receiving home page. It fetches the receiving
 * record for the upper-cased id from the warehouse server and opens a receive window filled with
 * it. When the server returns nothing, or the record has no items to receive, a message is shown
 * instead. Server errors are reported through ClientUtil.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.ReceivingResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.OnLoanReceiveUI;

import java.awt.Component;

/**
 * A renderer used to render onloan receivers displayed on
 * receiving home page
 *
 */
public class ReceiveOnloanShipperRenderer extends CenteredHyperRenderer implements ActionRenderer {

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.renderer.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
     */
    @Override
	public void actionPerformed(Component parent, Object value) {
    	// Upper-casing makes the lookup independent of how the id was typed; for example, abc12 is
    	// sent as ABC12.
    	String id=value.toString().toUpperCase();
        try {
            ReceivingResult result = WarehouseServerActionManager.getInstance().getOnloanReceivingResult(id);
            // Messages are parented on this renderer, not on the clicked component that is passed
            // in.
            if (result == null) {
                CommonUI.showNoData(this);
                return;
            }
            
            if(result.getReceivingItems().isEmpty()){
                CommonUI.showMessage(this, WareHouseUtil.getString("ReceivingHomePage.NoRecordstoreceive"));
                return;
            }
            
            // The window gets its data through setVO before setVisible, so it already holds the
            // fetched items when it opens.
            OnLoanReceiveUI ui = new OnLoanReceiveUI();
            ui.setVO(result);
            ui.setVisible();
            
        } catch (ServerActionException se) {
        	ClientUtil.showException(se);
        }

	}
}
