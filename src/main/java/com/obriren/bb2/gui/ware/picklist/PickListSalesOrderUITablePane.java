/*
 * Lays out the pick-list view of a sales order as three tabs: sales order items, shippers and
 * transactions. The items tab holds a SalesOrderItemsTable created with the PICKLIST constant,
 * with a TotalNumbersPane below it. The other tabs hold a ShipperTable and a GLTable created with
 * "SO". Each table sits in a scroll pane inside a BorderLayout panel. The fields are
 * package-visible, so other classes in this package can reach the tables directly. init() only
 * assembles components and sets a 458 by 300 preferred size; it loads no data.
 */
package com.obriren.bb2.gui.ware.picklist;

import com.obriren.bb2.gui.base.TotalNumbersPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.sales.ShipperTable;
import com.obriren.bb2.gui.sales.so.SalesOrderItemsTable;
import com.obriren.bb2.gui.swing.GLTable;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * All the tables in SalesOrderUI are in this panel.
 *
 */
public class PickListSalesOrderUITablePane extends JPanel {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel shipperPane = new JPanel();
	JPanel itemPane = new JPanel();
	BorderLayout shipperPaneLayout = new BorderLayout();
	JScrollPane shipperScroll = new JScrollPane();
	SalesOrderItemsTable itemTable = new SalesOrderItemsTable(SalesOrderItemsTable.PICKLIST, false);
	BorderLayout itemPaneLayout = new BorderLayout();
	ShipperTable shipperTable = new ShipperTable();
	JScrollPane itemScroll = new JScrollPane();
	JTabbedPane tab = new JTabbedPane();
	JPanel transactionPane = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	BorderLayout borderLayout2 = new BorderLayout();
	GLTable transactionTable = new GLTable("SO");
	BorderLayout borderLayout3 = new BorderLayout();
	TotalNumbersPane totalNumbersPane = new TotalNumbersPane();

	/**
	 * The layout is built once, in the constructor; there is no separate call to rebuild it.
	 */
	public PickListSalesOrderUITablePane() {
		init();
	}

	private void init() {
		shipperPane.setLayout(shipperPaneLayout);
		this.setLayout(borderLayout1);
		itemPane.setLayout(itemPaneLayout);
		this.setPreferredSize(new Dimension(458, 300));
		transactionPane.setLayout(borderLayout2);
		this.add(tab, BorderLayout.CENTER);
		shipperPane.add(shipperScroll, java.awt.BorderLayout.CENTER);
		transactionPane.add(jScrollPane1, java.awt.BorderLayout.CENTER);
		// Adding a table to its scroll pane's viewport makes the table the scrolled view.
		jScrollPane1.getViewport().add(transactionTable, null);

		//add panel
		tab.add(itemPane, SalesUtil.getString("SalesOrderUITablePane.SalesOrderItems"));
		// Tabs get indexes in the order they are added: items 0, shipper 1, transactions 2.
		// Anything that selects a tab by index depends on this order.
		tab.add(shipperPane, SalesUtil.getString("SalesOrderUITablePane.Shipper"));
		tab.add(transactionPane, SalesUtil.getString("SalesOrderUITablePane.Transaction"));
		itemPane.add(itemScroll, BorderLayout.CENTER);
		// The totals sit south of the items scroll pane, outside it, so they stay in view while
		// the item rows scroll.
		itemPane.add(totalNumbersPane, BorderLayout.SOUTH);
		itemScroll.getViewport().add(itemTable, null);

		shipperScroll.getViewport().add(shipperTable, null);
	}

}
