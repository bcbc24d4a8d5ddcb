/*
 * Asks for one expiry date and, after checks and a confirmation, passes it to the server's batch
 * expiry update instead of showing search results. getSearchResultUI does all the work and returns
 * null on every path.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Reset expired date pane.
 *
 */
public class ResetUsersExpiredDatePane extends HomePageMultiRowSearchPane {
  public ResetUsersExpiredDatePane() {
    super(new String[] {SecurityUtil.getString("ResetUsersExpiredDatePane.ExpiredDate")}, new JComponent[] {new JDatePicker()},
            SecurityUtil.getString("ResetUsersExpiredDatePane.ResetExpiredDate"));
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    Date expireDate = ((JDatePicker) getComponent(1)).getDate();
    Date nextDate = BB2Util.getDateAfter(new Date(), 1);

    if (ClientUtil.isNullDate(SecurityUtil.getString("ResetUsersExpiredDatePane.ResetExpiredDate"),
            (JDatePicker) getComponent(1), this)) {
      return null;
    }

    // Rejects any date before nextDate and names nextDate in the message; a date equal to nextDate
    // passes.
    if (expireDate.compareTo(nextDate) < 0) {
      CommonUI.showMessage(this,
              SecurityUtil.getString("ResetUsersExpiredDatePane.ExpiredDateMustBeAfter") + " " +
              ClientUtil.getDateLocalString(nextDate));

      return null;
    }

    String message = SecurityUtil.getString("UpdateButton.WantToBatchUpdate") + " " +
                     ClientUtil.getDateLocalString(expireDate) + "?";
    int answer = CommonUI.showWarningConfirm(this, message, JOptionPane.YES_NO_OPTION);

    // Only a Yes answer sends the update; any other answer sends nothing.
    if (answer == JOptionPane.YES_OPTION) {
      SecurityServerActionManager.getInstance().batchUpdateExpiredDate(expireDate);
      CommonUI.showSuccess(this);
    }

    return null;
  }
}
