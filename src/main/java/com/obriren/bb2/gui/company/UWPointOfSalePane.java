/*
 * Edits point-of-sale settings as an update step. setVO copies a PointOfSaleVO's print amount, pay
 * method, per-day difference account and customer ID into four fields. beforeLeave validates those
 * fields and writes them back into the same object it stored, so setVO must be called before
 * beforeLeave. A leave that passes every check also clears the cache on
 * CompanySettingServerActionManager.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.AccountPickPane;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWPointOfSalePane extends UpdateStepPane {

  private JPanel centerPane = new JPanel(new TableLayout());
  private JTextField txtPrintAmount = new JTextField();
  private JTextField txtPayMethod = new JTextField();
  private AccountPickPane txtPerDayDiffAccount = new AccountPickPane();
  private AddressBrowserPickPane txtCustomerID = new AddressBrowserPickPane();

  /**
   * Stays null until setVO runs; beforeLeave then updates this same object in place.
   */
  private PointOfSaleVO vo = null;

  public UWPointOfSalePane() {
    super();
    init();
    ClientUtil.setupWindow(this);
  }

  private void init() {
    centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), null);
    centerPane.add(txtPrintAmount, null);
    centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PayMethod")), null);
    centerPane.add(txtPayMethod, null);
    centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")), null);
    centerPane.add(txtPerDayDiffAccount, null);
    centerPane.add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")), null);
    centerPane.add(txtCustomerID, null);
    centerPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    this.setLayout(new BorderLayout());
    this.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.UpdatePosSetting"));
    this.add(centerPane, BorderLayout.CENTER);
  }

  public void setVO(PointOfSaleVO vo) {
    this.vo = vo;
    // Concatenating with an empty string turns the print amount into text, so an amount of 5 shows
    // as "5".
    this.txtPrintAmount.setText(vo.getPrintAmount() + "");
    this.txtPayMethod.setText(vo.getPayMethod());
    this.txtPerDayDiffAccount.setText(vo.getPerDayDiffAccount());
    this.txtCustomerID.setText(vo.getCustomerID());
  }

  @Override
  public boolean beforeLeave() {
    // Each label, with its trailing colon removed, names the field in the message shown. The print
    // amount must be an integer, and the account and customer ID must not be empty. The pay method
    // is not checked. The first failure returns false and stops the leave.
    if (!ClientUtil.isInteger(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.PrintAmount")), this.txtPrintAmount,
            this))
      return false;
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.PerDayDiffAccount")),
            this.txtPerDayDiffAccount.getTextField(), this))
      return false;
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("PointOfSaleUI.CustomerID")),
            this.txtCustomerID.getTextField(), this))
      return false;
    // Parsing here relies on the integer check above. Nothing is written until all three checks
    // pass, so a rejected leave leaves the object unchanged.
    vo.setPrintAmount(Integer.valueOf(this.txtPrintAmount.getText()));
    vo.setPayMethod(this.txtPayMethod.getText());
    vo.setPerDayDiffAccount(this.txtPerDayDiffAccount.getText());
    vo.setCustomerID(this.txtCustomerID.getText());
    // The company-setting cache is cleared only after the object holds the new values and the
    // leave is about to succeed.
    CompanySettingServerActionManager.clearCache();
    return true;
  }

}
