/*
 * Table for invoice-level aging rows that declares its columns as client properties of BB2Node.
 * Each column gets a header from the resource bundle and a renderer for addresses, centered text,
 * dates, invoice numbers or two-decimal amounts. The isPrint flag decides only whether a final
 * Detail column is added.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.ARCustomerStatementRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ARAgingInvoiceTable extends HyperElementTable
{

    public ARAgingInvoiceTable(boolean isPrint)
    {
        // Attributes are registered in the order they are added here, from customer ID through
        // balance due.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable
            .createClientProperty(
                "bb2.CustomerId",
                AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerID"),
                false, new CVAddressRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.CustomerName",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.Customer"),
            false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Currency",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.Currency"),
            false, new CenteredRenderer()));

        attributes.add(HyperElementTable
            .createClientProperty("bb2.ArApNumber", AccountingUtil
                .getString("ARAgingInvoiceByIdListUI.Invoice"), false,
                new InvoiceRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.ArApDate",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.DateInv"),
            false, new DateRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.PayDate",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.DueDate"),
            false, new DateRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.PoNumber",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.CustomerPO"),
            false, new CenteredRenderer()));

        // Total, paid and balance-due amounts all share the two-decimal renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.ArApTotal",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.TotalDue"),
            false, new NumberwithTwoRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Paid",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.AmtPaid"),
            false, new NumberwithTwoRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.Due",
            AccountingUtil.getString("ARAgingInvoiceByIdListUI.BalDue"),
            false, new NumberwithTwoRenderer()));

        // Only the on-screen table gets the Detail column, drawn with ARCustomerStatementRenderer.
        // ARAgingInvoiceByIdListUI passes false and gets 11 attributes; a table built with true
        // has 10.
        if (!isPrint)
        {
            attributes.add(HyperElementTable.createClientProperty(
                "bb2.text:Detail",
                AccountingUtil.getString("ARAgingInvoiceByIdListUI.Detail"),
                false, new ARCustomerStatementRenderer(), false, true));
        }

        // Registration waits until the list is complete so that the optional Detail column is
        // included, and initExtendColumn runs only after it.
        registerElementClassAttributes(BB2Node.class, attributes);

        initExtendColumn();
    }

}
