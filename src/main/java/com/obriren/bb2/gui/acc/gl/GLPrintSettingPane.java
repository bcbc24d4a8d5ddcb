/*
 * Builds the print options dialog for one general-ledger entry opened in a GLDetailUI. It has two
 * layouts. The China-account layout loads the entry's category and offers an account manager, a
 * print title and a foreign-currency option. The other layout lets the user type a transaction
 * number to print. Both layouts end with a language selector. checkInputAndGetData resolves what
 * to print into the inherited data field, and the title, file name and locale getters feed the
 * print step.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GLPrintSettingPane extends PrintSettingPane {

  private LanguageComboBox txtLang;

  private JTextField txtTransNum = new JTextField();

  private GLDetailUI parent;

  /**
   * Chooses the layout and naming scheme; it is fixed at construction.
   */
  boolean chinaAccount = false;

  /**
   * In China-account mode this field and txtSequence are filled but never added to the panel. They
   * only supply the dialog title and file name.
   */
  JTextField txtGLCategory = new JTextField();
  NumberTextField txtSequence = new NumberTextField();
  YesNoComboBox cbPreformattedPrint = new YesNoComboBox();
  NumberTextField txtLineOfPage = new NumberTextField(5);
  NumberTextField txtLeftMargin = new NumberTextField();
  NumberTextField txtRightMargin = new NumberTextField();
  JTextField txtAccountManager = new JTextField();
  JTextField txtPrintTitle = new JTextField();
  JCheckBox cbLocalCurreny = new JCheckBox();
  JCheckBox cbPrintForeignCurrency = new JCheckBox();

  /**
   * Stays null in the other layout, or when the server lookup fails.
   */
  GeneralLedgerCategoryVO glCategoryVO = null;

  public GLPrintSettingPane(GLDetailUI detailUI) {
    this(detailUI , false);
 
  }

  /**
   * The detail UI's vo must be set before construction, because the transaction number and, in
   * China-account mode, the category and sequence are read from it here.
   */
  public GLPrintSettingPane(GLDetailUI detailUI, boolean chinaAccount) {
    super(true);
    this.chinaAccount = chinaAccount;
    this.setLayout(new BorderLayout());
    parent = detailUI;

    JPanel panel = new JPanel();
    panel.setLayout(new TableLayout(5, 10));
    this.add(panel, BorderLayout.CENTER);

    // Prefilled in both modes, so in China-account mode, where the field is hidden, the number
    // always matches the current entry.
    txtTransNum.setText(parent.vo.getTransactionNumber());

    if (chinaAccount) {
      try {
        // A server failure is shown to the user and construction carries on with no category,
        // leaving the print title empty.
        this.glCategoryVO = AccountingServerActionManager.getInstance().getGLCategoryById(parent.vo.getGlCategory());
      } catch (ServerActionException e) {
        ClientUtil.showException(e);
      }

      panel.add(new JLabel(AccountingUtil.getString("GLPrintSettingPane.AccountManager")));
      panel.add(txtAccountManager);

      panel.add(new JLabel(AccountingUtil.getString("GLPrintSettingPane.GLPrintTitle")));
      panel.add(txtPrintTitle);


      panel.add(new JLabel(AccountingUtil.getString("GLPrintSettingPane.PrintForeignCurrency")));
      panel.add(cbPrintForeignCurrency);


      if (this.glCategoryVO != null) {
        // Defaults the editable print title to the category's name.
        this.txtPrintTitle.setText(glCategoryVO.getName());
      }

      this.txtGLCategory.setText(parent.vo.getGlCategory());
      this.txtSequence.setText(ClientUtil.getNumberString(parent.vo.
        getCategorySequence()));

    } else {
      JLabel transactionNumberLabel = new JLabel();
      transactionNumberLabel.setText(AccountingUtil.getString(
          "GLPrintSettingPane.TransactionNumber"));
      panel.add(transactionNumberLabel);
      txtTransNum.setColumns(15);

      panel.add(txtTransNum);

    }

    // Added after the mode-specific fields so the language row always comes last.
    JLabel languageLabel = new JLabel();
    languageLabel.setText(AccountingUtil.getString(
        "GLPrintSettingPane.Language"));
    panel.add(languageLabel);
    txtLang = new LanguageComboBox();
    panel.add(txtLang);

  }


  /**
   * Text fields are processed by trimWindowTextFields before the number is read. A number equal to
   * the open entry's, ignoring case, reuses parent.vo with no server call.
   */
  public boolean checkInputAndGetData() throws Exception {
    com.obriren.bb2.gui.ClientUtil.trimWindowTextFields(this);
    if (parent.vo != null && parent.vo.getTransactionNumber().equalsIgnoreCase(
        txtTransNum.getText())) {
      data = parent.vo;
      return true;
    }
    // Any other number is looked up through getGeneralLedgerByPk. A null result shows a "does not
    // exist" message and keeps the dialog open.
    data = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(
        txtTransNum.getText());
    if (data != null) {
      return true;
    } else {
      CommonUI.showMessage(this, AccountingUtil.getString(
          "APPrintSettingPane.GLdoesnotexist", txtTransNum.getText()));
      return false;
    }
  }

  /**
   * In China-account mode the title is the category text directly followed by the sequence text,
   * so category "JV" and sequence "12" give "JV12". Otherwise it is the typed transaction number.
   * getPrintFileName applies the same rule.
   */
  public String getPrintDialogTitle() {
    if (chinaAccount) {
      return this.txtGLCategory.getText() + this.txtSequence.getText();
    }
    return txtTransNum.getText();
  }

  public String getPrintFileName() {
    if (chinaAccount) {
      return this.txtGLCategory.getText() + this.txtSequence.getText();
    }
    return txtTransNum.getText();
  }


  public Locale getSelectedLocale() {
    return txtLang.getSelectedLocale();
  }


}
