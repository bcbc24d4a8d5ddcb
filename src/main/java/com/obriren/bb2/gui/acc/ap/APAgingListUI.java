/*
 * Base list window for the accounts payable summary aging report, with one
 * CustomerStatementTotalResult per row. It removes the search and operation buttons, adds an
 * APAgingTotalTablePane as its info pane, and uses an APAgingActionManager. Its column list comes
 * from the static initAPAgingTableAttributes, so another table can get the same columns with
 * isTotal set. Subclasses such as the one in doNone supply the count, page and totals queries.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.APVenderStatementRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class APAgingListUI extends AbstractListUI {
    /**
     * Removing the search button and every operation button leaves the report without search or
     * edit actions.
     */
    public APAgingListUI() {
        this.getOperationPane().getSearchButton().removeSearchButton();
        this.getOperationPane().removeAllButton();
    }

    protected Class getVOClass() {
        return CustomerStatementTotalResult.class;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Each call builds a new totals pane bound to this list.
     */
    public ListUIInfoPane getInfoPane() {
        return new APAgingTotalTablePane(this);
    }

    /**
     * The main table always uses the non-total column set.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        table.registerElementClassAttributes(BB2Node.class, initAPAgingTableAttributes(false));
        table.initExtendColumn();
        return table;
    }

    protected AbstractActionManager createActionManager() {
        return new APAgingActionManager(this);
    }

    public boolean hasTitlePane() {
        return false;
    }

    /**
     * isTotal true draws the ID column with CenteredRenderer instead of VendorRenderer and swaps
     * the Detail column's key for an empty string. Both forms return ten columns in the same
     * order.
     */
    public static ArrayList<ElementAttribute> initAPAgingTableAttributes(boolean isTotal) {

        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("APAgingListUI.ID"), false, isTotal ? new CenteredRenderer() : new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.customerName", AccountingUtil.getString("APAgingListUI.Vendor"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("APAgingListUI.Currency"), false, new CenteredRenderer()));
        // The balance column and the aging buckets pass no renderer. The bucket keys are current,
        // 1 to 30, 31 to 60, 61 to 90 and over 91 days.
        attributes.add(HyperElementTable.createClientProperty("bb2.totalBalance", AccountingUtil.getString("APAgingListUI.TotalBalance"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.current", AccountingUtil.getString("APAgingListUI.Current"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due1To30Total", AccountingUtil.getString("APAgingListUI.30Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due31To60Total", AccountingUtil.getString("APAgingListUI.60Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due61To90Total", AccountingUtil.getString("APAgingListUI.90Days"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.due91Total", AccountingUtil.getString("APAgingListUI.91moreDays"), false));
        // The header and APVenderStatementRenderer stay the same for both forms; only the key
        // changes with isTotal.
        attributes.add(HyperElementTable.createClientProperty(isTotal?"":"bb2.text:Detail",
                AccountingUtil.getString("APAgingListUI.Detail"), false,
                new APVenderStatementRenderer(), false, true));
        return attributes;
    }
}
