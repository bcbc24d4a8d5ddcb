/*
 * Sets up a table of vendor-side items for BB2Node elements in five columns: vendor ID, order
 * number, item number, short quantity and arrival date. Each column reads a bb2. property path and
 * has a localized header and its own renderer.
 */
package com.obriren.bb2.gui.plan.shiplist;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.plan.PlanningUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.OrderRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class VendorItemRelatedTable extends HyperElementTable {
  public VendorItemRelatedTable() {
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    attributes.add(createClientProperty("bb2.vendorID", PlanningUtil.getString("VendorItemRelatedTable.VendorID"), false,
        new VendorRenderer()));
    attributes.add(createClientProperty("bb2.pk.orderNumber", PlanningUtil.getString("VendorItemRelatedTable.Order"), false, new OrderRenderer()));
    attributes.add(createClientProperty("bb2.pk.itemNumber", PlanningUtil.getString("VendorItemRelatedTable.Item"), false, new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.shortQty", PlanningUtil.getString("VendorItemRelatedTable.ShortQty"), false, new RightRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.arriveDate", PlanningUtil.getString("VendorItemRelatedTable.ArriveDate"), false, new DateRenderer()));
    // All five attributes are registered for BB2Node in one call, and initExtendColumn runs after
    // that.
    registerElementClassAttributes(BB2Node.class, attributes);
    initExtendColumn();
  }
}
