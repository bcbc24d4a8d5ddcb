/*
 * Settings pane shown before printing the chart-of-accounts template. Its only input is a language
 * combo box, preselected with the client's current locale. It also supplies the print file name,
 * the dialog title and the SetupAccountUI that TemplatePrintGenerator prints from.
 */
package com.obriren.bb2.gui.company.acc.account;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class TemplatePrintSettingPane extends PrintSettingPane {
  private JLabel lbLanguage = new JLabel();
  private LanguageComboBox txtLanguage = new LanguageComboBox();
  private SetupAccountUI parent = null;

  /**
   * Creates a new TemplatePrintSettingPane object.
   */
  public TemplatePrintSettingPane(SetupAccountUI parent) {
    super(false);
    this.parent = parent;
    init();
    // The locale is selected after init has added the combo box to the pane.
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }
  
  void init() {
    // Layout
    setLayout(new TableLayout());

    // Language
    lbLanguage.setText(EngineeringUtil.getString("EcnPrintSettingPane.Language"));
    add(lbLanguage);
    add(txtLanguage);
  }

  @Override
  public boolean checkInputAndGetData() throws Exception {
    // The only input is a combo box selection, so there is nothing to reject and printing always
    // proceeds.
    return true;
  }

  @Override
  public String getPrintFileName() {
    return "account_template";
  }

  @Override
  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  @Override
  public String getPrintDialogTitle() {
    return "Print Chart of Accounts Template";
  }
  
  public SetupAccountUI getSetupAccountUI(){
    return parent;
  }

}
