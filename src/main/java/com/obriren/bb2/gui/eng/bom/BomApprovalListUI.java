/*
 * Abstract base list for BOM approval entries; only subclasses are created. It wires in
 * BomApprovalActionManager for add, detail, edit and delete, and declares BomApprovalVO as the row
 * type. createTable builds a four-column table of employee id, user name, the can-approve-own-BOM
 * flag and comments, reusing the edit form's label strings as headers.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.BooleanRenderer;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.renderer.EmployeeRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class BomApprovalListUI extends AbstractListUI {
  public BomApprovalListUI() {
    super(false);
  }

  protected AbstractActionManager createActionManager() {
    return new BomApprovalActionManager(this);
  }

  protected Class getVOClass() {
    return BomApprovalVO.class;
  }

  public String getHeaderTitle() {
    return EngineeringUtil.getString("BomHomePageSearchAllBomApprovalPane.title");
  }

  public TTable createTable() {
    HyperElementTable table = new HyperElementTable();
    ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute> ();
    // Each column is bound to a bb2.* client property of the BB2Node elements registered below and
    // given its own renderer: an employee renderer for the id, centered text for the name, a
    // boolean renderer for the flag and left-aligned comments.
    attributes.add(HyperElementTable.createClientProperty("bb2.employeeId",
        StringUtil.removeLastColon(EngineeringUtil.getString("BomApprovalEditUI.EmployeeID")), false,
        new EmployeeRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.userName", StringUtil.removeLastColon(EngineeringUtil.getString("BomApprovalEditUI.UserName")), false,
                                                          new CenteredRenderer()));
    attributes.add(HyperElementTable.createClientProperty("bb2.canApproveOwnBom",
        StringUtil.removeLastColon(EngineeringUtil.getString("BomApprovalEditUI.approvalOwnBom")), false,
        new BooleanRenderer()));
    // The comments column is the only one created with the extra true argument.
    attributes.add(HyperElementTable.createClientProperty("bb2.comments", StringUtil.removeLastColon(EngineeringUtil.getString("BomApprovalEditUI.Comments")), false, new LeftRenderer(), true));
    table.registerElementClassAttributes(BB2Node.class, attributes);
    // initExtendColumn runs after the attributes are registered for BB2Node.
    table.initExtendColumn();
    return table;
  }
}
