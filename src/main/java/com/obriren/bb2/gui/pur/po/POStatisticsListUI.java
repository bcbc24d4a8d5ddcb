/*
 * Base list screen for purchase-order statistics: it declares POStatisticsResult as the row value
 * type and sets a default header title and the table columns. It is abstract, so a subclass
 * supplies the server queries, as the search pane in this package does with its anonymous
 * subclass.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.POStatisticsResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.StatusRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class POStatisticsListUI extends AbstractListUI {
    public POStatisticsListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return POStatisticsResult.class;
    }
    public String getHeaderTitle() {
        return PurchasingUtil.getString("POStatisticsListUI.AllPOStatistics");
    }
    /**
     * Builds a HyperElementTable with eighteen columns, each bound to a property name under the
     * bb2. prefix and labelled from the purchasing resource strings; the order here is the display
     * order. Four columns get renderers: PoRenderer for the PO number, DateRenderer for the PO
     * date, VendorRenderer for the vendor ID and StatusRenderer for the status. Only the comments
     * column passes an extra true flag. The list is registered for BB2Node elements before
     * initExtendColumn is called.
     */
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();

        String prefix = "bb2.";
        List<ElementAttribute> att = new ArrayList<ElementAttribute>();
        att.add(HyperElementTable.createClientProperty(prefix + "poNumber", PurchasingUtil.getString("POStatisticsListUI.PONumber"), false,new PoRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "requester", PurchasingUtil.getString("POStatisticsListUI.Requester"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorSalesOrder", PurchasingUtil.getString("POStatisticsListUI.VendorSO"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "project", PurchasingUtil.getString("POStatisticsListUI.Project"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "poDate", PurchasingUtil.getString("POStatisticsListUI.PODate"), false,new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "relatedDoc", PurchasingUtil.getString("POStatisticsListUI.RelatedDoc"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "currency", PurchasingUtil.getString("POStatisticsListUI.Currency"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "grantTotal", PurchasingUtil.getString("POStatisticsListUI.GrantTotal"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalTax", PurchasingUtil.getString("POStatisticsListUI.TotalTax"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "totalFreight", PurchasingUtil.getString("POStatisticsListUI.TotalFreight"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "latestShipDate", PurchasingUtil.getString("POStatisticsListUI.LatestShipDate"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorId", PurchasingUtil.getString("POStatisticsListUI.VendorID"), false,new VendorRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "vendorName", PurchasingUtil.getString("POStatisticsListUI.VendorName"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "status", PurchasingUtil.getString("POStatisticsListUI.Status"), false, new StatusRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "latestReceiverDate", PurchasingUtil.getString("POStatisticsListUI.LatestReceiverDate"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "delayDays", PurchasingUtil.getString("POStatisticsListUI.DelayDays"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "contact", PurchasingUtil.getString("POStatisticsListUI.Contact"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "comments", PurchasingUtil.getString("POStatisticsListUI.Comments"), false,true));
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
