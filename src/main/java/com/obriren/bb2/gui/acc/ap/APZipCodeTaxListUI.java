/*
 * Defines the columns of an abstract list screen whose rows are per-vendor tax totals by zip code.
 * getVOClass gives AbstractListUI the row type, and createTable maps each column to a property of
 * a BB2Node row. The constructor removes the quick-search pane.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.APTaxForZipcodeListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class APZipCodeTaxListUI extends AbstractListUI {

    @Override
    protected Class getVOClass() {
        return APTaxForZipcodeListResult.class;
    }

    @Override
    protected TTable createTable() {
        //1.create a HyperElementTable and initials these columns of the view
        HyperElementTable table = new HyperElementTable();
        //2.create a list to store all attributes which you want to display
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        // Each column key is this prefix plus a property name, and each header is a localized
        // string.
        String prefix = "bb2.";
        //3.connect each column header with its property field
        att.add(HyperElementTable.createClientProperty(prefix + "vendorId", AccountingUtil.getString("APZipCodeTaxListUI.VendorID"), false, new VendorRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorName", AccountingUtil.getString("APZipCodeTaxListUI.VendorName"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "zipcode", AccountingUtil.getString("APZipCodeTaxListUI.ZipCode"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil.getString("APZipCodeTaxListUI.Currency"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "acount", AccountingUtil.getString("APZipCodeTaxListUI.count"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totaltax", AccountingUtil.getString("APZipCodeTaxListUI.TotalTax"), false));

        // Columns are registered for BB2Node elements before initExtendColumn is called, the same
        // order the other tables in this package use.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }

    public APZipCodeTaxListUI() {
        // The AbstractListUI constructor has already finished when this line runs, so
        // getOperationPane() is called on a fully built superclass.
        getOperationPane().deleteQuickSearchPane();
    }
}
