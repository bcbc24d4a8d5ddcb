/*
 * Abstract list screen for sales margins by customer; subclasses supply the data queries. It uses
 * the margin action manager and declares SalesMarginListResult as its row type. It builds its
 * table from a shared static column list and attaches a total pane of summary rows. The column
 * list is public and static because the total pane builds its own tables from it and hardcodes
 * column positions, so reordering the attributes here changes which columns that pane blanks,
 * colours or centres.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.SalesMarginDetailRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class ARSalesMarginListUI extends AbstractListUI {
	@Override
	protected AbstractActionManager createActionManager() {
		return new ARSalesMarginActionManager(this);
	}

	@Override
	protected Class getVOClass() {
		return SalesMarginListResult.class;
	}

	@Override
	protected TTable createTable() {
		// Attributes are registered for BB2Node rows before initExtendColumn is called, the same
		// order ARPaymentTable uses.
		HyperElementTable table = new HyperElementTable();
		table.registerElementClassAttributes(BB2Node.class,
				initARSalesMarginTableAttributes());
		table.initExtendColumn();
		return table;
	}
	
	@Override
	public ListUIInfoPane getInfoPane() {
		// Each call builds a new total pane, and that pane's constructor adds two more summary
		// tables to this list's scroll pane.
		return new ARSalesMarginListUITotalPane(this);
	}

	@Override
	protected boolean hasInfoPane() {
		return true;
	}
	
	/**
	 * Make the attributes which are needed in the Sales Margin List UI Table.
	 * 
	 * @return ArrayList
	 */
	public static ArrayList<ElementAttribute> initARSalesMarginTableAttributes() {
		// The company currency is fetched from the server on every call and inserted into the
		// headers of the sales, cost and margin columns.
		String currency = CompanySettingServerActionManager.getInstance()
				.getCompanyCurrency();
		// Column order follows the order of this list: customer id, name, currency, net, sales,
		// cost, margin, then detail.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute attr = HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil
				.getString("ARSalesMarginListUI.ID"), false, new CVAddressRenderer());
		attributes.add(attr);

		attr = HyperElementTable.createClientProperty("bb2.customerName", AccountingUtil
				.getString("ARSalesMarginListUI.Customer"), false, true);
		attributes.add(attr);

		attr = HyperElementTable.createClientProperty("bb2.currency", AccountingUtil
				.getString("ARSalesMarginListUI.Currency"), false, new CenteredRenderer());
		attributes.add(attr);
				
		// The net total header takes no currency argument, unlike the next three totals.
		attr = HyperElementTable.createClientProperty("bb2.totalNet", AccountingUtil
				.getString("ARSalesMarginListUI.TotalNet"), false,
				new NumberwithTwoRenderer());
		attributes.add(attr);

		attr = HyperElementTable.createClientProperty("bb2.totalSales", AccountingUtil
				.getString("ARSalesMarginListUI.TotalNetBy", currency), false,
				new NumberwithTwoRenderer());
		attributes.add(attr);
		
		attr = HyperElementTable.createClientProperty("bb2.totalCost", AccountingUtil
				.getString("ARSalesMarginListUI.TotalCost", currency), false,
				new NumberwithTwoRenderer());
		attributes.add(attr);
		
		attr = HyperElementTable.createClientProperty("bb2.totalMargin", AccountingUtil
				.getString("ARSalesMarginListUI.TotalMargin", currency), false,
				new NumberwithTwoRenderer());
		attributes.add(attr);
		
		attr = HyperElementTable.createClientProperty("bb2.text:Detail", AccountingUtil
				.getString("ARSalesMarginListUI.Detail"), false,
				new SalesMarginDetailRenderer());
		attributes.add(attr);

		return attributes;	
	}
	
	
}
