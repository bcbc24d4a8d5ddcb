/*
 * Print-setting pane for batch printing all customer statements. It offers a language choice that
 * defaults to the client locale, plus yes/no combo boxes for AR and prepay statements, the prepay
 * one built with false. checkInputAndGetData copies the data of the owning AllCustomerStatementsUI
 * and always returns true, so no input is checked. The remaining getters give the print step its
 * locale, file name and dialog title.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

public class CustomerStatementBatchPrintSettingPane extends PrintSettingPane {
  TableLayout layout = new TableLayout();
  JLabel lbLanguage = new JLabel();
  LanguageComboBox txtLanguage = new LanguageComboBox();

  JLabel lbArStatement = new JLabel(AccountingUtil.getString("CustomerStatementPrintSettingPane.ARStatement"));
  JLabel lbPrepayStatement = new JLabel(AccountingUtil.getString("CustomerStatementPrintSettingPane.PrepayStatement"));

  YesNoComboBox txtArStatement = new YesNoComboBox();
  YesNoComboBox txtPrepayStatement = new YesNoComboBox(false);
  AllCustomerStatementsUI parent;

  /**
   * The parent is kept so that checkInputAndGetData can read its data when printing starts, not at
   * construction, which picks up any later change to that data.
   */
  public CustomerStatementBatchPrintSettingPane(AllCustomerStatementsUI statementUI) {
    super(false);
    parent = statementUI;
    init();
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }

  /**
   * Components are added in label, field order, and the layout places them in that sequence.
   */
  private void init() {
    this.setLayout(layout);
    lbLanguage.setText(AccountingUtil.getString("CustomerStatementPrintSettingPane.Language"));
    this.add(lbLanguage);
    this.add(txtLanguage);
    this.add(lbArStatement);
    this.add(txtArStatement);
    this.add(lbPrepayStatement);
    this.add(txtPrepayStatement);
  }

  public boolean checkInputAndGetData() throws Exception {
    data = parent.data;
    return true;
  }

  public String getPrintFileName() {
    return "All_Customer_Statements";
  }

  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return AccountingUtil.getString("CustomerStatementPrintSettingPane." + "CustomerStatementPrint");
  }

}
