/*
 * Provides a flat table of BB2Node rows that shows bill items with their costs.
 * getColumnDefination builds the column list: item number, part, quantity, BOM mark, drawing,
 * revision, traceable, WI, unit and description, followed by list price, standard cost and average
 * cost. A caller passes that list to the constructor, which registers it for BB2Node, sets the
 * element class, builds the extension columns and sorts on the first column. covertBillToBillItem
 * turns a bill header result into a row object of the same type as the bill items, so the bill
 * itself can appear as a row.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemSalesCostResult;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;

import java.util.ArrayList;
import java.util.List;

import twaver.ElementAttribute;

public class BomCostListTable extends HyperElementTable {

  /**
   * The attributes are registered for BB2Node before init runs, so the element class, the
   * extension columns and the initial sort are set up after this column list is in place.
   */
  public BomCostListTable(List<ElementAttribute> attributes) {
    super();
    this.registerElementClassAttributes(BB2Node.class, attributes);
    init();
  }

  private void init() {
    setElementClass(BB2Node.class);
    initExtendColumn();
    // Sorts the table model on column index 0 once the columns exist.
    this.getTableModel().sortColumn(0, false);
  }

  /**
   *Get Column definition. This definition will defind the column number and each name
   *according to this definition.
   *@return List<ElementAttribute>
   */
  public static List<ElementAttribute> getColumnDefination() {
    // The order of the add calls sets the column order: 13 columns, with the three pricing columns
    // last.
    List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    // The property path reaches into the nested bill item key, so this column shows the item
    // number, not the whole key.
    attributes.add(createClientProperty(
        "bb2.billItemPk.billItemNumber",
        EngineeringUtil.getString("BomTreeTableModel.Column.Item"),
        false, new CenteredRenderer()));
    // This is the only column given its own comparator, so sorting on it uses PartTypeComparator.
    attributes.add(createClientProperty("bb2.partPk", EngineeringUtil.getString(
        "BomTreeTableModel.Column.PartType"), false, new PartOnlyWithPARenderer(),
                                        new PartTypeComparator()));
    attributes.add(createClientProperty("bb2.qty", EngineeringUtil.getString(
        "BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));
    attributes.add(createClientProperty("bb2.bill",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.BOM"),
                                        false, new BOMRenderer()));
    attributes.add(createClientProperty("bb2.drawing",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.DWG"),
                                        false, new DwgRenderer()));
    attributes.add(createClientProperty("bb2.revision",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.Revision"),
                                        false, new RevRenderer()));
    attributes.add(createClientProperty("bb2.traceable",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.Traceable"),
                                        false, new TraceableRenderer()));
    attributes.add(createClientProperty("bb2.wi",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.WI"),
                                        false, new WIRenderer()));
    attributes.add(createClientProperty("bb2.partUnit",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.Unit"),
                                        false, new CenteredRenderer()));
    // Unlike the other columns, description receives a boolean in place of a renderer.
    attributes.add(createClientProperty("bb2.description",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.Description"),
                                        false, true));
    //pricing
    attributes.add(createClientProperty("bb2.listPrice",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.ListPrice"),
                                        false, new RightRenderer()));
    attributes.add(createClientProperty("bb2.standardCost",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.StdCost"),
                                        false, new RightRenderer()));
    attributes.add(createClientProperty("bb2.averageCost",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.AvgCost"),
                                        false, new RightRenderer()));

    return attributes;
  }

  /**
   * Every descriptive field is copied from getBillInfo, so getBillInfo and its getBillPk must be
   * non-null or this throws. No quantity or spare part comes from a bill header, so both are set
   * to null.
   */
  public static BillItemSalesCostResult covertBillToBillItem(BillDetailCostResult bom){
    BillItemSalesCostResult bill=new BillItemSalesCostResult();
    bill.setPartPk(bom.getBillInfo().getPartPk());
    bill.setRevision(bom.getBillInfo().getRevision());
    bill.setHold(bom.getBillInfo().getHold());
    bill.setDrawing(bom.getBillInfo().getDrawing());
    // The constant "BOM" marks the row as a bill; the tree table's isBom treats any non-empty bill
    // value as expandable.
    bill.setBill("BOM");
    bill.setTraceable(bom.getBillInfo().getTraceable());
    bill.setDescription(bom.getBillInfo().getDescription());
    bill.setWi(bom.getBillInfo().getWi());
    bill.setPartUnit(bom.getBillInfo().getPartUnit());
    bill.setMakeBuy(bom.getBillInfo().getMakeBuy());
    bill.setWeight(bom.getBillInfo().getWeight());
    bill.setWeightUnit(bom.getBillInfo().getWeightUnit());
    bill.setVolume(bom.getBillInfo().getVolume());
    bill.setVolumeUnit(bom.getBillInfo().getVolumeUnit());
    bill.setBuyerCode(bom.getBillInfo().getBuyerCode());
    bill.setMaterial(bom.getBillInfo().getMaterial());
    bill.setModelNumber(bom.getBillInfo().getModelNumber());
    bill.setCommodityCode(bom.getBillInfo().getCommodityCode());
    // The item key reuses the bill's number and type with an empty item number; for example, bill
    // number X of type Y becomes BillItemPK(X, Y, "").
    bill.setBillItemPk(new BillItemPK(bom.getBillInfo().getBillPk().getBillNumber(),bom.getBillInfo().getBillPk().getBillType(),""));
    bill.setQty(null);
    bill.setSparePart(null);
    // The prices are taken straight from the bill header so the cost columns show the bill's own
    // totals.
    bill.setListPrice(bom.getBillInfo().getListPrice());
    bill.setAverageCost(bom.getBillInfo().getAverageCost());
    bill.setStandardCost(bom.getBillInfo().getStandardCost());
    return bill;
  }
}
