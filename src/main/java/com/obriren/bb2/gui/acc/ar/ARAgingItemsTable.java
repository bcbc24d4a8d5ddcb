/*
 * Builds a table of invoice items by registering a fixed, ordered set of columns for BB2Node
 * elements in its constructor. Each column pairs a "bb2." property key with a header looked up
 * through AccountingUtil and, for most columns, a renderer for dates, numbers, invoices, sales
 * orders, addresses, accounts or company units. The class adds no state or methods of its own, so
 * all setup happens once, when the table is created.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CompanyUnitRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.SORenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * basic table to show invoice item list
 */
public class ARAgingItemsTable extends HyperElementTable {
	/**
	 * super() runs first so that the base table exists before columns are registered on it.
	 */
	public ARAgingItemsTable() {
		super();
		// Every entry passes the same false flag, so the columns differ only in property key,
		// header text and renderer.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Invoice, due and paid dates each get their own new DateRenderer instance rather than one
        // shared renderer.
        attributes.add(createClientProperty("bb2.dateInvoiced", AccountingUtil.getString("InvoiceItemListResult.DateInvoiced"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.payDate", AccountingUtil.getString("InvoiceItemListResult.DueDate"), false, new DateRenderer()));
        attributes.add(createClientProperty("bb2.paidDate", AccountingUtil.getString("InvoiceItemListResult.PaidDate"), false, new DateRenderer()));
        // Invoice and sales order numbers use dedicated renderers, InvoiceRenderer and SORenderer,
        // instead of plain text.
        attributes.add(createClientProperty("bb2.invoiceNumber", AccountingUtil.getString("InvoiceItemListResult.Invoice"), false, new InvoiceRenderer()));
        attributes.add(createClientProperty("bb2.salesOrderNumber", AccountingUtil.getString("InvoiceItemListResult.SO"), false, new SORenderer()));
        // The item number is drawn centered, as are the customer PO and status columns below.
        attributes.add(createClientProperty("bb2.invoiceItemNumber", AccountingUtil.getString("InvoiceItemListResult.Item"), false, new CenteredRenderer()));
        // This key names an object column that shows partNumber, partType and partFrom of a
        // com.obriren.bb2.common.BB2Part together. BB2PartRenderer draws the part from that
        // property.
        attributes.add(createClientProperty("bb2.Object:com.obriren.bb2.common.BB2Part:partNumber+partType+partFrom", AccountingUtil.getString("InvoiceItemListResult.Part"), false, new BB2PartRenderer()));
        // Description uses the overload without a renderer, as do the ship-to country, ship-to
        // state and both margin columns.
        attributes.add(createClientProperty("bb2.description", AccountingUtil.getString("InvoiceItemListResult.Description"), false));
        attributes.add(createClientProperty("bb2.qtyOrdered", AccountingUtil.getString("InvoiceItemListResult.QtyOrdered"), false, new NumberRenderer()));
        attributes.add(createClientProperty("bb2.qtyShipped", AccountingUtil.getString("InvoiceItemListResult.QtyShipped"), false, new NumberRenderer()));
        // Unit price uses ControlledDecimalRenderer, while extended price below uses
        // NumberwithTwoRenderer, so the two price columns are formatted by different renderer
        // types.
        attributes.add(createClientProperty("bb2.unitPrice", AccountingUtil.getString("InvoiceItemListResult.PriceUnit"), false, new ControlledDecimalRenderer()));
        attributes.add(createClientProperty("bb2.taxRate", AccountingUtil.getString("InvoiceItemListResult.TaxRate"), false, new NumberRenderer()));
        attributes.add(createClientProperty("bb2.dicount", AccountingUtil.getString("InvoiceItemListResult.Disc"), false, new NumberRenderer()));
        attributes.add(createClientProperty("bb2.extPrice", AccountingUtil.getString("InvoiceItemListResult.ExtPrice"), false, new NumberwithTwoRenderer()));
        // Customer and ship-to IDs both use CVAddressRenderer.
        attributes.add(createClientProperty("bb2.customerId", AccountingUtil.getString("InvoiceItemListResult.Customer"), false, new CVAddressRenderer()));
        attributes.add(createClientProperty("bb2.shipToId", AccountingUtil.getString("InvoiceItemListResult.ShipToID"), false, new CVAddressRenderer()));
        attributes.add(createClientProperty("bb2.shipToCountry", AccountingUtil.getString("InvoiceItemListResult.ShipToCountry"), false));
        attributes.add(createClientProperty("bb2.shipToState", AccountingUtil.getString("InvoiceItemListResult.ShipToState"), false));
        attributes.add(createClientProperty("bb2.customerPo", AccountingUtil.getString("InvoiceItemListResult.CustomerPO"), false, new CenteredRenderer()));
        // The credit account and company unit columns are drawn by their own lookup renderers.
        attributes.add(createClientProperty("bb2.creditAccount", AccountingUtil.getString("InvoiceItemListResult.CreditAccount"), false, new ChartOfAccountRenderer()));
        attributes.add(createClientProperty("bb2.companyUnitId", AccountingUtil.getString("InvoiceItemListResult.CompanyUnit"), false, new CompanyUnitRenderer()));
        attributes.add(createClientProperty("bb2.status", AccountingUtil.getString("InvoiceItemListResult.Status"), false, new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.margin", AccountingUtil.getString("InvoiceItemListResult.Margin"), false));
        attributes.add(createClientProperty("bb2.marginPercent", AccountingUtil.getString("InvoiceItemListResult.MarginPercent"), false));
		// The full list is registered in a single call for BB2Node, and only after every attribute
		// has been built.
		this.registerElementClassAttributes(BB2Node.class, attributes);
		// initExtendColumn follows registration, the same order that ARAgingListUI.createTable
		// uses.
		this.initExtendColumn();
	}
}
