/*
 * Sets up an inventory report table whose columns show, for each part, new and old quantities,
 * on-hand totals and cost totals, followed by issued and received totals with their money amounts.
 * The constructor builds a list of column attributes, each keyed by a "bb2."-prefixed property
 * name and labelled with a localized string from WareHouseUtil. It then registers that list for
 * BB2Node elements and calls initExtendColumn.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class InventoryReportTable extends HyperElementTable {

    public InventoryReportTable() {
        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

        // Every key below starts with this prefix, the same convention the other tables in this
        // package use for their column keys.
        String prefix = "bb2.";        
        // The part column's key names PartPK together with partNumber and partType instead of a
        // single property. It is the only column here given a renderer, PartRenderer, and its
        // label passes through StringUtil.removeLastColon first.
        ElementAttribute clientProperty = createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK:partNumber+partType", StringUtil.removeLastColon(WareHouseUtil.getString("InventoryReportTable.Part")), false, new PartRenderer());
        att.add(clientProperty);
        // The description header takes its text from the AuditInventoryReportTable key family
        // rather than the InventoryReportTable one.
        clientProperty = createClientProperty(prefix + "partDescription", WareHouseUtil.getString("AuditInventoryReportTable.PartDescription"), false);
        att.add(clientProperty);
        // The three new quantities, new on-hand total and new cost come first, then the same group
        // for old values, then issued and received totals; the list holds them in exactly this
        // sequence.
        clientProperty = createClientProperty(prefix + "newSitQty", WareHouseUtil.getString("InventoryReportTable.NewSITQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "newLnQty", WareHouseUtil.getString("InventoryReportTable.NewLNQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "newQaQty", WareHouseUtil.getString("InventoryReportTable.NewQAQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalNewOnhand", WareHouseUtil.getString("InventoryReportTable.TotNewOnhand"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalNewCost", WareHouseUtil.getString("InventoryReportTable.TotNewCost"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "oldSitQty", WareHouseUtil.getString("InventoryReportTable.OldSITQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "oldLnQty", WareHouseUtil.getString("InventoryReportTable.OldLNQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "oldQaQty", WareHouseUtil.getString("InventoryReportTable.OldQAQty"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalOldOnhand", WareHouseUtil.getString("InventoryReportTable.TotOldOnhand"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalOldCost", WareHouseUtil.getString("InventoryReportTable.TotOldCost"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalIssued", WareHouseUtil.getString("InventoryReportTable.TotIssued"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalIssuedMoney", WareHouseUtil.getString("InventoryReportTable.TotIssuedMoney"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalReceived", WareHouseUtil.getString("InventoryReportTable.TotRec"), false);
        att.add(clientProperty);
        clientProperty = createClientProperty(prefix + "totalRecMoney", WareHouseUtil.getString("InventoryReportTable.TotRecMoney"), false);
        att.add(clientProperty);

        // Registration happens once, after all sixteen attributes are in the list, and
        // initExtendColumn follows it, the same order the other tables in this package use.
        registerElementClassAttributes(BB2Node.class, att);
        initExtendColumn();
    }
}
