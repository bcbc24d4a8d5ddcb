/*
 * Defines a read-only list of receivable items grouped by part and date, with
 * AccountsReceivableItemResult as its row type. createTable declares eight columns: part,
 * description, quantity shipped, average and standard cost, subtotal, grand total, and a detail
 * link. It registers them on a HyperElementTable. Column headers come from AccountingUtil resource
 * keys, and each column's property name is prefixed with "bb2.".
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.ARItemByPartAndDateDetilRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ARInvoiceItemBYPartAndDateListUI extends AbstractListUI {
    public int getTotalCount() throws ServerActionException {
        return 1;
    }

    protected Class getVOClass() {
        return AccountsReceivableItemResult.class;
    }

    public Collection queryFromServer(int startIndex, int range) throws
            ServerActionException {
        return null;
    }

    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> atts = new ArrayList<ElementAttribute>();
        // Every column property below is built as this prefix plus a field name or expression.
        String bb2Name = "bb2.";
        // This property string names a class, a constructor with three String arguments, and the
        // three fields partNumber, partType and partFrom joined by "+". BB2PartRenderer draws the
        // result.
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "Object:com.obriren.bb2.common.BB2Part(java.lang.String,java.lang.String,java.lang.String):partNumber+partType+partFrom",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.PartNumber"),
                false,
                new BB2PartRenderer()));
        // Description is the only column here that passes the extra trailing true argument.
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "description",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.Description"),
                false,
                new LeftRenderer(), true));
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "qtyShipped",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.QtyShipped"),
                false,
                new RightRenderer()));
        // Both cost columns, and the subtotal and grand total after them, use
        // NumberwithTwoRenderer. The quantity column uses RightRenderer instead.
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "avgCost",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.AvgCost"),
                false,
                new NumberwithTwoRenderer()));
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "stdCost",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.StdCost"),
                false,
                new NumberwithTwoRenderer()));
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "subTotal",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.SubTotal"),
                false,
                new NumberwithTwoRenderer()));
        atts.add(HyperElementTable.createClientProperty(
                bb2Name +
                "grandTotal",
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.GrandTotal"),
                false,
                new NumberwithTwoRenderer()));
        // The detail column's property is "bb2.text:" followed by the localized Detail label. The
        // same label is its header, so both change together when the resource text changes. Its
        // renderer is ARItemByPartAndDateDetilRenderer.
        atts.add(HyperElementTable.createClientProperty(bb2Name + "text:" +
                AccountingUtil.getString("ARInvoiceItemBYPartAndDateListUI.Detail"),
                AccountingUtil.getString(
                        "ARInvoiceItemBYPartAndDateListUI.Detail"),
                false,
                new ARItemByPartAndDateDetilRenderer(), false, true));
        // Registration must finish before initExtendColumn, which runs on the columns just
        // registered.
        table.registerElementClassAttributes(atts);
        table.initExtendColumn();
        return table;
    }

    /**
     * The header reuses the title key of the search pane that leads to this list.
     */
    public String getHeaderTitle() {
        return AccountingUtil.getString(
                "ARHomePageARItemByPartAndDateSearchPane.2SearchARItemByPartAndDate");
    }
}
