/*
 * Builds a tabbed panel with four views of on-loan data: loaned items with a totals strip under
 * them, shipper lines, receiver lines and transactions. Field initializers create every table
 * before the constructor runs, and init() only places them into scroll panes, panels and tabs. The
 * shipper and receiver tables come from the two static factories. Each factory maps
 * "bb2."-prefixed client-property keys of BB2Node elements to localized column headers and
 * renderers. Nothing in this panel fills the tables with rows.
 */
package com.obriren.bb2.gui.ware.loan;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.GLTable;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ReceiverRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.ElementAttribute;

public class OnLoanUITablePane extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel shipperPane = new JPanel();
    JPanel itemPane = new JPanel();
    BorderLayout shipperPaneLayout = new BorderLayout();
    JPanel receiverPane = new JPanel(new BorderLayout());
    JScrollPane shipperScroll = new JScrollPane();
    OnLoanItemsTable itemTable = new OnLoanItemsTable();
    BorderLayout itemPaneLayout = new BorderLayout();
    /**
     * Both factory tables are built during field initialization, which runs in textual order
     * before the constructor body, so their columns exist before init() wraps them in scroll
     * panes.
     */
    HyperElementTable shipperTable = createShipperTable();
    HyperElementTable receiverTable = createReceiverTable();
    JScrollPane itemScroll = new JScrollPane();
    JTabbedPane tab = new JTabbedPane();
    JPanel transactionPane = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    BorderLayout borderLayout2 = new BorderLayout();
    GLTable transactionTable = new GLTable("SO");
    BorderLayout borderLayout3 = new BorderLayout();
    /**
     * Placed in the SOUTH of the items tab, directly under the scrolled item table.
     */
    TotalNumbersPane totalNumbersPane = new TotalNumbersPane();

    public OnLoanUITablePane() {
        // Any exception during layout is printed and swallowed, so the panel is still constructed,
        // possibly with only part of its layout done.
        try {
            init();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The add calls fix the tab order as items, shipper, receiver, transaction, and anything
     * selecting tabs by index depends on that order. Tab labels come from two bundles:
     * WareHouseUtil supplies the items and receiver labels, and SalesUtil supplies the shipper and
     * transaction labels, which reuse sales-order keys.
     */
    private void init() {
        shipperPane.setLayout(shipperPaneLayout);
        setLayout(borderLayout1);
        itemPane.setLayout(itemPaneLayout);
        // The preferred size is 458 by 300 pixels, and the tabbed pane added at CENTER takes all
        // of that area.
        setPreferredSize(new Dimension(458, 300));
        transactionPane.setLayout(borderLayout2);
        add(tab, BorderLayout.CENTER);
        shipperPane.add(shipperScroll, BorderLayout.CENTER);
        transactionPane.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(transactionTable, null);
        tab.add(itemPane, WareHouseUtil.getString("OnLoanUITablePane.OnLoanItems"));
        tab.add(shipperPane, SalesUtil.getString("SalesOrderUITablePane.Shipper"));
        // receiverPane received its BorderLayout in its field initializer, and an add with no
        // constraint puts the scroll pane in CENTER.
        receiverPane.add(new JScrollPane(receiverTable));
        tab.add(receiverPane, WareHouseUtil.getString("OnLoanUITablePane.Receiver"));
        tab.add(transactionPane, SalesUtil.getString("SalesOrderUITablePane.Transaction"));
        itemPane.add(itemScroll, BorderLayout.CENTER);
        itemPane.add(totalNumbersPane, BorderLayout.SOUTH);
        // Adding a table to a viewport makes it the scrolled view, so the column headers appear in
        // the scroll pane's header row.
        itemScroll.getViewport().add(itemTable, null);
        shipperScroll.getViewport().add(shipperTable, null);
    }

    /**
     * Returns a new table with eight columns in the order of the add calls: shipper number, item,
     * date shipped, customer id, customer name, part, quantity shipped and status. Every column
     * passes false as its third argument. Every column except the part column is keyed by a single
     * property name after the prefix.
     */
    public static HyperElementTable createShipperTable() {
        HyperElementTable table = new HyperElementTable();
        final ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        final String prefix = "bb2.";
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber"
                , WareHouseUtil.getString("OnloanShipperListUI.OnloanShipperNumber")
                , false, new ShipperRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperItemNumber"
                , WareHouseUtil.getString("OnloanShipperListUI.Item")
                , false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "dateShipped"
                , WareHouseUtil.getString("OnloanShipperListUI.DateShipped")
                , false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerId"
                , WareHouseUtil.getString("OnloanShipperListUI.CustomerId")
                , false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerName"
                , WareHouseUtil.getString("OnloanShipperListUI.CustomerName")
                , false, new CenteredRenderer()));
        // Unlike the plain property keys, this key names the BB2Part class and three of its fields
        // joined by "+". The receiver table's part column uses the same key verbatim.
        att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom"
                , WareHouseUtil.getString("OnloanShipperListUI.Part")
                , false, new BB2PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "quantityShip"
                , WareHouseUtil.getString("OnloanShipperListUI.QtyShipped")
                , false, new NumberRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "status"
                , WareHouseUtil.getString("OnloanShipperListUI.Status")
                , false, new StatusRenderer()));
        // The list is registered against BB2Node, and initExtendColumn is called only after
        // registration, once the column set is known.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

    /**
     * Returns a new table with eleven columns in add order: receiver number, item, on-loan shipper
     * number, customer id, received by, date received, part, quantity received, comments, notes
     * and status. The customer key here is "custID", whereas the shipper table reads "customerId",
     * so the two tables read different properties.
     */
    public static HyperElementTable createReceiverTable() {
        HyperElementTable table = new HyperElementTable();
        final String prefix = "bb2.";
        final ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(prefix + "receiverNumber"
                , WareHouseUtil.getString("OnloanReceiverListUI.ReceiverNumber")
                , false, new ReceiverRenderer()));
        // The header reuses the shipper list's "Item" key, so both tables show the same label for
        // this column.
        att.add(HyperElementTable.createClientProperty(prefix + "receiverItemNumber"
                , WareHouseUtil.getString("OnloanShipperListUI.Item")
                , false, new CenteredRenderer()));
        // Links a receiver line back to its shipper through the same "lnShipperNumber" property
        // and ShipperRenderer that the shipper table uses.
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber"
                , WareHouseUtil.getString("OnloanReceiverListUI.OnloanShipperNumber")
                , false, new ShipperRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "custID"
                , WareHouseUtil.getString("OnloanReceiverListUI.CustomerID")
                , false, new CVAddressRenderer()));
        // This column is created without a renderer argument, unlike its neighbours.
        att.add(HyperElementTable.createClientProperty(prefix + "receivedBy"
                , WareHouseUtil.getString("OnloanReceiverListUI.ReceivedBy")
                , false));
        att.add(HyperElementTable.createClientProperty(prefix + "dateReceived"
                , WareHouseUtil.getString("OnloanReceiverListUI.DateReceived")
                , false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom"
                , WareHouseUtil.getString("OnloanShipperListUI.Part")
                , false, new BB2PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "quantityReceived"
                , WareHouseUtil.getString("OnloanShipperListUI.QtyReceived")
                , false, new NumberRenderer()));
        // Comments and notes pass true as a fourth argument in place of a renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "comments"
                , WareHouseUtil.getString("OnloanReceiverListUI.Comments")
                , false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "notes"
                , WareHouseUtil.getString("OnloanReceiverListUI.Notes")
                , false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "status"
                , WareHouseUtil.getString("OnloanReceiverListUI.Status")
                , false, new StatusRenderer()));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
