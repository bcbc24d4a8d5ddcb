/*
 * Shows a bill of materials with costs as a tree table that loads its branches on demand. setRoot
 * converts a bill header into a single root node marked "BOM" and expands it. The lazy loader then
 * fetches each expanded bill's items from the engineering server, inline when isPrint is true and
 * through an AbstractDetailThread otherwise. addChildren adds one BB2Node per item and checks each
 * new child's part number and type against its ancestors. A repeat is treated as a loop: the
 * child's bill mark is cleared so it cannot expand, and it is flagged with WARNING so
 * prepareRenderer paints its first column red. The "isLoaded" client property tells the tree that
 * a node needs no more loading.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BillDetailCostResult;
import com.obriren.bb2.common.BillItemPK;
import com.obriren.bb2.common.BillItemSalesCostResult;
import com.obriren.bb2.common.BillPK;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.CustomBackground;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.HyperTTreeTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.PartTypeComparator;
import com.obriren.bb2.gui.swing.renderer.BOMRenderer;
import com.obriren.bb2.gui.swing.renderer.DwgRenderer;
import com.obriren.bb2.gui.swing.renderer.PartOnlyWithPARenderer;
import com.obriren.bb2.gui.swing.renderer.RevRenderer;
import com.obriren.bb2.gui.swing.renderer.TraceableRenderer;
import com.obriren.bb2.gui.swing.renderer.WIRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class BomCostTTreeTable
    extends
    HyperTTreeTable {

  /**
   * Client-property key set to TRUE on nodes involved in a loop; prepareRenderer only checks that
   * it is non-null.
   */
  public static final String WARNING = "warning";
  /**
   * Cached from getDataBox in init. setRoot clears it, and addChildren adds every loaded child to
   * it.
   */
  private TDataBox box;
  // when true, children are loaded synchronously instead of in a background thread
  private boolean isPrint = false;
  public BomCostTTreeTable() {
    super();
    // Columns from getBomTree are registered before init, which renames the tree column and
    // installs the loader.
    this.registerElementClassAttributes(BB2Node.class, getBomTree());
    init();
  }

  /**
   * Show the given bill as the root of the tree.
   * @param result BillDetailCostResult
   * @param isPrint boolean whether children are loaded synchronously
   */
  public void setRoot(BillDetailCostResult result, boolean isPrint) {
    // Stored before the expand call below, because expanding the root triggers the lazy loader,
    // which reads isPrint. The value also applies to every later expansion until the next setRoot.
    this.isPrint = isPrint;
    // Clearing first leaves the new bill as the only root.
    box.clear();
    //Produce the top root
    BillItemSalesCostResult bill = covertBillToBillItem(result);
    BB2Node node = new BB2Node();
    node.setUserObject(bill);
    // The tree label is the part number alone, without the part type.
    node.setName(bill.getPartPk().getPartNumber());
    box.addElement(node);
    // The new node has no "isLoaded" property yet, so expanding it makes the loader fetch its
    // items.
    getTree().expand(node);
    packColumns();
  }

  private void init() {
    box = getDataBox();
    this.getTree().setRootVisible(false);
    setElementIconGenerator();
    setElementClass(BB2Node.class);
    setRowHeight(20);
    initExtendColumn();
    // Gives the built-in tree column a part-number heading.
    this.getColumnByName("table.column.tree").setDisplayName(
        EngineeringUtil.getString(
            "BomTTreeTable.PartNumber"));
    this.getTree().setLazyLoader(new LazyLoader() {
      public void load(Element element) {
        // A bill node's own part key doubles as its bill key; for example, part "P-1" of type "A"
        // is queried as BillPK("P-1", "A").
        if (isBom(element)) {
          PartPK itemPk = (PartPK) element.getClientProperty("bb2.partPk");
          BillPK parentBillPK = new BillPK(itemPk.getPartNumber(),
                                           itemPk.getPartType());
          addChildNode(parentBillPK, element);
        }
        else {
          // Non-bill nodes are marked loaded at once, so the loader is not asked for them again.
          element.putClientProperty("isLoaded", Boolean.TRUE);
        }

      }

      public boolean isLoaded(Element element) {
        // Any non-null value counts as loaded. Bill nodes get it only in addChildren when the
        // server returned a list, so after a null result the node stays unloaded and is queried
        // again on the next expand.
        if (element.getClientProperty("isLoaded") != null) {
          return true;
        }
        else {
          return false;
        }
      }

      public boolean isLeaf(Element element) {
        return !isBom(element);
      }
    });

  }

  /**
   * Print mode blocks until the items arrive, so the children exist by the time setRoot's expand
   * call returns; a server error is shown in a dialog and the node stays unloaded.
   */
  private void addChildNode(BillPK parentBillPK, final Element element) {
    Collection list;
    if(isPrint){
      try{
        list = EngServerActionManager.getInstance().findSalesBillItemWithPartInfoByBillPk(
            parentBillPK, ClientContext.getLanguageCode(), false);
        addChildren(list, element);
      }
      catch(ServerActionException e){
        ClientUtil.showException(this, e);
      }
    }
    else{
      // Otherwise the server call runs in queryFromServer, and its result reaches addChildren
      // through actionPerformed.
      AbstractDetailThread abstractDetailThread = new AbstractDetailThread(this) {
        public Object queryFromServer() throws
            ServerActionException {
          return EngServerActionManager.getInstance().findSalesBillItemWithPartInfoByBillPk(
              parentBillPK, ClientContext.getLanguageCode(), false);
        }
  
        public void actionPerformed(Object vo) throws Exception {
          Collection list = (Collection) vo;
          addChildren(list, element);
        }
      };
      abstractDetailThread.execute();
    }
  }

  private void addChildren(Collection list, final Element element) {
    // A null list adds nothing and leaves the node unloaded; an empty list marks it loaded with no
    // children.
    if (list != null) {
      for (Iterator it = list.iterator(); it.hasNext(); ) {
        BB2Node node = new BB2Node();
        BillItemSalesCostResult bill = (BillItemSalesCostResult) it.next();
        node.setUserObject(bill);
        node.setName(bill.getPartPk().getPartNumber());
        // The node is linked under its parent and added to the box before the loop check, which
        // walks upward from element, the parent.
        element.addChild(node);
        box.addElement(node);
        // The key has the form "number,type"; for example, part P-1 of type A gives "P-1,A".
        if (this.isChildContainFather(element,
                                      bill.getPartPk().getPartNumber() + "," +
                                      bill.getPartPk().getPartType())) {
          AlarmState alarm = new AlarmState();
          alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
          node.setAlarmState(alarm);
          // Clearing the bill makes isBom false for this node, so it becomes a leaf and a looping
          // BOM cannot expand forever.
          bill.setBill("");
          node.putClientProperty(WARNING, Boolean.TRUE);
        }
      }
      // Set only after all children are added, so isLoaded stays false while items are still being
      // inserted.
      element.putClientProperty("isLoaded", Boolean.TRUE);
    }
  }

  /**
   * Walks upward, comparing case-insensitively. A node's own key is built from its user object, a
   * parent is matched by its name, and the walk stops with false at a node with no parent. When a
   * parent's name matches, that parent is also flagged with WARNING. Example: root P-1/A has child
   * P-2/A, and an item P-1,A is loaded under P-2. The check on P-2 gives "P-2,A", which differs;
   * the root's name "P-1" differs too; the recursion on the root then matches "P-1,A", so the
   * result is true.
   */
  public boolean isChildContainFather(Element node, String partTypeAndPartNumber) {
    if (node == null) {
      return false;
    }
    BillItemSalesCostResult bill = (BillItemSalesCostResult) node.getUserObject();
    String nodePartTypeAndPartNumber = bill.getPartPk().getPartNumber() + "," +
        bill.getPartPk().getPartType();
    if (nodePartTypeAndPartNumber.equalsIgnoreCase(partTypeAndPartNumber)) {
      return true;
    }
    else {
      Element father = node.getParent();
      if (father == null) {
        return false;
      }
      if (father.getName().equalsIgnoreCase(partTypeAndPartNumber)) {
        father.putClientProperty(WARNING, Boolean.TRUE);
        return true;
      }
      else {
        return isChildContainFather(father, partTypeAndPartNumber);
      }
    }
  }

  public Component prepareRenderer(TableCellRenderer renderer, int row,
                                   int column) {
    // The base renderer runs first. Cells whose renderer is a CustomBackground are returned as
    // prepared, so they never get the red marking.
    Component component = super.prepareRenderer(renderer, row, column);
    Element element = this.getElementByRowIndex(row);
    if (renderer instanceof CustomBackground) {
      return component;
    }
    // Only column 0 of a flagged row turns red; other columns keep their default colors.
    if (element.getClientProperty(WARNING) != null && column == 0) {
      component.setForeground(Color.RED);
    }
    return component;
  }

  /**
   * Same conversion as in BomCostListTable. The "BOM" mark makes isBom true for the root, so the
   * loader treats it as a bill to expand.
   */
  public static BillItemSalesCostResult covertBillToBillItem(BillDetailCostResult bom) {
    BillItemSalesCostResult bill = new BillItemSalesCostResult();
    bill.setPartPk(bom.getBillInfo().getPartPk());
    bill.setRevision(bom.getBillInfo().getRevision());
    bill.setHold(bom.getBillInfo().getHold());
    bill.setDrawing(bom.getBillInfo().getDrawing());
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
    bill.setBillItemPk(new BillItemPK(bom.getBillInfo().getBillPk().getBillNumber(),
                                      bom.getBillInfo().getBillPk().getBillType(),
                                      ""));
    bill.setQty(null);
    bill.setSparePart(null);
    bill.setListPrice(bom.getBillInfo().getListPrice());
    bill.setAverageCost(bom.getBillInfo().getAverageCost());
    bill.setStandardCost(bom.getBillInfo().getStandardCost());
    return bill;
  }

  /**
   * The "bill" property is read by reflection from the user object. Any non-null, non-empty value
   * means a bill; null or "" means a leaf. A reflection failure, or a non-String value caught as
   * an exception, shows an error dialog and returns false.
   */
  public static boolean isBom(Element element) {
    try {
      String bill = (String) ReflectUtil.getObjectBeanValue(element.
          getUserObject(), "bill");
      if ( (bill != null) && (!"".equalsIgnoreCase(bill))) {
        return true;
      }
    }
    catch (Exception ex) {
      ClientUtil.showException(ex);
    }
    return false;
  }

  /**
   *Get Column definition. This definition will defind the column number and each name
   *according to this definition.
   *@return List<ElementAttribute>
   */
  public static List<ElementAttribute> getBomTree() {
    // Same 13 columns in the same order as BomCostListTable.getColumnDefination; only the three
    // cost columns differ, using ControlledDecimalRenderer.
    List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
    attributes.add(createClientProperty(
        "bb2.billItemPk.billItemNumber",
        EngineeringUtil.getString("BomTreeTableModel.Column.Item"),
        false, new CenteredRenderer()));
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
    attributes.add(createClientProperty("bb2.description",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.Column.Description"),
                                        false, true));
    //pricing
    attributes.add(createClientProperty("bb2.listPrice",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.ListPrice"),
                                        false, new ControlledDecimalRenderer()));
    attributes.add(createClientProperty("bb2.standardCost",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.StdCost"),
                                        false, new ControlledDecimalRenderer()));
    attributes.add(createClientProperty("bb2.averageCost",
                                        EngineeringUtil.getString(
                                            "BomTreeTableModel.AvgCost"),
                                        false, new ControlledDecimalRenderer()));

    return attributes;
  }

}
