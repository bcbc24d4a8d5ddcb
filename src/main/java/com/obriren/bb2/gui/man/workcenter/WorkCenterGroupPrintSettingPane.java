/*
 * Print dialog settings for a work center group: a group id, prefilled with the parent window's
 * group, and a language, prefilled with the client's locale. checkInputAndGetData turns the id
 * into the group stored in data, which the print generator reads, so it must succeed before
 * printing. The id text also names the output file.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterGroupVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkCenterGroupPrintSettingPane extends PrintSettingPane {
  TableLayout layout = new TableLayout();
  JLabel lbWorkCenterGroupNO = new JLabel();
  JLabel lbLanguage = new JLabel();
  JTextField txtWorkCenterGroupNO = new JTextField();
  LanguageComboBox txtLanguage = new LanguageComboBox();

  WorkCenterGroupUI parent= null;
  WorkCenterGroupVO vo = null;

  /**
   * parent.vo is read right away, so the parent must already hold a group.
   */
  public WorkCenterGroupPrintSettingPane(WorkCenterGroupUI parent) {
    super();
    this.parent = parent;
    init();
    txtWorkCenterGroupNO.setText(parent.vo.getWorkCenterGroupId());
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }
  void init(){

    this.setLayout(layout);


    lbLanguage.setText(ManufacturingUtil.getString("WorkCenterGroupPrintSettingPane.Language"));

    lbWorkCenterGroupNO.setText(ManufacturingUtil.getString("WorkCenterGroupPrintSettingPane.WorkCenterGroupID"));
    this.add(lbWorkCenterGroupNO);
    this.add(txtWorkCenterGroupNO);
    this.add(lbLanguage);
    this.add(txtLanguage);
  }


  @Override
public boolean checkInputAndGetData() throws Exception {
    ClientUtil.trimWindowTextFields(this);
    // The comparison runs after trimming and ignores case: with group "G1" open, typing " g1 "
    // reuses the parent's in-memory group with no server call.
    if (parent.vo.getWorkCenterGroupId().equalsIgnoreCase(txtWorkCenterGroupNO.getText()))
    {
      data = parent.vo;
      return true;
    }
    else
    {
      // Another id is fetched as a group, the WorkCenterGroupVO the generator prints.
      data =  ManServerActionManager.getInstance().getWorkCenterGroupById(txtWorkCenterGroupNO.getText());
      // A null result falls through to the not-found message and returns false, which keeps the
      // dialog open.
      if (data != null)  return true;
    }
    CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterGroupPrintSettingPane.workcentergroupiddoesnotexist",txtWorkCenterGroupNO.getText()));
    return false;
  }

  @Override
public String getPrintFileName() {
    // The id as typed, trimmed only if checkInputAndGetData has already run.
    return txtWorkCenterGroupNO.getText();
  }

  @Override
public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }

  @Override
public String getPrintDialogTitle() {
    return ManufacturingUtil.getString("WorkCenterGroupPrintSettingPane.WorkCenterGroupPrint");
  }
}
