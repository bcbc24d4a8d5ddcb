/*
 * Runs the approval GL search. It first checks the user's approve permission on the server, then
 * reads a month and an origin text. It then fetches the entries that need approval through a
 * DetailThread bound to an ApprovalGeneralLedgerUI. The thread returns an array of the list, the
 * month and the origin, or null when nothing matches, and the method returns null on every path.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 *
 * HomePageSearchPane that used to search approval GL data
 *
 */
public class GLHomepageApprovalGeneralLedgerPane
    extends HomePageMultiRowSearchPane {

  public GLHomepageApprovalGeneralLedgerPane() {
    // The month combo starts at ClientUtil.getFirstOpenMonth() with true as its second argument;
    // the origin is a free-text field.
    super(new String[] {
          AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Month"),
          AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.Origin")},
          new JComponent[] {
          new GLMonthComboBox(ClientUtil.getFirstOpenMonth(),true),
          new JTextField()},
          AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.ApprovalGL"));
  }

  /**
   *
   * @return ClientUI it is  ApprovalGeneralLedgerUI
   * @throws ServerActionException
   */
  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {

    // If the permission call fails, the exception is shown and exist stays false, so the
    // no-permission message below is shown too.
    boolean exist = false;
    try {
      exist = AccountingServerActionManager.getInstance().isCurrentUserHasApproveGLPermission();
    }catch (ServerActionException ex) {
      ClientUtil.showException(ex);
    }
    if (!exist) {
      CommonUI.
          showMessage(this,
                      AccountingUtil.getString("GLHomepageApprovalGeneralLedgerPane.noPermissionToApproveGL"));
      return null;
    }

    //get Parameters
    GLMonthComboBox cbFromDate = (GLMonthComboBox) getInputComponent(0);
    final JTextField txtOriginal = (JTextField) getInputComponent(1);
    final String monthYear = (String) cbFromDate.getSelectedItem();
    // Origin is trimmed, so blank input becomes an empty string; both values are kept as finals
    // for the thread.
    final String origin = txtOriginal.getText().trim();

    new DetailThread(this, new ApprovalGeneralLedgerUI()){
      public Object queryFromServer() throws
          ServerActionException {
         Collection glList = AccountingServerActionManager.getInstance().
             getNeedtoApproveGL(monthYear, origin);
          // A null or empty list returns null; otherwise element 0 is the list, 1 the month and 2
          // the origin.
          if (glList == null || glList.isEmpty()) {
            return null;
          }
          Object[] obj = new Object[] {
              glList,monthYear,origin
          };
          return obj;
          
      }
    }.execute();
    return null;
  }
}
