/*
 * Print settings for the work-order cost report: a depth from 1 to 10 and an output language.
 * WorkOrderCostPrintGenerator reads the depth through getLevel, and the base pane uses the title,
 * file name and locale given here.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class WorkOrderCostPrintSettingPane extends PrintSettingPane {

  /**
   * The cost screen being printed; the generator reads its table and issue list through this
   * field.
   */
  WorkOrderCostUI ui = null;
  
  LanguageComboBox cbLanguage = new LanguageComboBox();

  /**
   * Fixed depth choices from 1 to 10.
   */
  JComboBox cbLevel = new JComboBox(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" });
  
  public WorkOrderCostPrintSettingPane(WorkOrderCostUI ui) {
    super(true, true, true);
    this.ui = ui;
    init();
  }

  private void init() {
    this.setLayout(new TableLayout());
    add(new JLabel(WorkOrderUtil.getString("WorkOrderCostPrintSettingPane.Level")));
    add(cbLevel);

    add(new JLabel(EngineeringUtil.getString("BomActionManager.Language")));
    add(cbLanguage);
  }
  
  /**
   * Falls back to 1 when the selection is blank or not all digits; selecting "4" returns 4.
   */
  public int getLevel() {
    String select = cbLevel.getSelectedItem().toString();
    select = (select == null || select.trim().equals("")) ? "1" : select;
    if (!select.matches("[0-9]{1,}")) {
      select = "1";
    }
    return Integer.parseInt(select);
  }

  @Override
  public boolean checkInputAndGetData() throws Exception {
    // This pane has no input to validate, so it always accepts.
    return true;
  }

  @Override
  public String getPrintDialogTitle() {
    return WorkOrderUtil.getString("WorkOrderCostPrintSettingPane.PrintWorkOrderCost");
  }

  @Override
  public String getPrintFileName() {
    // Fixed base name used for the output file.
    return "WorkOrderCost";
  }

  @Override
  public Locale getSelectedLocale() {
    return cbLanguage.getLocale();
  }
}
