/*
 * Lays out three address panes, titled customer, bill-to and ship-to, side by side in one grid
 * that fills the panel's centre. The panes are package-visible and left empty here, so they can be
 * filled from elsewhere in the package.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.gui.base.OrderAddressPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class InvoiceUIAddressPane extends JPanel {
	OrderAddressPane customerPane = new OrderAddressPane();
	OrderAddressPane billToPane = new OrderAddressPane();
	OrderAddressPane shipToPane = new OrderAddressPane();
	BorderLayout layout=new BorderLayout();
	GridLayout addrPaneLayout=new GridLayout();
	JPanel addrPane=new JPanel();
	public InvoiceUIAddressPane() {
		init();
	}

	private void init() {
		this.setLayout(layout);
		customerPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.TitleCustomer"));
		billToPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.TitleBillTO"));
		shipToPane.setTitle(WareHouseUtil.getString("InvoiceUIAddressPane.TitleShipTO"));
		addrPane.setLayout(addrPaneLayout);
		// Three columns with 3-pixel gaps; the add order below fixes the left-to-right order.
		addrPaneLayout.setColumns(3);
		addrPaneLayout.setHgap(3);
		addrPaneLayout.setVgap(3);
		addrPane.add(customerPane);
		addrPane.add(billToPane);
		addrPane.add(shipToPane);
		this.add(addrPane,BorderLayout.CENTER);
	}

}
