/*
 * Builds the print-options panel for one employee record and, before printing, works out which
 * record to print. The constructor takes either an employee card or an employee home value object.
 * For a home object only the ID and language rows stay visible, while a card also shows the
 * home-info, training-record and experience check boxes. checkInputAndGetData fills the inherited
 * data field: it reuses the given object when the ID is unchanged and asks the HR server
 * otherwise. The getters hand the ID, the language and the check-box choices to the print flow.
 */
package com.obriren.bb2.gui.hr;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.common.EmployeeHomeVO;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class EmployeePrintSettingPane
    extends PrintSettingPane {
  TableLayout layout = new TableLayout(30, 20);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JSeparator jSeparator1 = new JSeparator();
  JSeparator jSeparator2 = new JSeparator();
  JLabel jLabel3 = new JLabel();
  JCheckBox cbHomeInfo = new JCheckBox();
  JCheckBox cbWorkExperience = new JCheckBox();
  JLabel lbWorkExperience = new JLabel(HumanResourceUtil.getString(
      "EmployeeUITrainingRecordPane.WorkExperience"));
  JCheckBox cbEducationExperience = new JCheckBox();
  JLabel lbEducationExperience = new JLabel(HumanResourceUtil.getString(
      "EmployeeUITrainingRecordPane.EducationExperience"));
  JCheckBox cbTraining = new JCheckBox();
  JLabel lbTraining = new JLabel(HumanResourceUtil.getString(
      "EmployeeUITrainingRecordPane.Training"));
  JLabel jLabel4 = new JLabel();
  JCheckBox cbTrainingRecord = new JCheckBox();
  JPanel parent = null;
  JLabel jLabel5 = new JLabel();
  VO vo = null;
  JLabel lbLanguage = new JLabel();
  JLabel lbExpenseStatementNumber = new JLabel();
  JTextField txtemployeeNO = new DisplayTextField();
  LanguageComboBox txtLanguage = new LanguageComboBox();

  /**
   * If init throws, the error is shown to the user and the language box is set to the client's
   * current locale, so no exception leaves the constructor.
   */
  public EmployeePrintSettingPane(JPanel parent, boolean showTrain, VO vo) {
    this.parent = parent;
    this.vo = vo;
    try {
      init(showTrain);
    }
    catch (Exception ex) {
      ClientUtil.showException(ex);
      txtLanguage.setSelectedLocal(ClientContext.getLocale());
    }
  }

  private void init(boolean showTrain) {
    jLabel1.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.Items"));
    this.setLayout(layout);
    jLabel5.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.EmployeeID"));
    jLabel2.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.Selection"));
    lbLanguage.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.Language"));
    jLabel3.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.HomeInformation"));
    jLabel4.setText(HumanResourceUtil.getString(
        "EmployeePrintSettingPane.TrainingRecord"));
    cbHomeInfo.setText("");
    cbTrainingRecord.setText("");

    // The value object must be an EmployeeCardVO or an EmployeeHomeVO: any other type fails the
    // cast in the else branch, and a null one fails when getId is called there.
    if (vo instanceof EmployeeCardVO) {
      txtemployeeNO.setText( ( (EmployeeCardVO) this.vo).getId());
    }
    else {
      txtemployeeNO.setText( ( (EmployeeHomeVO) this.vo).getId());
      // Home records have no home-info, training or experience sections, so those labels and boxes
      // are hidden; they are still added below, only invisible.
      jLabel3.setVisible(false);
      cbHomeInfo.setVisible(false);
      jLabel4.setVisible(false);
      cbTrainingRecord.setVisible(false);
      lbWorkExperience.setVisible(false);
      cbWorkExperience.setVisible(false);
      lbEducationExperience.setVisible(false);
      cbEducationExperience.setVisible(false);
      lbTraining.setVisible(false);
      cbTraining.setVisible(false);
    }

    add(jLabel1, null);
    add(jLabel2, null);
    add(jSeparator1, null);
    add(jSeparator2, null);

    add(jLabel5);
    add(txtemployeeNO);
    add(lbLanguage);
    add(txtLanguage);
    add(jLabel3, null);
    add(cbHomeInfo, null);
    add(jLabel4, null);
    add(cbTrainingRecord, null);
    add(lbWorkExperience, null);
    add(cbWorkExperience, null);
    add(lbEducationExperience, null);
    add(cbEducationExperience, null);
    add(lbTraining, null);
    add(cbTraining, null);
  }

  public boolean isHomeInfoPrinted() {
    return cbHomeInfo.isSelected();
  }

  public boolean isTrainingRecordPrinted() {
    return cbTrainingRecord.isSelected();
  }

  /**
   * This is the employee ID as currently typed, which may differ from the value object's ID if the
   * user edited it.
   */
  public String getPrintFileName() {
    return txtemployeeNO.getText();
  }

  /**
   * Returns true with data set, or false after telling the user the ID was not found. The typed ID
   * is compared case-insensitively with the value object's own ID. With ID E001, typing e001
   * reuses the object without a server call, while typing E002 fetches that record from the HR
   * server, as a card or a home record to match the kind of object given.
   */
  public boolean checkInputAndGetData() throws Exception {
    // Trimming first keeps stray spaces from making a matching ID look different.
    ClientUtil.trimWindowTextFields(this);
    boolean isEmployeeCard = vo instanceof EmployeeCardVO;
    String id = isEmployeeCard ? ( (EmployeeCardVO) vo).getId() : ( (
        EmployeeHomeVO) vo).getId();
    if (id.equalsIgnoreCase(txtemployeeNO.getText())) {
      this.data = vo;
      return true;
    }

    if (isEmployeeCard) {
      this.data = HRServerActionManager.getInstance().getEmployeeCardById(
          txtemployeeNO.getText());
    }
    else {
      this.data = HRServerActionManager.getInstance().getEmployeeHomeByPk(
          txtemployeeNO.getText());
    }
    if (this.data != null) {
      return true;
    }

    CommonUI.showMessage(this,
                         HumanResourceUtil.getString(
                             "EmployeePrintSettingPane.ID") +
                         txtemployeeNO.getText() +
                         HumanResourceUtil.getString(
                             "EmployeePrintSettingPane.doesnotexist"));
    return false;
  }

  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return HumanResourceUtil.getString(
        "EmployeePrintSettingPane.EmployeePrint");
  }

}
