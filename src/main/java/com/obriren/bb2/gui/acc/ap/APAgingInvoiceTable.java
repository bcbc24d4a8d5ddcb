/*
 * Defines the column set of the per-invoice aging table. Each column binds a bb2 property of
 * BB2Node rows to a localized header and a renderer, and the constructor's isPrint flag decides
 * whether a trailing Detail column is added.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.renderer.APVenderStatementRenderer;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class APAgingInvoiceTable extends HyperElementTable {
    
    
    /**
     * isPrint true leaves out the interactive Detail column; APAgingInvoiceByIdListUI passes
     * false.
     */
    public APAgingInvoiceTable(boolean isPrint) {

        // Columns appear left to right in the order they are added here.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        // The key reads the Customer-named property but is labelled and rendered as a vendor ID.
        attributes.add(createClientProperty("bb2.CustomerId", AccountingUtil.getString("APAgingReportPrintGenerator.VendorID"), false,
                                            new VendorRenderer()));

        ElementAttribute att =
            createClientProperty("bb2.CustomerName", AccountingUtil.getString("APAgingReportPrintGenerator.Vendor"), false,
                                 new CenteredRenderer());
        attributes.add(att);

        attributes.add(createClientProperty("bb2.Currency", AccountingUtil.getString("APAgingReportPrintGenerator.Currency"), false,
                                            new CenteredRenderer()));
        attributes.add(createClientProperty("bb2.ArApNumber", AccountingUtil.getString("APAgingReportPrintGenerator.AP"), false,
                                            new APaymentRenderer()));

        // Invoice date and due date both use DateRenderer.
        attributes.add(createClientProperty("bb2.ArApDate", AccountingUtil.getString("APAgingReportPrintGenerator.DateInv"), false,
                                            new DateRenderer()));

        attributes.add(createClientProperty("bb2.PayDate", AccountingUtil.getString("APAgingReportPrintGenerator.DueDate"), false,
                                            new DateRenderer()));

        attributes.add(createClientProperty("bb2.PoNumber", AccountingUtil.getString("APAgingReportPrintGenerator.OurPO"), false,
                                            new CenteredRenderer()));

        // The three money columns, total, paid and balance, share NumberwithTwoRenderer.
        attributes.add(createClientProperty("bb2.ArApTotal", AccountingUtil.getString("APAgingReportPrintGenerator.TotalDue"), false,
                                            new NumberwithTwoRenderer()));

        attributes.add(createClientProperty("bb2.Paid", AccountingUtil.getString("APAgingReportPrintGenerator.AmtPaid"), false,
                                            new NumberwithTwoRenderer()));

        attributes.add(createClientProperty("bb2.Due", AccountingUtil.getString("APAgingReportPrintGenerator.BalDue"), false,
                                            new NumberwithTwoRenderer()));

        if(!isPrint){
            // Unlike the other columns, Detail uses the six-argument createClientProperty with two
            // extra flags and APVenderStatementRenderer.
            attributes.add(createClientProperty("bb2.text:Detail",
                    AccountingUtil.getString("APAgingInvoiceByIdListUI.Detail"), false,
                    new APVenderStatementRenderer(), false, true));
        }

        // The columns apply to every BB2Node row, and initExtendColumn runs only after they are
        // registered.
        registerElementClassAttributes(BB2Node.class, attributes);
        
        initExtendColumn();
    }
}
