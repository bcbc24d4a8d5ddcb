/*
 * Connects the BOM approval list to its screens. Adding goes through a dialog around
 * BomApprovalAddPane, and detail shows the selected BomApprovalVO in a BomApprovalUI. Editing
 * reloads the entry by employee id before opening BomApprovalEditUI. Deleting removes the entry on
 * the server by its employee id, and deletion is switched on for this list.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.common.BomApprovalVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

public class BomApprovalActionManager
    extends AbstractActionManager {
  public BomApprovalActionManager(BomApprovalListUI listUI) {
    super(listUI);
  }

  protected ClientUI getAddUI() {
    return AddUI.createAddDialog(new BomApprovalAddPane(),
        EngineeringUtil.getString(
            "BomApprovalActionManager.addBOMApproval"));
  }

  protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    BomApprovalUI ui = new BomApprovalUI();
    ui.setVO( (BomApprovalVO) vo);
    return ui;
  }

  protected ClientUI getEditUI(Object o) throws ServerActionException {
    BomApprovalListUI listUI = (BomApprovalListUI) getListUI();
    BomApprovalVO vo = (BomApprovalVO) o;
    // The edit form is filled from the server's current copy of the entry rather than from the row
    // object.
    vo = EngServerActionManager.getInstance().getBomApprovalByEmployeeId(vo.
        getEmployeeId());
    return new BomApprovalEditUI(listUI,vo);
  }

  protected void deleteVO(Object o) throws ServerActionException {
    BomApprovalVO vo = (BomApprovalVO) o;
    EngServerActionManager.getInstance().deleteBomApproval(vo.getEmployeeId());
  }

  protected boolean isDeletable() {
    return true;
  }
}
