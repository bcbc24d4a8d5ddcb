/*
 * A wizard page for starting balances that embeds a SetupBalanceUI, hides its right-hand buttons
 * and hands saving to it. The isExit flag is set from outside. It makes checkError report an
 * unbalanced debit and credit total once, and it is passed inverted into save.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.acc.balance.SetupBalanceUI;

import java.awt.BorderLayout;
import java.util.Vector;

public class InitBalancePane extends AbstractWizardPage {
  private SetupBalanceUI setupBalancePane = new SetupBalanceUI(true);

  private boolean isExit = false;

  public InitBalancePane() {
    centerPane.setLayout(new BorderLayout());
    centerPane.add(setupBalancePane);
    setupBalancePane.getButtonPane().getRightButtonPane().setVisible(false);
    setupBalancePane.setPaneBorder();
  }

  public Vector<String> checkError() {
    // A message is returned only when exiting with totals that do not balance. isExit is cleared,
    // so the next call returns null.
    if (isExit && !setupBalancePane.isBalance()) {
      Vector<String> errors = new Vector<String>();
      errors.add(CompanySettingsUtil.getString("InitBalancePane.ErrorNewDebitAndCreditTotal"));
      isExit = false;
      return errors;
    } else {
      return null;
    }
  }

  public Vector<String> checkWaring() {
    return null;
  }

  public String getInitStep() {
    return "SetupStartingBalance";
  }

  @Override
  public void initUIData() throws Exception {
    setupBalancePane.setMonth();
  }

  public boolean saveUIData() {
    try {
      // The second argument is !isExit, so exiting changes how save runs. A RuntimeException is
      // shown and counted as a failed save.
      return setupBalancePane.save(true, !isExit);
    } catch (RuntimeException e) {
      ClientUtil.showException(e);
      return false;
    }
  }

  @Override
  public boolean showErrorMessage() {
    return false;
  }

  @Override
  public boolean showWaringMessage() {
    // Warnings are shown even though checkWaring returns null.
    return true;
  }

  @Override
  public String getDecription() {
    return CompanySettingsUtil.getString("InitBalancePane.Decription");
  }

  public void setIsExit(boolean isExit) {
    this.isExit = isExit;
  }

  @Override
  public String getRemark() {
    return null;
  }

}
