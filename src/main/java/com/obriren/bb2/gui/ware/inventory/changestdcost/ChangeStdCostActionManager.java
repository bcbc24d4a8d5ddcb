/*
 * Builds the screens for standard-cost change worksheets: the add dialog, a detail view and a
 * one-step update wizard. Each screen that shows an existing worksheet first fetches it again from
 * the server by its id, rather than reusing the list row. The static helpers show a server error
 * against the given parent component and return null, so callers must handle a null screen.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.common.ChangeStdCostWorkSheetVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractFinishAction;
import com.obriren.bb2.gui.swing.UpdateFinishAction;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.util.Vector;

public class ChangeStdCostActionManager extends AbstractActionManager {

  public ChangeStdCostActionManager(AbstractListUI ui) {
    super(ui);
  }

  protected ClientUI getAddUI() {
    return createAddUI();
  }

  protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    // The list row is used only for its id; the full worksheet is loaded fresh.
    ChangeStdCostWorkSheetVO result = AccountingServerActionManager.getInstance().getChangeStdCostWorkSheet(((ChangeStdCostWorkSheetVO)vo).getIi());
    ChangeStdCostUI ui = new ChangeStdCostUI();
    ui.setVO(result);
    return ui;
  }

  protected boolean isUpdateable() {
    // Worksheets are not edited from the list through the base manager; the update wizard is
    // reached via createUpdateUI instead.
    return false;
  }
  
  public static ClientUI createAddUI() {
    return AddUI.createAddDialog(new AddChangeStdCostPane(), WareHouseUtil.getString("ChangeStdCostActionManager.AddStdCostChangeWorksheet")); //$NON-NLS-1$
  }

  public static ClientUI createDetailUI(Component parent, Long ii) {
    try {
      ChangeStdCostWorkSheetVO vo = AccountingServerActionManager.getInstance().getChangeStdCostWorkSheet(ii);
      ChangeStdCostUI ui = new ChangeStdCostUI();
      ui.setVO(vo);
      return ui;
    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
      return null;
    }
  }

  /**
   * ii is final so the anonymous finish action can capture it.
   */
  public static ClientUI createUpdateUI(Component parent, final Long ii) {
    try {
      ChangeStdCostWorkSheetVO vo = AccountingServerActionManager.getInstance().getChangeStdCostWorkSheet(ii);
      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      steps.addElement(new UWChangeStdCostPane(vo));
      // The finish action saves the edited VO and then fetches the worksheet again by the same id,
      // so what it returns reflects the server's stored state.
      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
        public Object submitToServer() throws ServerActionException {
          AccountingServerActionManager.getInstance().updateChangeStdCostWorkSheet((ChangeStdCostWorkSheetVO) this.vo);
          return AccountingServerActionManager.getInstance().getChangeStdCostWorkSheet(ii);
        }

        public ClientUI getDetailUI() throws Exception {
          return new ChangeStdCostUI();
        }
      };
      // The worksheet id is passed as a string argument to the localized title.
      return UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ChangeStdCostActionManager.UpdateStdCostChangeWorksheet", ii + ""), steps, finishAction); //$NON-NLS-1$ //$NON-NLS-2$
    } catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
      return null;
    }
  }
}
