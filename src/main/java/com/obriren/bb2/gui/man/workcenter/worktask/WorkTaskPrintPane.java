/*
 * Settings pane for printing a work task list: it shows labels and a language chooser, and takes
 * the print dialog title and file name from the work center ID of the list's agent.
 */
package com.obriren.bb2.gui.man.workcenter.worktask;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.cs.CustomerServiceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class WorkTaskPrintPane extends PrintSettingPane {
  WorkTaskListUI listUI;
  TableLayout layout = new TableLayout();
  JLabel lbFeedBackNumber = new JLabel();
  JLabel lbLanguage = new JLabel();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  
  public WorkTaskPrintPane(WorkTaskListUI listUI) {
    this.listUI = listUI;
  }
  
  public void init() {
    this.setLayout(layout);
    lbLanguage.setText(CustomerServiceUtil.getString(
        "WorkTaskPrintPane.Language"));
    
    lbFeedBackNumber.setText(CustomerServiceUtil.getString(
        "WorkTaskPrintPane.Feedback"));
    
    add(lbFeedBackNumber);
    add(lbLanguage);
    add(txtLanguage);
    // Defaults the language to the client's current locale; getSelectedLocale returns whatever is
    // chosen later.
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
    
    
  }
  
  /**
   * Trims the pane's text fields and always accepts the input.
   */
  public boolean checkInputAndGetData() throws Exception {
    ClientUtil.trimWindowTextFields(this);
    
    return true;
  }
  
  /**
   * Both the dialog title and the file name are the work center ID of the list view's agent.
   */
  public String getPrintDialogTitle() {
    return listUI.getVO().getWcID();
  }
  
  public String getPrintFileName() {
    
    return listUI.getVO().getWcID();
  }
  
  public Locale getSelectedLocale() {
    return txtLanguage.getSelectedLocale();
  }
}
