/*
 * List actions for the items of one standard-cost change worksheet. Adding and editing open the
 * item dialog directly and return null. After the server call, that dialog refreshes the worksheet
 * screen itself, and deletion does the same.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetItemPK;
import com.obriren.bb2.common.ChangeStdCostWorkSheetItemVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import javax.swing.SwingUtilities;

public class ChangeStdCostItemActionManager extends AbstractActionManager {
  public ChangeStdCostItemActionManager(ChangeStdCostItemListUI ui) {
    super(ui);
  }

  protected ClientUI getAddUI() {
    // The list screen supplies both the worksheet number for the new item's key and the worksheet
    // screen the dialog will refresh.
    final ChangeStdCostItemListUI parent = (ChangeStdCostItemListUI)getListUI();
    ChangeStdCostWorkSheetItemVO vo = new ChangeStdCostWorkSheetItemVO();
    ChangeStdCostWorkSheetItemPK pk = new ChangeStdCostWorkSheetItemPK();
    pk.setIi(parent.getWorkSheetNumber());
    vo.setPk(pk);
    // The item dialog is modal, so setVisible blocks here until it closes.
    new AddChangeStdCostItemUI(parent.parent, true, vo).setVisible(true);
    return null;
  }

  protected ClientUI getDetailUI(final Object vo) throws ServerActionException {
    // Opening is deferred to the Swing event queue, so the dialog appears after the current event
    // finishes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        new AddChangeStdCostItemUI(((ChangeStdCostItemListUI)getListUI()).parent, false, (ChangeStdCostWorkSheetItemVO)vo).setVisible(true);
      }
    });
    return null;
  }

  protected boolean showWaiting() {
    return false;
  }

  /**
   * After deleting by the item's key, the whole worksheet screen is refreshed rather than just the
   * list; needRefreshAfterDelete returns false accordingly.
   */
  protected void deleteVO(Object vo) throws ServerActionException {
    AccountingServerActionManager.getInstance().deleteChangeStdCostWorkSheetItem(((ChangeStdCostWorkSheetItemVO)vo).getPk());
    ((ChangeStdCostItemListUI)getListUI()).parent.refresh();
  }

  protected ClientUI getEditUI(Object vo) throws ServerActionException {
    new AddChangeStdCostItemUI(((ChangeStdCostItemListUI)getListUI()).parent, false, (ChangeStdCostWorkSheetItemVO)vo).setVisible(true);
    return null;
  }

  protected boolean needRefreshAfterDelete() {
    return false;
  }

  protected boolean isDeletable() {
    return true;
  }
}
