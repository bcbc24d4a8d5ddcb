/*
 * Defines the table that lists a BOM's leaf items, one BB2Node per row, with its columns described
 * by a list of ElementAttribute. getColumnDefination builds that list in display order, from part
 * number through buyer code, and adds three cost columns at the end when withCost is true. The
 * constructor registers the list for BB2Node before init sets the element class, adds the extended
 * columns and sorts on the first column.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BuyerCodeRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.MakeBuyRenderer;
import com.obriren.bb2.gui.swing.renderer.PartWithoutPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

public class BomLeafTable extends HyperElementTable {
  /**
   * The attributes must be registered before init, because init sets the element class and sorts
   * column 0, which comes from this list.
   */
  public BomLeafTable(List<ElementAttribute> attributes) {
    registerElementClassAttributes(BB2Node.class, attributes);
    init();
  }

  private void init() {
    setElementClass(BB2Node.class);
    initExtendColumn();
    // With a list from getColumnDefination, column 0 is the part number.
    getTableModel().sortColumn(0, false);// default sort by part number.

  }

  /**
   * The version without cost leaves out the price and cost columns.
   */
  public static List<ElementAttribute> getColumnDefination() {
    return getColumnDefination(false);
  }

  public static List<ElementAttribute> getColumnDefination(boolean withCost) {
    List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    // Each entry gives a property key prefixed "bb2.", a localised header, a false flag and,
    // mostly, a renderer that formats the value.
    attributes.add(HyperElementTable.createClientProperty("bb2.partPk", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.PartNumber"), false, //$NON-NLS-1$
        new PartWithoutPARenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.partPk.partType", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false, //$NON-NLS-1$
        new CenteredRenderer()));
    // The commodity code header comes from the warehouse resource bundle and uses no custom
    // renderer.
    attributes
        .add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false)); //$NON-NLS-1$ //$NON-NLS-2$
    attributes.add(HyperElementTable.createClientProperty("bb2.saleable", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.Saleable"), false, //$NON-NLS-1$
        new BooleanRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, //$NON-NLS-1$
        new MakeBuyRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.fixedQty", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.FixedQty"), false, //$NON-NLS-1$
        new NumberRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.spareQty", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.SpareQty"), false, //$NON-NLS-1$
        new NumberRenderer()));
    // Total quantity uses its own BomLeafTotalRenderer, while fixed and spare quantities use
    // NumberRenderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.totalQty", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.TotalQty"), false, //$NON-NLS-1$
        new BomLeafTotalRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.drawing", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, //$NON-NLS-1$
        new DwgRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.revision", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, //$NON-NLS-1$
        new RevRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.traceable", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.Traceable"), false, //$NON-NLS-1$
        new TraceableRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.wi", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false, //$NON-NLS-1$
        new WIRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, //$NON-NLS-1$
        new CenteredRenderer()));
    // The key names a WeightUnit type with a Float and String signature and the weight+weightUnit
    // fields, so weight and its unit share one right-aligned column.
    attributes.add(HyperElementTable.createClientProperty(
        "bb2.Object:com.obriren.bb2.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), false, //$NON-NLS-1$
        new RightRenderer()));
    // The description passes true in place of a renderer.
    attributes.add(HyperElementTable.createClientProperty("bb2.description", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, //$NON-NLS-1$
        true));
    attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode", //$NON-NLS-1$
        EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false, //$NON-NLS-1$
        new BuyerCodeRenderer()));
    // Cost columns are added last, so every earlier index is the same in both variants: 16 columns
    // without cost, 19 with it.
    if (withCost) {
      attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", //$NON-NLS-1$
          EngineeringUtil.getString("BomTreeTableModel.ListPrice"), false, //$NON-NLS-1$
          new ControlledDecimalRenderer()));
      attributes.add(HyperElementTable.createClientProperty("bb2.standardCost", //$NON-NLS-1$
          EngineeringUtil.getString("BomTreeTableModel.StdCost"), false, //$NON-NLS-1$
          new ControlledDecimalRenderer()));
      attributes.add(HyperElementTable.createClientProperty("bb2.averageCost", //$NON-NLS-1$
          EngineeringUtil.getString("BomTreeTableModel.AvgCost"), false, //$NON-NLS-1$
          new ControlledDecimalRenderer()));
    }
    return attributes;
  }

}
