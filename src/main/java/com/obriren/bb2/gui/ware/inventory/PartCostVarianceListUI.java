/*
 * Builds the table for an abstract list screen of part cost variance rows, whose value-object
 * class is PartCostVarianceListResult. createTable registers eleven columns for BB2Node elements,
 * adds the extend column, and then puts four of the columns under one shared "last purchase"
 * header. The class is abstract, so only a subclass can be shown.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartCostVarianceListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.PercentRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.PoRenderer;
import com.obriren.bb2.gui.swing.renderer.VendorRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartCostVarianceListUI extends AbstractListUI {
    public PartCostVarianceListUI() {
        // Passes false to the base constructor, the same argument that every AbstractListUI
        // subclass in this package passes.
        super(false);
    }

    @Override
    protected Class getVOClass() {
        // Tells the base list which value-object class backs the rows of this screen.
        return PartCostVarianceListResult.class;
    }

    @Override
    protected TTable createTable() {
        HyperElementTable table = new HyperElementTable();
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The key after the "bb2." prefix names the PartPK class and joins partNumber and partType
        // with '+'. The other columns are keyed by a single property name.
        attributes.add(HyperElementTable.createClientProperty("bb2."+"Object:com.obriren.bb2.common.PartPK:partNumber+partType", WareHouseUtil.getString("PartCostVarianceListUI.PartNumber"), false, new PartRenderer()));
        // Uses the overload that takes a boolean where the other columns pass a renderer. The
        // description and vendor-name columns are the only two that do this.
        attributes.add(HyperElementTable.createClientProperty("bb2."+"partDescription", WareHouseUtil.getString("PartCostVarianceListUI.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"makeBuy", WareHouseUtil.getString("PartCostVarianceListUI.MakeBuy"), false, new MakeBuyRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"standardCost", WareHouseUtil.getString("PartCostVarianceListUI.StandardCost"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"averageCost", WareHouseUtil.getString("PartCostVarianceListUI.AverageCost"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"variance", WareHouseUtil.getString("PartCostVarianceListUI.Variance"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"variancePercent", WareHouseUtil.getString("PartCostVarianceListUI.VariancePercent"), false, new PercentRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"lastPurchasePrice", WareHouseUtil.getString("PartCostVarianceListUI.LastPurchasePrice"), false, new ControlledDecimalRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"lastPurchaseOrderNumberAndItemNumber", WareHouseUtil.getString("PartCostVarianceListUI.LastPurchaseOrderNumberAndItemNumber"), false, new PoRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"lastPurchaseOrderVendorID", WareHouseUtil.getString("PartCostVarianceListUI.LastPurchaseOrderVendorID"), false, new VendorRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2."+"lastPurchaseOrderVendorName", WareHouseUtil.getString("PartCostVarianceListUI.LastPurchaseOrderVendorName"), false, true));
        // Binds the columns to the BB2Node element class. The order of this list sets the column
        // positions that the grouping call below addresses by number.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        // Groups columns by position after registration and after initExtendColumn. Adding,
        // removing or reordering any attribute above shifts which columns fall under the "last
        // purchase" header, so these four indices must be checked whenever the list changes.
        ClientUtil.setGroupColumnForTable(table, new int[] {6,7,8,9}, WareHouseUtil.getString("PartCostVarianceListUI.LastPurchase"));
        return table;
    }

}
