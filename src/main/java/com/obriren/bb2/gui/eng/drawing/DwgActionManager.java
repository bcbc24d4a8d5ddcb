/*
 * Supplies the actions for the drawing list: downloading the drawing of a selected row, deleting a
 * drawing, adding one through an upload screen, and opening a detail tab. Each list row carries
 * its PartDwgWithPartInfoResult in its last element, and the open action builds a drawing key from
 * it. Deletion sends an agent record holding the client's LAN IP and hardware address. When the
 * company setting for engineering groups is on, deletion first checks the current user's group
 * permission for the part. Editing is turned off: isUpdateable returns false and getEditUI returns
 * null.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartDwgAgent;
import com.obriren.bb2.common.PartDwgPK;
import com.obriren.bb2.common.PartDwgWithPartInfoResult;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class DwgActionManager extends AbstractActionManager {

  //open action
  private ActionListener openDwgAction = null;

  public DwgActionManager(DwgListUI listUI) {
    super(listUI);
    openDwgAction = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Acts only when exactly one row is selected; with none or several it does nothing. The
        // event is never read, so callers may pass null.
        if(getListUI().getTable().getSelectedRowCount() == 1) {
          Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
          // The row's last element holds the full record object rather than a display value.
          Object o = currentRow.get(currentRow.size() -1);
          PartDwgWithPartInfoResult infoVO = (PartDwgWithPartInfoResult)o;

          try {
            // The key is part number, type, origin and revision, so the download targets one
            // specific revision.
            PartDwgPK pk = new PartDwgPK(infoVO.getPartNumber(), infoVO.getPartType(),
                                         infoVO.getPartFrom(), infoVO.getRevision());
            DocumentUtil.downloadDwg(getListUI(), pk);
          }
          catch (Exception ex) {
            // Failures are shown to the user instead of rethrown, since actionPerformed cannot
            // throw checked exceptions.
            ClientUtil.showException(getListUI(), ex);
          }
        }
      }
    };
  }

  /**
   * Fills an agent from the record plus this machine's LAN IP and hardware address, then asks the
   * server to delete the drawing.
   */
  protected void deleteVO(Object o) throws ServerActionException {
    PartDwgWithPartInfoResult infoVO = (PartDwgWithPartInfoResult)o;
    PartDwgAgent agent = new PartDwgAgent();
    agent.setLanIp(ClientUtil.getLocalIpAddress());
    agent.setMacAdd(ClientUtil.getHardwareAddress());
    agent.setPartFrom(infoVO.getPartFrom());
    agent.setPartNumber(infoVO.getPartNumber());
    agent.setRevision(infoVO.getRevision());
    agent.setPartType(infoVO.getPartType());
    // Permission is checked only when the company setting enables engineering groups, and the
    // check uses part number and origin but not revision or type.
    if (CompanySettingsUtil.isShowEngGroupUser(MainUI.getInstance())) {
      boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(agent.getPartNumber(),agent.getPartFrom()));
      if (!hasPermission) {
        CommonUI.showMessage(MainUI.getInstance(),
                             EngineeringUtil.getString("UploadDwgUI.noPremission"));
        // Without permission it returns normally after the message, so the caller gets no
        // exception even though nothing was deleted.
        return;
      }
    }
    EngServerActionManager.getInstance().deleteFtpDWG(agent);
  }

  protected boolean isDeletable() {
    return true;
  }

  protected boolean isUpdateable() {
    return false;
  }

  protected ClientUI getAddUI() {
    return new UploadDwgUI();
  }

  /**
   * The detail view is the drawing UI filled with the selected record.
   */
  protected ClientUI getDetailUI(Object o) throws ServerActionException {
    PartDwgWithPartInfoResult infoVO = (PartDwgWithPartInfoResult)o;
    return createDwgUI(infoVO);
  }

  protected ClientUI getEditUI(Object vo) {
    return null;
  }

  public ActionListener getOpenDwgAction() {
    return openDwgAction;
  }

  /**
   * Returns null for a null record so that showDwgUI can skip opening a tab.
   */
  public static ClientUI createDwgUI(PartDwgWithPartInfoResult infoVO) {
    if (infoVO != null) {
      DwgUI ui = new DwgUI();
      ui.setVO(infoVO);
      return ui;
    }
    return null;
  }

  /**
   * Opens the detail UI as a tab in the main window; a null record opens nothing.
   */
  public static void showDwgUI(PartDwgWithPartInfoResult infoVO) {
    ClientUI ui = createDwgUI(infoVO);
    if (ui != null) {
      MainUI.getInstance().showTab(ui);
    }
  }
}
