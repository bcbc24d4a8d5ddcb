/*
 * Collects the number and language for printing an engineering change and resolves the record to
 * print. It starts with the owning screen's number and the client locale; checkInputAndGetData
 * trims the text fields, reuses the owning screen's record when the number matches ignoring case,
 * and otherwise fetches it by number from the server, showing a message if none exists. The
 * resolved record stays in data, which the print generator reads. The help key picks the ECN or
 * MECN topic by the number's first letter.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * <p>Title: EcnPrintSettingPane</p>
 * <p>Description: Setting option for print ECN</p>
 */

public class EcnPrintSettingPane
    extends PrintSettingPane implements HelpTarget {
  TableLayout layout = new TableLayout();
  JLabel lbEcnNumber = new JLabel();
  JTextField txtEcnNumber = new JTextField();
  JLabel lbLanguage = new JLabel();
  com.obriren.bb2.gui.base.LanguageComboBox txtLanguage = new
      LanguageComboBox();
      /**
       * Owning screen; its vo gives the default number, the help key and the shortcut that skips
       * the server lookup.
       */
      EcnUI parent = null;

  public EcnPrintSettingPane(EcnUI parent) {
    super();
    this.parent = parent;
    jinit();
    txtEcnNumber.setText(parent.vo.getEngineeringChangeNumber());
    txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }

  public String getHelpKey() {
      // Example: "e-100" becomes "E-100" and gets the ECN topic; "M7", or an empty number, gets
      // the MECN topic.
      if (parent.vo.getEngineeringChangeNumber().toUpperCase().startsWith("E")) {
          return "EcnPrintSettingPane";
      }
      else {
          return "MecnPrintSettingPane";
      }
  }

  void jinit(){
    this.setLayout(layout);
    lbLanguage.setText(EngineeringUtil.getString("EcnPrintSettingPane.Language"));
    lbEcnNumber.setText(EngineeringUtil.getString("EcnPrintSettingPane.ECN"));
    this.add(lbEcnNumber);
    this.add(txtEcnNumber);
    this.add(lbLanguage);
    this.add(txtLanguage);
  }

  public boolean checkInputAndGetData() throws Exception{
    // Trimming comes first so the comparison and the server lookup use the number without
    // surrounding spaces.
    ClientUtil.trimWindowTextFields(this);
    // Example: the screen holds "E100" and the user types "e100", so the loaded record is reused
    // with no server call.
    if (parent.vo.getEngineeringChangeNumber().equalsIgnoreCase(txtEcnNumber.getText())){
      data = parent.vo;
      return true;
    }
    data = EngServerActionManager.getInstance().getEngineeringChangeById(txtEcnNumber.getText());
    // A null result means no change has that number: a message is shown and false is returned.
    if (data==null){
      CommonUI.showMessage(this,EngineeringUtil.getString("EcnPrintSettingPane.ECNdoesnotExist",txtEcnNumber.getText()));
      return false;
    }
    return true;
  }

  public String getPrintFileName() {
    // The file name is the typed number, trimmed once the check has run.
    return this.txtEcnNumber.getText();
  }
  public Locale getSelectedLocale(){
    // Starts at the client locale set in the constructor.
    return txtLanguage.getSelectedLocale();
  }
  public String getPrintDialogTitle(){
    return EngineeringUtil.getString("EcnPrintSettingPane.EngineeringChangeNoticePrint");
  }

}
