/*
 * Base list screen for accounts-receivable aging by customer, with CustomerStatementTotalResult as
 * its value-object class. It removes the search button, hides the title pane, turns on an info
 * pane built from ARAgingTotalTablePane, and routes actions to ARAgingActionManager. createTable
 * builds a HyperElementTable whose BB2Node columns come from initARAgingTableAttributes(false).
 * The two static column builders are public, so code outside this class can build the same aging
 * columns. The class stays abstract, so a subclass must complete it before it can be used.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.ARCustomerStatementRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * AR Aging List UI
 * */
public abstract class ARAgingListUI extends AbstractListUI {

    /**
     * constructor
     * */
    public ARAgingListUI() {
        // The superclass constructor has already run at this point, so the operation pane exists
        // and its search button can be removed.
        getOperationPane().getSearchButton().removeSearchButton();
    }

    /**
     * get the VO Class associated with this component
     *
     * @return the correct VO Class for this component
     */
    @Override
    protected Class getVOClass() {
        // This is the value-object class that the base list is told belongs to this component.
        return CustomerStatementTotalResult.class;
    }

    @Override
    protected boolean hasInfoPane() {
        // Returning true is what makes the base list use getInfoPane.
        return true;
    }

    @Override
    public ListUIInfoPane getInfoPane() {
        // Each call builds a new pane tied to this UI, so a caller that needs a single instance
        // must keep the returned pane.
        return new ARAgingTotalTablePane(this);
    }

    @Override
    protected TTable createTable() {
        // A plain HyperElementTable is used here, not ARAgingItemsTable.
        final HyperElementTable table = new HyperElementTable();
        // Passing false selects the per-customer layout, where the ID uses CVAddressRenderer and
        // the Detail column is bound to "bb2.text:Detail".
        table.registerElementClassAttributes(BB2Node.class, initARAgingTableAttributes(false));
        // layout parameter
        table.setList(true);
        // Extended columns are initialized only after the list mode is set and the columns are
        // registered.
        table.initExtendColumn();
        return table;
    }

    @Override
    protected AbstractActionManager createActionManager() {
        // The action manager is given this UI to act on.
        return new ARAgingActionManager(this);
    }

    @Override
    public boolean hasTitlePane() {
        // No title pane is shown for this list.
        return false;
    }

    /**
     *   init columns in table
     * */
    public static ArrayList<ElementAttribute> initARAgingTableAttributes(boolean isTotal) {
        // Always builds twelve columns in a fixed order. isTotal changes only the ID renderer and
        // the Detail column's key.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // For example, isTotal=true gives a centered ID, while isTotal=false gives an ID drawn by
        // CVAddressRenderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("ARAgingListUI.ID"), false, isTotal ? new CenteredRenderer() : new CVAddressRenderer()));
        // Customer name uses the overload that ends in true and has no renderer.
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.customerName", AccountingUtil.getString("ARAgingListUI.Customer"), false, true);
        attributes.add(att);
        attributes.add(HyperElementTable.createClientProperty("bb2.terms", AccountingUtil.getString("ARAgingListUI.terms"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.avgDaysToPay", AccountingUtil.getString("ARAgingListUI.AvgDaysToPay"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("ARAgingListUI.Currency"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalBalance", AccountingUtil.getString("ARAgingListUI.TotalBalance"), false));
        // The aging buckets follow the current balance in order: 1–30, 31–60, 61–90 and 91+ days.
        attributes.add(HyperElementTable.createClientProperty("bb2.current", AccountingUtil.getString("ARAgingListUI.Current"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due1To30Total", AccountingUtil.getString("ARAgingListUI.30Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due31To60Total", AccountingUtil.getString("ARAgingListUI.60Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due61To90Total", AccountingUtil.getString("ARAgingListUI.90Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due91Total", AccountingUtil.getString("ARAgingListUI.91moreDays"), false));
        // The Detail column is drawn by ARCustomerStatementRenderer, and its key is
        // "bb2.text:Detail" only when isTotal is false.
        attributes.add(HyperElementTable.createClientProperty(isTotal ? "" : "bb2.text:Detail", AccountingUtil.getString("ARAgingListUI.Detail"), false, new ARCustomerStatementRenderer(), false, true));
        return attributes;
    }

    /**
     *   init columns in table
     * */
    public static ArrayList<ElementAttribute> initARAgingTableAttributes(boolean isTotal, boolean printTerms, boolean printAvgDaysToPay) {
        // Uses the same column order as the two-argument form, but has no Detail column and makes
        // terms and average days to pay optional. With both flags true it gives 11 columns, with
        // only one true it gives 10, and with neither it gives 9.
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("ARAgingListUI.ID"), false, isTotal ? new CenteredRenderer() : new CVAddressRenderer()));
        ElementAttribute att = HyperElementTable.createClientProperty("bb2.customerName", AccountingUtil.getString("ARAgingListUI.Customer"), false, true);
        attributes.add(att);
        // The terms column is added only when printTerms is set, and keeps its position right
        // after the customer name.
        if (printTerms) {
            attributes.add(HyperElementTable.createClientProperty("bb2.terms", AccountingUtil.getString("ARAgingListUI.Terms"), false, new CenteredRenderer()));
        }
        // Average days to pay is added only when printAvgDaysToPay is set, and stays before the
        // currency column.
        if (printAvgDaysToPay) {
            attributes.add(HyperElementTable.createClientProperty("bb2.avgDaysToPay", AccountingUtil.getString("ARAgingListUI.AvgDaysToPay"), false));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("ARAgingListUI.Currency"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.totalBalance", AccountingUtil.getString("ARAgingListUI.TotalBalance"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.current", AccountingUtil.getString("ARAgingListUI.Current"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due1To30Total", AccountingUtil.getString("ARAgingListUI.30Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due31To60Total", AccountingUtil.getString("ARAgingListUI.60Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due61To90Total", AccountingUtil.getString("ARAgingListUI.90Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due91Total", AccountingUtil.getString("ARAgingListUI.91moreDays"), false));
        // No Detail column is appended in this form.
        return attributes;
    }
}
