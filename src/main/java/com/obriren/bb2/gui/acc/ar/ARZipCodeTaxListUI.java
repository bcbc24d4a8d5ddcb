/*
 * Base list window for customer tax totals by zip code, built on AbstractListUI. It removes the
 * quick-search pane, names ARTaxForZipcodeListResult as the row value class and defines the table
 * columns, leaving the rest to subclasses.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.ARTaxForZipcodeListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class ARZipCodeTaxListUI extends AbstractListUI {
    public ARZipCodeTaxListUI(){
         // Quick search is removed as soon as the window is built, so lists of this type show no
         // quick search box.
         this.getOperationPane().deleteQuickSearchPane();
    }
    
    @Override
    protected Class getVOClass() {
        return ARTaxForZipcodeListResult.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";

        att.add(HyperElementTable.createClientProperty(prefix + "customerId", AccountingUtil.getString("ARZipCodeTaxListUI.CustomerID"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerName", AccountingUtil.getString("ARZipCodeTaxListUI.CustomerName"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "zipcode", AccountingUtil.getString("APZipCodeTaxListUI.ZipCode"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil.getString("APZipCodeTaxListUI.Currency"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "acount", AccountingUtil.getString("APZipCodeTaxListUI.count"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totaltax", AccountingUtil.getString("APZipCodeTaxListUI.TotalTax"), false));
        // Columns are registered for BB2Node rows in display order with keys "bb2." plus a
        // property name; only the customer ID column has its own renderer.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
       
        return table;
    }
}
