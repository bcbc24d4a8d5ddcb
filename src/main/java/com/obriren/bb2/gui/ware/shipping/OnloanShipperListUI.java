/*
 * Provides the abstract base for lists of on-loan shippers, whose rows are LnShipperListResult
 * objects. It ties the list to OnloanShipperActionManager, which casts each row to
 * LnShipperListResult to open detail and edit views. createTable defines eight columns over
 * "bb2."-prefixed properties of BB2Node elements. Being abstract, it leaves the remaining
 * AbstractListUI members to subclasses.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.LnShipperListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.LNRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class OnloanShipperListUI extends AbstractListUI {

    @Override
    protected AbstractActionManager createActionManager() {
        // The manager gets this list as its UI and expects every row to match the class that
        // getVOClass returns.
        return new OnloanShipperActionManager(this);
    }

    @SuppressWarnings("unchecked")
	@Override
    protected Class getVOClass() {
        // If this class changes, the casts to LnShipperListResult in OnloanShipperActionManager
        // must change with it.
        return LnShipperListResult.class;
    }

    @Override
    public String getHeaderTitle() {
        return WareHouseUtil.getString("ShippingHomepageOnloanShipperSearchPane.OnloanShipper");
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList < ElementAttribute > att = new ArrayList < ElementAttribute > ();
        String prefix = "bb2.";
        // The shipper number, loan number, ship date and customer id columns each use their own
        // renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber", WareHouseUtil.getString("OnloanShipperListUI.OnloanShipperNumber"), false, new ShipperRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "loanNumber", WareHouseUtil.getString("OnloanShipperListUI.loanNumber"), false, new LNRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "dateShipped", WareHouseUtil.getString("OnloanShipperListUI.DateShipped"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerId", WareHouseUtil.getString("OnloanShipperListUI.CustomerId"), false, new CVAddressRenderer()));
        // The customer name and salesman columns are drawn centered through CenteredRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "customerName", WareHouseUtil.getString("OnloanShipperListUI.CustomerName"), false, new CenteredRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "salesman", WareHouseUtil.getString("OnloanShipperListUI.SalesMan"), false, new CenteredRenderer()));
        // The comments column uses the overload that takes an extra true flag in place of a
        // renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "comments", WareHouseUtil.getString("OnloanShipperListUI.Comments"), false, true));
        att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("OnloanShipperListUI.Status"), false));

        // The attributes are registered for BB2Node only after all eight columns have been added,
        // and initExtendColumn follows.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
