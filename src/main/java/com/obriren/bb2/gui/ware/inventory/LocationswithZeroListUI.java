/*
 * Sets up a list view over PartOnhandVO records whose table shows location, part, model number,
 * active flag and description. The constructor removes the quick-search pane from the operation
 * pane. createTable builds a fresh table and registers its five column attributes for BB2Node
 * elements.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartOnhandVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class LocationswithZeroListUI extends AbstractListUI {

    public LocationswithZeroListUI() {
        // The quick-search pane is removed once, at construction.
        getOperationPane().deleteQuickSearchPane();
    }

    @Override
    public int getTotalCount() throws ServerActionException {
        return 0;
    }

    @Override
    protected Class getVOClass() {
        return PartOnhandVO.class;
    }

    @Override
    public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return null;
    }

    @Override
    protected TTable createTable() {
        // A new HyperElementTable is built on each call, and the attributes use the static
        // createClientProperty because they belong to this new table.
        HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The location and part keys go through "pk.", while the model, active and description
        // keys do not.
        ElementAttribute clientProperty = HyperElementTable.createClientProperty(prefix + "pk.location", WareHouseUtil.getString("LocationswithZeroListUI.Location"), false);
        att.add(clientProperty);
        // The part label comes from the InventoryHomePagePartsWithoutLocationPane key family, and
        // this is the only column given a renderer.
        clientProperty = HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:pk.partNumber+pk.partType", StringUtil.removeLastColon(WareHouseUtil.getString("InventoryHomePagePartsWithoutLocationPane.Part")), false, new PartRenderer());
        att.add(clientProperty);
        clientProperty = HyperElementTable.createClientProperty(prefix + "modelNumber", WareHouseUtil.getString("LocationswithZeroListUI.Model"), false);
        att.add(clientProperty);
        clientProperty = HyperElementTable.createClientProperty(prefix + "active", WareHouseUtil.getString("LocationswithZeroListUI.Active"), false);
        att.add(clientProperty);
        clientProperty = HyperElementTable.createClientProperty(prefix + "bb2description", WareHouseUtil.getString("LocationswithZeroListUI.Description"), false);
        att.add(clientProperty);

        // Attributes are registered before initExtendColumn runs, matching the order used by the
        // other tables in this package.
        table.registerElementClassAttributes(BB2Node.class, att);
        table.initExtendColumn();

        return table;
    }
}
