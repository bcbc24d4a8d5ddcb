/*
 * List window for HistoricalInventoryVO rows, showing for each part its record date, last in and
 * out dates, stock quantities, list price and costs. Unlike the two abstract list windows beside
 * it, it is concrete and uses AbstractListUI's no-argument constructor. Its table is built in
 * createTable from a list of column attributes registered for BB2Node elements.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.HistoricalInventoryVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.OnDemandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnHandRenderer;
import com.obriren.bb2.gui.swing.renderer.OnOrderRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class HistoricalInventoryListUI
        extends AbstractListUI {

    /**
     * This uses the no-argument super constructor, where HighUsagePartListUI and
     * HistoricalInventoryTotalListUI pass false.
     */
    public HistoricalInventoryListUI() {
        super();
    }

    @Override
    protected Class getVOClass() {
        return HistoricalInventoryVO.class;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws
            ServerActionException {
        return null;
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    /**
     * Every column key is bb2. plus a property of the row, and the columns appear in the order
     * they are added.
     */
    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        String prefix = "bb2.";
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute> ();
        // This key names PartPK together with its partNumber and partType fields, so one column
        // carries both, and PartRenderer draws the part.
        att.add(HyperElementTable.createClientProperty(prefix +
                "Object:com.obriren.bb2.common.PartPK:partNumber+partType",
                WareHouseUtil.getString("HistoricalInventoryListUI.Part"),
                                                       false,
                                                       new PartRenderer()));
        // The description column passes an extra true flag to createClientProperty, which no other
        // column here does.
        att.add(HyperElementTable.createClientProperty(prefix + "description",
                WareHouseUtil.getString("HistoricalInventoryListUI.description"),
                                                       false, true));
        // The record date uses TimeWithoutTimeZoneRenderer, while the last in and last out dates
        // use the plain DateRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "date",
                WareHouseUtil.getString("HistoricalInventoryListUI.Date"), false,
                new TimeWithoutTimeZoneRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lastInDate",
                WareHouseUtil.getString("HistoricalInventoryListUI.LastIn"),
                                                       false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lastOutDate",
                WareHouseUtil.getString("HistoricalInventoryListUI.LastOut"),
                                                       false, new DateRenderer()));
        // On hand, on demand and on order each get their own renderer; the work, ship, loan and
        // quality checking quantities after them pass no renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "onhand",
                WareHouseUtil.getString("HistoricalInventoryListUI.OnHand"),
                                                       false,
                new OnHandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "onDemandQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.OnDemand"),
                                                       false,
                new OnDemandRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "onOrderQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.OnOrder"),
                                                       false,
                new OnOrderRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix +
                "workInProcessQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.WIP"), false));
        att.add(HyperElementTable.createClientProperty(prefix +
                "shipInProcessQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.SIP"), false));
        att.add(HyperElementTable.createClientProperty(prefix +
                "shipInTransactionQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.SIT"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "onloanQty",
                WareHouseUtil.getString("HistoricalInventoryListUI.OnLoanQty"),
                                                       false));
        att.add(HyperElementTable.createClientProperty(prefix +
                "inQualityCheckingQty",
                WareHouseUtil.getString(
                        "HistoricalInventoryListUI.InQualityCheckingQty"),
                false));
        // List price passes no renderer, whereas average and standard cost both go through
        // ControlledDecimalRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice",
                WareHouseUtil.getString("HistoricalInventoryListUI.ListPrice"),
                                                       false));
        att.add(HyperElementTable.createClientProperty(prefix + "averageCost",
                WareHouseUtil.getString("HistoricalInventoryListUI.AverageCost"),
                false, new ControlledDecimalRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "standardCost",
                WareHouseUtil.getString("HistoricalInventoryListUI.StandardCost"),
                false, new ControlledDecimalRenderer()));
        // As in HighUsagePartListUI, initExtendColumn runs only after the attributes are
        // registered for BB2Node.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
