/*
 * A print-settings panel where the user picks which part drawing to print by part number, part
 * type and language, filled in from the parent drawing UI's record. The constructor lays out three
 * label and field pairs, then copies the parent's part number, type and language into them.
 * checkInputAndGetData trims the fields. If the key is unchanged, ignoring case, it reuses the
 * parent's record as data. Otherwise it builds a key from the fields plus the parent's part origin
 * and asks the server for a matching record, showing a message and returning false when none comes
 * back.
 */
package com.obriren.bb2.gui.eng.drawing;

import com.obriren.bb2.common.PartDwfPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class DwfUIPrintSettingPane extends PrintSettingPane {
  /**
   * The owning drawing UI, whose vo supplies the starting field values and the part origin, and is
   * reused as the result when the key is unchanged.
   */
  DwfDrawingUI parent;
  JLabel lbPartNO = new JLabel();
  JLabel lbType = new JLabel();
  JTextField txtPartNO = new JTextField();
  PartTypeComboBox cbType = new PartTypeComboBox();
  JLabel lbLanguage = new JLabel();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  
  public DwfUIPrintSettingPane(DwfDrawingUI parent) {
    this.parent = parent;
    this.init();
    // Filling in the parent's current record means that, if the user changes nothing,
    // checkInputAndGetData takes its shortcut and skips the server lookup.
    this.txtPartNO.setText(parent.vo.getPartNumber());
    this.cbType.setSelectedItem(parent.vo.getPartType());
    this.txtLanguage.setSelectedLocal(parent.vo.getLanguage());
  }

  private void init() {
    this.setLayout(new TableLayout());
    this.lbPartNO.setText(EngineeringUtil.getString("DwfUIPrintSettingPane.Part"));
    this.lbType.setText(EngineeringUtil.getString("DwfUIPrintSettingPane.Type"));
    this.lbLanguage.setText(EngineeringUtil.getString("DwfUIPrintSettingPane.Language"));
    // Labels and fields are added in alternating pairs: part number, then type, then language.
    this.add(this.lbPartNO, null);
    this.add(this.txtPartNO, null);
    this.add(this.lbType, null);
    this.add(this.cbType, null);
    this.add(this.lbLanguage, null);
    this.add(this.txtLanguage, null);
  }

  /**
   * The part-number text serves as the file name; it is trimmed only once checkInputAndGetData has
   * run.
   */
  public String getPrintFileName() {
    return this.txtPartNO.getText();
  }

  /**
   * Comparison is case-insensitive, so changing only letter case, e.g. "ab-1" to "AB-1" with the
   * same type and language, keeps the parent's record without asking the server.
   */
  public boolean checkInputAndGetData() throws Exception {
    //Trim all input
    ClientUtil.trimWindowTextFields(this);
    //If PK does not change, do not need check
    if(parent.vo.getPartNumber().equalsIgnoreCase(this.txtPartNO.getText())
       && this.cbType.getSelectedItem().toString().equalsIgnoreCase(parent.vo.getPartType())
       && parent.vo.getLanguage().equalsIgnoreCase(this.txtLanguage.getLanguageCode())){
      // The key is unchanged, so the parent's record is already the right one and no server round
      // trip is needed.
      this.data = parent.vo;
      return true;
    }
    //Assemble pk
    PartDwfPK pk = new PartDwfPK();
    pk.setLanguage(this.txtLanguage.getLanguageCode());
    // Part origin has no field on this pane, so it always comes from the parent's record.
    pk.setPartFrom(parent.vo.getPartFrom());
    pk.setPartType(this.cbType.getSelectedItem().toString());
    pk.setPartNumber(this.txtPartNO.getText());
    //Check DWF exists or not
    this.data = EngServerActionManager.getInstance().getPartDwfWithPartInfoResult(pk);
    // A null result means the server found no record for this key; data stays null in that case.
    if(data != null)
      return true;
    else{
      // The message joins localized text with the raw part number and language code so the user
      // can see which combination has no drawing.
      CommonUI.showMessage(this, EngineeringUtil.getString("DwfUIPrintSettingPane.Part") + this.txtPartNO.getText() + EngineeringUtil.getString("DwfUIPrintSettingPane.with") + " " + this.txtLanguage.getLanguageCode() + "  " + EngineeringUtil.getString("DwfUIPrintSettingPane.hasnoDwf"));
      return false;
    }
  }

  /**
   * Comes straight from the language combo, whether or not the input check has run.
   */
  public Locale getSelectedLocale() {
    return this.txtLanguage.getSelectedLocale();
  }

  public String getPrintDialogTitle() {
    return EngineeringUtil.getString("DwfUIPrintSettingPane.DwfPrint");
  }
}
