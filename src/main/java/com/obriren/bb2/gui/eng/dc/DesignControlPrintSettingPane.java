/*
 * Dialog pane that chooses which design control to print, the output language, and which of the
 * five document sections to include. It is built from a design control UI. The number field starts
 * with that control's number and the language starts with the client locale. Each section box
 * starts checked when the matching description has text or the matching document table on screen
 * has rows. checkInputAndGetData resolves the number to a value object and stores it in data,
 * which the print generator later reads together with the check boxes.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.common.DesignControlVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class DesignControlPrintSettingPane extends PrintSettingPane {
  JLabel jLabel3 = new JLabel();
  /**
   * The check boxes are package-private so that the print generator can read their states
   * directly.
   */
  JCheckBox cbInput = new JCheckBox();
  JLabel jLabel4 = new JLabel();
  JCheckBox cbOutput = new JCheckBox();
  JLabel jLabel5 = new JLabel();
  JCheckBox cbReview = new JCheckBox();
  JLabel jLabel6 = new JLabel();
  JCheckBox cbVerification = new JCheckBox();
  JLabel jLabel7 = new JLabel();
  JCheckBox cbValidation = new JCheckBox();


  JLabel lbDCNumber = new JLabel(EngineeringUtil.getString("DesignControlPrintSettingPane.DesignControl"));
  JTextField txtDCNumber = new JTextField();
  JLabel lbLanguage = new JLabel(EngineeringUtil.getString("DesignControlPrintSettingPane.Language"));
  LanguageComboBox txtLanguage = new LanguageComboBox();
  /**
   * Source of the default number, the loaded value object and the on-screen document tables.
   */
  DesignControlUI parent;

  public DesignControlPrintSettingPane(DesignControlUI parent) {
    this.parent = parent;
    // init runs first so that every component is laid out before the fields are filled.
    init();
    txtDCNumber.setText(parent.vo.getDesignControlNumber());
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
    // set the check box e.g input/output...
    if (!ClientUtil.isNullObject(parent.vo.getDesignInputDescription()) || !parent.tableTab.inputPane.table.getDataBox().isEmpty()) {
      cbInput.setSelected(true);
    }
    if (!ClientUtil.isNullObject(parent.vo.getDesignOutputDescription()) || !parent.tableTab.outputPane.table.getDataBox().isEmpty()) {
      cbOutput.setSelected(true);
    }
    if (!ClientUtil.isNullObject(parent.vo.getDesignReviewDescription()) || !parent.tableTab.reviewPane.table.getDataBox().isEmpty()) {
      cbReview.setSelected(true);
    }
    if (!ClientUtil.isNullObject(parent.vo.getDesignVerificationDescription()) || !parent.tableTab.verificationPane.table.getDataBox().isEmpty()) {
      cbVerification.setSelected(true);
    }
    if (!ClientUtil.isNullObject(parent.vo.getDesignValidationDescription()) || !parent.tableTab.validationPane.table.getDataBox().isEmpty()) {
      cbValidation.setSelected(true);
    }
  }

  /* Method init. Is used to lay out the print setting fields. */
  private void init() {
    // Components are added in label-then-field pairs in the order they should appear.
    setLayout(new TableLayout());

    jLabel3.setText(EngineeringUtil.getString("DesignControlPrintSettingPane.PrintInput"));
    jLabel4.setText(EngineeringUtil.getString("DesignControlPrintSettingPane.PrintOutput"));
    jLabel5.setText(EngineeringUtil.getString("DesignControlPrintSettingPane.PrintReview"));
    jLabel6.setText(EngineeringUtil.getString("DesignControlPrintSettingPane.PrintVerification"));
    jLabel7.setText(EngineeringUtil.getString("DesignControlPrintSettingPane.PrintValidation"));
    
    add(lbDCNumber);
    add(txtDCNumber);
    add(lbLanguage);
    add(txtLanguage);
    add(jLabel3, null);
    add(cbInput, null);
    add(jLabel4, null);
    add(cbOutput, null);
    add(jLabel5, null);
    add(cbReview, null);
    add(jLabel6, null);
    add(cbVerification, null);
    add(jLabel7, null);
    add(cbValidation, null);
  }

  public String getPrintFileName() {
    // Returns the field text as it stands; checkInputAndGetData trims it when that method runs.
    return txtDCNumber.getText();
  }

  public boolean checkInputAndGetData() throws Exception {
    // Trimming first lets the comparison and the lookup ignore surrounding spaces.
    ClientUtil.trimWindowTextFields(this);
    // A case-insensitive match with the parent's number reuses the already loaded value object and
    // skips the server call.
    if (parent.vo.getDesignControlNumber().equalsIgnoreCase(txtDCNumber.getText())) {
      data = parent.vo;
      return true;
    }
    // Any other number is fetched from the server; a null result means no such control.
    DesignControlVO vo = ((EngServerActionManager) EngServerActionManager.getInstance()).getDCByDcNumber(txtDCNumber.getText());
    if (vo != null) {
      data = vo;
      return true;
    } else {
      // The user is told the number does not exist, data stays as it was, and false is returned.
      CommonUI.showMessage(this, EngineeringUtil.getString("DesignControlPrintSettingPane.DCdoesnotexist", txtDCNumber.getText()));
      return false;
    }
  }

  public Locale getSelectedLocale() {
    // The locale for the printout comes from the language combo box, not from the client context.
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return EngineeringUtil.getString("DesignControlPrintSettingPane.EngineeringDesignControlPrint");
  }
}
