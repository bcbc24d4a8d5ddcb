/*
 * Validates the AddUserUI form before saving, reading its package-visible fields directly. A first
 * CheckerBuilder chain requires a user name, checks both password fields against the password rule
 * and requires the two to match. Only when the Employee type is selected does a second chain
 * require an employee ID that exists. check returns false as soon as a chain fails, otherwise
 * true.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.swing.rule.BB2PasswordChecker;
import com.obriren.bb2.gui.swing.rule.CheckerBuilder;
import com.obriren.bb2.gui.swing.rule.ExistEmployeeIDChecker;
import com.obriren.bb2.gui.swing.rule.NotEmptyChecker;
import com.obriren.bb2.gui.swing.rule.TextEqualChecker;

public class AddUserUIChecker {
    public AddUserUIChecker() {
    }

    public static boolean check(AddUserUI ui) {
        if (! (new CheckerBuilder(ui)
        .append(new NotEmptyChecker(SecurityUtil
            .getString("AddUserUIChecker.UserName"), ui.txtUserName))
        .append(new BB2PasswordChecker(SecurityUtil
            .getString("AddUserUIChecker.Password"), ui.txtPwd))
        .append(new BB2PasswordChecker(SecurityUtil
            .getString("AddUserUIChecker.Password"), ui.txtPwdConfirm))
        .append(
            new TextEqualChecker(SecurityUtil
              .getString("AddUserUIChecker.Password"), ui.txtPwd, ui.txtPwdConfirm))
        .check())) {
          return false;
        }
      // Customers skip the employee ID checks, matching add, which sends no reference ID for them.
      if (ui.rbEmployee.isSelected()) {
        if(!(new CheckerBuilder(ui)
          .append(new NotEmptyChecker(SecurityUtil.getString("AddUserUIChecker.EmployeeID"), ui.txtEmployeeID.getTextField()))
          .append(new ExistEmployeeIDChecker(SecurityUtil.getString("AddUserUIChecker.EmployeeID"), ui.txtEmployeeID.getTextField()))
          .check())){
          return false;
        }
      }

        return true;
    }
}
