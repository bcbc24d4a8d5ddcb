/*
 * Home page search pane whose result view lists RMA receivers without a credit memo.
 * getSearchResultUI returns an anonymous RMAReceiverListResultListUI that drops its quick search
 * pane and asks the server for the total count and for pages of results. It relabels the first
 * table column and gives it a renderer that opens the make-credit-memo UI for the clicked receiver
 * number.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverActionManager;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceiverListResultListUI;

import java.awt.Component;
import java.util.Collection;

import twaver.table.TTable;

public class HomePageRmaReceiverWithoutCmPane extends HomePageBaseSearchPane {
    public HomePageRmaReceiverWithoutCmPane() {
        super(WareHouseUtil.getString("ReceivingHomePage.2SearchRMAReceiversWithoutCM"));
    }

    /**
     * A new result UI is built on each call. Its instance initializer runs after the superclass
     * constructor, then removes the quick search pane.
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        RMAReceiverListResultListUI ui = new RMAReceiverListResultListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }

            public int getTotalCount() throws ServerActionException {
                // Count and page queries pass the same empty argument, so the total agrees with
                // the rows being paged.
                return WarehouseServerActionManager.getInstance().getRMAReceiverWithoutCMListResultsCount("");
            }

            // Fetches one page of at most maxCount rows starting at offset begin.
            public Collection queryFromServer(int begin, int maxCount) throws ServerActionException {
                return WarehouseServerActionManager.getInstance().findRMAReceiverWithoutCMListResults("", begin, maxCount);
            }

            // Column 0 is renamed and its renderer replaced so that clicking a cell starts a
            // credit memo.
            protected TTable createTable() {
                TTable table = super.createTable();
                table.getColumnByIndex(0).setDisplayName(WareHouseUtil.getString("ReceivingHomePage.2MakeCM"));
                table.getColumnByIndex(0).setCellRenderer(new MakeCMRenderer());
                return table;
            }

            public String getHeaderTitle() {
                return WareHouseUtil.getString("ReceivingHomePage.AllRMAReceiversWithoutCM");
            }

            public String getTitle() {
                return WareHouseUtil.getString("ReceivingHomePage.AllRMAReceiversWithoutCM");
            }

        };
        return ui;
    }

    /**
     * The cell value is taken as the receiver number, via toString, and passed to the
     * make-credit-memo UI together with the clicked renderer.
     */
    private class MakeCMRenderer extends CenteredHyperRenderer implements ActionRenderer {
        public void actionPerformed(Component renderer, Object value) {
            String receiverNumberToBeFilled = value.toString();
            RMAReceiverActionManager.showMakeCreditMemoUI(renderer, receiverNumberToBeFilled);
        }
    }
}
