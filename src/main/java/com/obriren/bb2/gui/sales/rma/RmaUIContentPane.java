/*
 * Lays out the RMA detail content and holds the panes that RmaUI fills. bigPane puts mainPane at
 * the top, with the general header in its center and the three address panes below it. bottomPane
 * sits in bigPane's center, with comments at the top, the item tabs in the middle and the totals
 * at the bottom. The fields are package-private, so RmaUI.setVO writes into them directly.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.CommentNotePane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RmaUIContentPane extends JPanel {

    BorderLayout layout = new BorderLayout();

    BorderLayout bigPaneLayout = new BorderLayout();

    JPanel bigPane = new JPanel();

    JPanel mainPane = new JPanel();

    JPanel bottomPane = new JPanel();

    OrderAddressPane customerPane = new OrderAddressPane();

    OrderAddressPane shipToPane = new OrderAddressPane();

    OrderAddressPane billToPane = new OrderAddressPane();

    JPanel rightPane = new JPanel();

    GridLayout leftPaneLayout = new GridLayout();

    BorderLayout tablePaneLayout = new BorderLayout();

    RmaUIGeneralPane rmaGeneralPane = new RmaUIGeneralPane();

    CommentNotePane commentPane = new CommentNotePane();

    TotalNumbersPane totalNumbersPane = new TotalNumbersPane();

    /**
     * Left null until init, because the table pane needs the owning window, which is only known in
     * the constructor.
     */
    RmaUITablePane tablePane = null;
    
    private RmaUI ui = null;

    public RmaUIContentPane( RmaUI ui ) {
    	// ui must be set before init, since init passes it to the table pane.
    	this.ui = ui;
        init();
    }

    private void init() {
        tablePane = new RmaUITablePane(ui);
        this.setLayout(layout);
        bigPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        bigPane.setPreferredSize(new Dimension(600, 603));
        bigPane.setLayout(bigPaneLayout);
        mainPane.setLayout(new BorderLayout());
        // The grid keeps GridLayout's default of one row, and GridLayout then derives the column
        // count from the component count, so the three address panes end up side by side.
        rightPane.setLayout(leftPaneLayout);
        leftPaneLayout.setColumns(2);
        bottomPane.setLayout(tablePaneLayout);
        rightPane.add(customerPane, null);
        rightPane.add(shipToPane, null);
        rightPane.add(billToPane, null);
        mainPane.add(rmaGeneralPane, BorderLayout.CENTER);
        mainPane.add(rightPane, BorderLayout.SOUTH);
        bigPane.add(bottomPane, BorderLayout.CENTER);
        // The comments take only their preferred height at the top and the totals at the bottom,
        // which leaves the remaining height to the item tabs.
        bottomPane.add(commentPane, BorderLayout.NORTH);
        bottomPane.add(totalNumbersPane, BorderLayout.SOUTH);
        bottomPane.add(tablePane, BorderLayout.CENTER);
        bigPane.add(mainPane, BorderLayout.NORTH);
        this.add(bigPane, BorderLayout.CENTER);
        shipToPane.setTitle(SalesUtil.getString("RmaUIContentPane.ShipToTitle"));
        customerPane.setTitle(SalesUtil.getString("RmaUIContentPane.CustomerTitle"));
        // The bill-to title comes from the warehouse string bundle rather than the sales one.
        billToPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.TitleBillTO"));
    }

}
