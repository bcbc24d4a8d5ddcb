/*
 * Shows work order item results in a table whose columns are bound to "bb2."-prefixed properties
 * of BB2Node elements, each column with its own renderer. The last column, Detail, uses
 * MasterWORenderer. When that cell is clicked, the renderer turns the clicked
 * WorkOrderItemInfoResult into a WorkOrderItemVO and opens a MasterWorkOrderUI on it.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemInfoResult;
import com.obriren.bb2.common.WorkOrderItemPK;
import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;
import com.obriren.bb2.gui.swing.renderer.WORenderer;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class MasterWorkOrderItemListUI extends AbstractListUI {
  public MasterWorkOrderItemListUI() {
    super(false);
  }
  public int getTotalCount() throws ServerActionException {
    return 0;
  }

  /**
   * WorkOrderItemInfoResult is also the type MasterWORenderer casts each clicked value to, so the
   * two must stay in step.
   */
  protected Class getVOClass() {
    return WorkOrderItemInfoResult.class;
  }
  public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
    return null;
  }

  protected TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
    String prefix = "bb2.";
    att.add(HyperElementTable.createClientProperty(prefix + "workOrderNumber", WorkOrderUtil.getString("MasterWorkOrderItemListUI.WONumber"), false, new WORenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "workOrderItemNumber", WorkOrderUtil.getString("MasterWorkOrderItemListUI.WOItemNumber"), false, new CenteredRenderer()));
    // Unlike the single-property keys around it, this key describes a PartPK composite built from
    // the two String fields partNumber and partType.
    att.add(HyperElementTable.createClientProperty(prefix + "Object:com.obriren.bb2.common.PartPK(java.lang.String,java.lang.String):partNumber+partType",
                    WorkOrderUtil.getString("MasterWorkOrderItemListUI.PartNumber"), false, new PartRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "quantity", WorkOrderUtil.getString("MasterWorkOrderItemListUI.Quantity"), false, new NumberRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "quantityAsm", WorkOrderUtil.getString("MasterWorkOrderItemListUI.QuantityAsm"), false, new NumberRenderer()));
    att.add(HyperElementTable.createClientProperty(prefix + "relatedDoc", WorkOrderUtil.getString("MasterWorkOrderItemListUI.RelatedDoc"), false));
    att.add(HyperElementTable.createClientProperty(prefix + "description", WorkOrderUtil.getString("MasterWorkOrderItemListUI.Description"), false, true));
    // The Detail key is "text:" followed by the localized label, and the same label is the column
    // header. MasterWORenderer makes the cell clickable and receives the row value in its
    // actionPerformed.
    att.add(HyperElementTable.createClientProperty(prefix + "text:" + WorkOrderUtil.getString("MasterWorkOrderItemListUI.Detail"), WorkOrderUtil.getString("MasterWorkOrderItemListUI.Detail"), false, new MasterWORenderer(), false, true));
    // The columns apply to BB2Node elements, and initExtendColumn runs only after they are
    // registered.
    table.registerElementClassAttributes(BB2Node.class, att);
    table.initExtendColumn();
    return table;
  }

  /**It is painted into cell and fulfills click-event process as well.*/
  public static class MasterWORenderer extends CenteredHyperRenderer implements CustomRenderer {
    public void actionPerformed(Component parent, Object value) {
      // The value must be a WorkOrderItemInfoResult, otherwise this cast throws
      // ClassCastException.
      WorkOrderItemInfoResult result = (WorkOrderItemInfoResult) value;
      // Copies the key (work order number plus item number), part number and type, master flag,
      // related document, both quantities and description into a fresh VO for the detail window.
      WorkOrderItemVO vo = new WorkOrderItemVO();
      vo.setPk(new WorkOrderItemPK(result.getWorkOrderNumber(), result.getWorkOrderItemNumber()));
      vo.setPartNumber(result.getPartNumber());
      vo.setPartType(result.getPartType());
      vo.setMasterWorkOrder(result.isMasterWorkOrder());
      vo.setRelatedDoc(result.getRelatedDoc());
      vo.setQuantity(result.getQuantity());
      vo.setQuantityAsm(result.getQuantityAsm());
      vo.setDescription(result.getDescription());

      // Each click opens a separate MasterWorkOrderUI, made visible only after its VO is set.
      MasterWorkOrderUI ui = new MasterWorkOrderUI();
      ui.setVO(vo);
      ui.setVisible();
    }
  }
}
