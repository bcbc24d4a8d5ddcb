/*
 * Builds the receiving home page as a set of tabs, each filled with search panes grouped into
 * labelled sections. The first tab comes from the base page and holds purchase-order and
 * work-order receiving on its left group and receiver lookups on its right group. Further tabs for
 * RMA, on-loan and print-list receiving are built here and attached with addTabPane. All labels
 * come from WareHouseUtil.getString, so every key used here must exist in the warehouse resource
 * bundle.
 */
package com.obriren.bb2.gui.ware.receiving;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceivingByCustomerIDHomeSearchPane;
import com.obriren.bb2.gui.ware.receiving.rmareceiving.RMAReceivingByRMAReceiverNumberHomeSearchPane;

import javax.swing.JPanel;

public class ReceivingHomePage extends BaseHomePage {


    public ReceivingHomePage() {
        // The base constructor creates the first tab pane; the code below reads group panes 0 and
        // 1 from it, so that pane must offer at least two groups.
        super(2);
        HomePageGroupPane groupPane = getTabPane(0).getGroupPane(0);
        // Passing a null pane with a localized string adds a section caption rather than a search
        // pane; every section in this page starts this way.
        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.ReceivefromPO"));
        JPanel view = new ReceivingHomeReceiveFromPOPane();
        // Only the direct "receive from" panes for PO, WO and RMA get this highlight colour; the
        // on-loan receive pane further down keeps the default background.
        view.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        groupPane.addSearchPane(view);
        groupPane.addSearchPane(new ReceivingHomeSearchPOPane());
        groupPane.addSearchPane(new ReceivingHomeSearchPOByRelateDocPane());

        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.ReceivefromWO"));
        view = new ReceivingHomeReceiveFromWOPane();
        view.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        groupPane.addSearchPane(view);
        groupPane.addSearchPane(new ReceivingHomeSearchWOPane());

        // Switches to the second group of the first tab, which holds the receiver lookups rather
        // than the receive and search actions.
        groupPane = getTabPane(0).getGroupPane(1);
        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.ReceiverInfo"));
        groupPane.addSearchPane(new ReceivingHomePageLookupSearchPane());
        groupPane.addSearchPane(new ReceivingPOHomePageByRNSearchPane());
        groupPane.addSearchPane(new ReceivingHomePageOpenByRNSearchPane());
        groupPane.addSearchPane(new ReceivingPOHomePageByDateSearchPane());
        groupPane.addSearchPane(new ReceivingWOHomePageByDateSearchPane());

        // A new tab built here is not shown until addTabPane is called for it, so every pane has
        // to be added to its groups before that call.
        HomePageTabPane tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.ReceivefromRMA"));
        view = new ReceivingHomeReceiveFromRmaPane();
        view.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        groupPane.addSearchPane(view);
        groupPane.addSearchPane(new ReceivingHomeSearchRmaPane());
        groupPane.addSearchPane(new ReceivingHomeSearchRmaBySOPane());

        groupPane.addSearchPane(new RMAReceivingByRMAReceiverNumberHomeSearchPane());
        groupPane.addSearchPane(new RMAReceivingByCustomerIDHomeSearchPane());
        groupPane.addSearchPane(new HomePageRmaReceiverWithoutCmPane());

        // The tab title reuses the same key as the section caption above it.
        addTabPane(tabPane, WareHouseUtil.getString("ReceivingHomePage.ReceivefromRMA"));

        // Unlike the other new tabs, this one is read at group index 1 as well as 0, so it has to
        // be built with room for two groups.
        tabPane = new HomePageTabPane(1, 2);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.2ReceivefromOnLoanShipper"));
        groupPane.addSearchPane(new ReceivingHomeReceiveFromOnloanPane());
        groupPane.addSearchPane(new ReceivingHomeSearchOnloanShipperPane());

        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.OnloanReceiver"));
        groupPane.addSearchPane(new OnloanReceiverByReceiverNumberHomeSearchPane());
        groupPane.addSearchPane(new OnloanReceiverByCustomerIDHomeSearchPane());
        groupPane.addSearchPane(new OnloanReceiverByOnloanShipperHomeSearchPane());

        // The second group holds only item-level receiver searches and, unlike the first group,
        // has no caption entry.
        groupPane = tabPane.getGroupPane(1);
        groupPane.addSearchPane(new OnloanReceiverItemByReceiverNumberHomeSearchPane());
        groupPane.addSearchPane(new OnloanReceiverItemByCustomerIDHomeSearchPane());
        groupPane.addSearchPane(new OnloanReceiverItemByOnloanShipperHomeSearchPane());
        addTabPane(tabPane, WareHouseUtil.getString("ReceivingHomePage.ReceivefromOnLoan"));

        tabPane = new HomePageTabPane(1, 1);
        groupPane = tabPane.getGroupPane(0);
        groupPane.addSearchPane(null, WareHouseUtil.getString("ReceivingHomePage.PrintReceiver"));
        groupPane.addSearchPane(new ReceivingHomePagePrintReceiverListSearchPane());
        addTabPane(tabPane, WareHouseUtil.getString("ReceivingHomePage.PrintReceiver"));
        // The page title is set last, after every tab has been attached.
        setTitle(WareHouseUtil.getString("ReceivingHomePage.Title"));
    }

}
