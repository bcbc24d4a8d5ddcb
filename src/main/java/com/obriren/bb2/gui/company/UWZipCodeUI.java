/*
 * Edits a zip code record as an update step. The constructor fills a display-only ID field and an
 * editable name field from the ZipCodeVO and marks both labels as required. beforeLeave rejects
 * either field when empty and then copies both back into the same object. Cancelling needs a YES
 * answer to the warning dialog.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.ZipCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWZipCodeUI extends JPanel implements UpdateStep {

  JLabel lbZipId = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipID"));

  JLabel lbZipName = new JLabel(CompanySettingsUtil.getString("AddZipCodePane.ZipName"));

  JTextField txtZipId = new DisplayTextField();

  JTextField txtZipName = new JTextField();

  TableLayout mainLayout = new TableLayout(10, 0);

  ZipCodeVO vo;

  public UWZipCodeUI(ZipCodeVO vo) {
    super();

    this.vo = vo;

    this.setLayout(mainLayout);

    this.add(lbZipId);
    this.add(txtZipId);
    this.add(lbZipName);
    this.add(txtZipName);

    // set values to components
    txtZipId.setText(vo.getZipId());
    txtZipName.setText(vo.getZipName());

    ClientUtil.setRequisiteLabel(lbZipId);
    ClientUtil.setRequisiteLabel(lbZipName);

  }

  public boolean beforeLeave() {
    // The ID is checked even though it is a display field, so an object arriving with an empty ID
    // blocks the leave until the step is cancelled.
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipID")), txtZipId, this)) { return false; }
    if (ClientUtil.isNullString(StringUtil.removeLastColon(CompanySettingsUtil.getString("AddZipCodePane.ZipName")), txtZipName, this)) { return false; }
    // Both values are written only after both checks pass, so a failed leave changes nothing in
    // the object.
    vo.setZipId(txtZipId.getText());
    vo.setZipName(txtZipName.getText());
    return true;
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  public void afterActive() {
  }

  public boolean beforeCancel() {
    // Only YES confirms the cancel; any other answer keeps the step open.
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    } else {
      return false;
    }
  }

  public boolean beforeFinish() {
    return true;
  }

}
