/*
 * Backs the AP check list screen with its row actions: opening a check's detail, jumping to the
 * check run a check belongs to, and showing the vendor's address. The two listeners built in the
 * constructor each act on the single selected row, whose last cell holds the
 * AccountPayableCheckVO. getDetailUI and the static showCheckUI both reload the check from the
 * accounting server by check number before filling an APaccountCheckDetailUI. isAddable and
 * isUpdateable both return false, although getAddUI still builds a single-check dialog.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.common.AccountPayableCheckVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class APCashierActionManager extends AbstractActionManager {
  private ActionListener checkRunAction = null;
  private ActionListener idAction = null;

  @Override
  protected boolean isUpdateable() {
    return false;
  }

  public APCashierActionManager(final APCheckListUI ui) {
    super(ui);

    // Acts only when exactly one row is selected; with no selection or several rows the click does
    // nothing.
    checkRunAction = new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent e) {
        if (ui.getTable().getSelectedRowCount() == 1) {
          final Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);

          // The row's last element is cast to the check VO, so the table model must keep the
          // AccountPayableCheckVO in the final position of each row.
          final Object o = currentRow.get(currentRow.size() - 1);

          final AccountPayableCheckVO info = (AccountPayableCheckVO) o;

          // The match ignores case, so a run number such as check_run_7 opens the run; any other
          // value shows a message that repeats the number.
          if (info.getCheckRunNumber().toUpperCase().startsWith("CHECK_RUN")) {
            final ClientUI window  = APCheckRunActionManager.createAPCheckRun(ui, info.getCheckRunNumber());

            // createAPCheckRun can yield null, in which case no tab is opened.
            if (window != null) {
              MainUI.getInstance().showTab(window);
            }
          } else {
            CommonUI.showMessage(ui, info.getCheckRunNumber() + "  " + AccountingUtil.getString("APCashierActionManager.isnotaCHECKRUN"));
          }
        }
      }
    };

    // Uses the same single-row rule and row layout as the check-run listener, but passes the row's
    // vendor id to the address view.
    idAction = new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        if (ui.getTable().getSelectedRowCount() == 1) {
          final Vector currentRow = (Vector) getListUI().getTable().getTableModel().getSelectedRows().get(0);
          final Object o = currentRow.get(currentRow.size() - 1);
          final AccountPayableCheckVO info = (AccountPayableCheckVO) o;

          CVAddressActionManager.showCustomerVendorAddress(ui, info.getVendorId(), false);
        }
      }
    };
  }

  /**
   * Only the row VO's check number is used; the full check is fetched again from the server. If
   * that call throws, the error is shown and the original row VO is used instead; if the server
   * returns null, no detail UI is returned.
   */
  @Override
  protected ClientUI getDetailUI(final Object vo) {
    final APaccountCheckDetailUI ui = new APaccountCheckDetailUI();
    AccountPayableCheckVO APvo = (AccountPayableCheckVO)vo;
    try {
       APvo = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(APvo.getCheckNumber());
    }catch (final Exception e) {
      ClientUtil.showException(e);
    }
    
    if (APvo != null) {
      ui.setVO(APvo);
      return ui;
    }

    return null;
  }

  @Override
  protected ClientUI getAddUI() {
    final AddUI dlg = AddUI.createAddDialog(new APCashierAddSingleCheckPane(), AccountingUtil.getString("APCashierActionManager.AddSingleCheck"));

    return dlg;
  }

  public ActionListener getCheckRunAction() {
    return checkRunAction;
  }

  public ActionListener getIdAction() {
    return idAction;
  }

  @Override
  protected boolean isAddable() {
    return false;
  }

  /**
   * Opens a check in a new main-window tab by check number; a missing check shows the no-data
   * notice and any failure is reported against parent.
   */
  public static void showCheckUI(final Component parent, final String checkNumber) {
    try {
      final AccountPayableCheckVO vo = AccountingServerActionManager.getInstance().getAccountPayableCheckByCheckNo(checkNumber);

      if (vo == null) {
        CommonUI.showNoData(parent);
        return;
      }

      final APaccountCheckDetailUI ui = new APaccountCheckDetailUI();

      ui.setVO(vo);
      MainUI.getInstance().showTab(ui);
    }
    catch (Exception e) {
      ClientUtil.showException(parent, e);
    }
  }
}
