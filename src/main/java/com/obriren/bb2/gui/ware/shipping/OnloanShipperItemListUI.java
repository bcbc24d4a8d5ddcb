/*
 * Defines the list UI for on-loan shipper items, whose rows are LnShipperItemListResult objects.
 * createTable builds a HyperElementTable and adds one ElementAttribute per column, in display
 * order. Each attribute maps a "bb2."-prefixed property of the BB2Node elements to a localized
 * header and, for some columns, a renderer. The attributes are registered for BB2Node before
 * initExtendColumn runs. The constructor passes false to AbstractListUI.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.common.LnShipperItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.LNRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.ShipperRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class OnloanShipperItemListUI extends AbstractListUI {

    public OnloanShipperItemListUI() {
        super(false);
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected Class getVOClass() {
        return LnShipperItemListResult.class;
    }

    @SuppressWarnings("unchecked")
	@Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }

    @Override
    public String getHeaderTitle() {
        return WareHouseUtil.getString("OnloanShipperItemListUI.OnloanShipperItem");
    }


    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        ArrayList < ElementAttribute > att = new ArrayList < ElementAttribute > ();
        // Each column key is this prefix joined to a property name, for example
        // "bb2.lnShipperNumber".
        String prefix = "bb2.";
        // Each call passes the key, the header text from the resources, a false flag and, where
        // given, the renderer for that column.
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperNumber", WareHouseUtil.getString("OnloanShipperListUI.OnloanShipperNumber"), false, new ShipperRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "lnShipperItemNumber", WareHouseUtil.getString("OnloanShipperItemListUI.Item"), false));
        // Several headers reuse resource keys from the OnloanShipperListUI and
        // OnloanReceiverItemListUI prefixes, so changing those texts changes this table as well.
        att.add(HyperElementTable.createClientProperty(prefix + "loanNumber", WareHouseUtil.getString("OnloanReceiverItemListUI.Onloan"), false, new LNRenderer()));
        // The part number column's key does not name a single property; it names PartPK with its
        // partNumber and partType fields, and the column is drawn with PartRenderer.
        att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("OnloanShipperItemListUI.PartNumber"), false, new PartRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "description", WareHouseUtil.getString("OnloanShipperListUI.Description"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "serialNumber", WareHouseUtil.getString("OnloanShipperItemListUI.SerialNumber"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "quantity", WareHouseUtil.getString("OnloanShipperItemListUI.Quantity"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "quantityShip", WareHouseUtil.getString("OnloanShipperItemListUI.QuantityShip"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "dateShipped", WareHouseUtil.getString("OnloanShipperListUI.DateShipped"), false, new DateRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "listPrice", WareHouseUtil.getString("OnloanShipperListUI.ListPrice"), false, new DateRenderer()));
        // The customer id column uses CVAddressRenderer, while the customer name beside it uses no
        // renderer.
        att.add(HyperElementTable.createClientProperty(prefix + "customerId", WareHouseUtil.getString("OnloanShipperListUI.CustomerId"), false, new CVAddressRenderer()));
        att.add(HyperElementTable.createClientProperty(prefix + "customerName", WareHouseUtil.getString("OnloanShipperListUI.CustomerName"), false));
        att.add(HyperElementTable.createClientProperty(prefix + "status", WareHouseUtil.getString("OnloanShipperListUI.Status"), false));       
        // Registration happens only after the list is complete, so the columns appear in the order
        // they were added; initExtendColumn is called after that.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();
        return table;
    }
}
