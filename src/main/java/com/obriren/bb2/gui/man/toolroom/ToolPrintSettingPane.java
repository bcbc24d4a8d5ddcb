/*
 * Builds the print-options panel for the tool shown in a ToolUI, with a tool number field, a part
 * type combo, a language combo and check boxes for comments, multilingual descriptions, inventory,
 * vendors and manufacturers. The constructor reads the parent's current vo to fill the number and
 * type and to pre-tick the boxes for sections that hold data. The print code reads the choices
 * through the boolean getters and getSelectedLocale. checkInputAndGetData sets the inherited data
 * field either to the parent's vo or to a tool fetched from the server by the typed number and
 * chosen type.
 */
package com.obriren.bb2.gui.man.toolroom;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class ToolPrintSettingPane extends PrintSettingPane {
  TableLayout layout = new TableLayout(10, 10);
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel lbToolNO = new JLabel();
  JTextField txtToolNO = new JTextField();
  JSeparator jSeparator1 = new JSeparator();
  JSeparator jSeparator2 = new JSeparator();
  JLabel jLabel3 = new JLabel();
  JCheckBox cbMultiDescription = new JCheckBox();
  JLabel jLabel4 = new JLabel();
  JCheckBox cbVendors = new JCheckBox();
  JLabel jLabel5 = new JLabel();
  JCheckBox cbManufacturers = new JCheckBox();
  JLabel lbLanguage = new JLabel();
  LanguageComboBox txtLanguage = new LanguageComboBox();
  JLabel lnInventory = new JLabel();
  JCheckBox cbInventory = new JCheckBox();
  JLabel lbType = new JLabel();
  PartTypeComboBox cbType = new PartTypeComboBox();
  JLabel lbComments = new JLabel();
  JCheckBox cbComments = new JCheckBox();


  /**
   * Must be non-null before construction. A null parent.vo throws inside the constructor's try and
   * is shown through ClientUtil.showException, leaving the boxes unticked and the fields empty.
   */
  ToolUI parent = null;
  public ToolPrintSettingPane(ToolUI parent){
    this.parent=parent;
    try{
      init();
      // Manufacturers are pre-ticked only for a non-null, non-empty set. The other sections are
      // pre-ticked whenever ClientUtil.isNullObject reports their value as present.
      if (parent.vo.getManufacturers()!=null&&parent.vo.getManufacturers().size()>0)
      cbManufacturers.setSelected(true);
      if(!ClientUtil.isNullObject(parent.vo.getPartInventory()))
        cbInventory.setSelected(true);
       if(!ClientUtil.isNullObject(parent.vo.getComment()))
        cbComments.setSelected(true);
       if(!ClientUtil.isNullObject(parent.vo.getMultiLanguage()))
        cbMultiDescription.setSelected(true);
       if(!ClientUtil.isNullObject(parent.vo.getVendors()))
        cbVendors.setSelected(true);

      txtToolNO.setText(parent.vo.getPk().getPartNumber());
      cbType.setSelectedItem(parent.vo.getPk().getPartType());
    }catch(Exception ex){
      ClientUtil.showException(ex);
    }
     //set default language to current selected language
     txtLanguage.setSelectedLocal(ClientContext.getLocale());

  }

  /**
   * Sets each label's text from a ManufacturingUtil resource key, then adds each label directly
   * before the control it describes.
   */
  private void init(){
    lbToolNO.setText(ManufacturingUtil.getString("ToolUI.Tool"));
    txtToolNO.setEditable(true);
    jLabel1.setText(ManufacturingUtil.getString("ToolUI.Items"));
    this.setLayout(layout);
    jLabel2.setText(ManufacturingUtil.getString("ToolUI.Selection"));
    lbLanguage.setText(ManufacturingUtil.getString("ToolUI.Language"));
    jLabel3.setText(ManufacturingUtil.getString("ToolUI.Description"));

    jLabel4.setText(ManufacturingUtil.getString("ToolUI.VendorInformation"));
    jLabel5.setText(ManufacturingUtil.getString("ToolUI.ManufacturerInformation"));
    lbType.setText(ManufacturingUtil.getString("ToolUI.2Type"));
    lbComments.setText(ManufacturingUtil.getString("ToolUI.Comments"));
    lnInventory.setText(ManufacturingUtil.getString("ToolUI.Inventory"));
    this.add(jLabel1, null);
    this.add(jLabel2, null);
    this.add(jSeparator1, null);
    this.add(jSeparator2, null);
    this.add(lbToolNO, null);
    this.add(txtToolNO,null);
    this.add(lbType);
    this.add(cbType);
    this.add(lbLanguage, null);
    this.add(txtLanguage, null);
    this.add(lbComments, null);
    this.add(cbComments, null);
    this.add(jLabel3, null);
    this.add(cbMultiDescription, null);
    this.add(lnInventory);
    this.add(cbInventory);
    this.add(jLabel4,null);
    this.add(cbVendors,null);
    this.add(jLabel5,null);
    this.add(cbManufacturers,null);
  }

  public boolean isMultiDescriptionPrinted(){
    return cbMultiDescription.isSelected();
  }

  public boolean isManufacturersPrinted(){
    return cbManufacturers.isSelected();
  }

  public boolean isVendorsPrinted(){
    return cbVendors.isSelected();
  }

  public boolean isPrintComments(){
    return cbComments.isSelected();
  }

  public boolean isInventoryinformation(){
    return cbInventory.isSelected();
  }


   /**
    * Returns the raw field text, not trimmed, so surrounding spaces typed by the user stay in the
    * name.
    */
   public String getPrintFileName(){
    return txtToolNO.getText();
  }

  /**
   * Shortcut: if the parent's vo has a non-empty part number that matches the trimmed field text
   * ignoring case, the parent's vo becomes data without a server call. For example, vo number
   * "T-100" and field text " t-100 " match. Only the number is compared, not the selected type.
   */
  public boolean checkInputAndGetData()throws Exception{
    if (parent.vo!=null&&parent.vo.getPk()!=null&&!"".equalsIgnoreCase(parent.vo.getPk().getPartNumber())&&
        txtToolNO.getText().trim().equalsIgnoreCase(parent.vo.getPk().getPartNumber())){
       data=parent.vo;
       return true;
    }

    // Otherwise asks the server for the tool by the untrimmed field text and the type combo's
    // selected item. A null result shows the not-found message with the typed number and returns
    // false, which tells the caller to stop.
    data = ManServerActionManager.getInstance().getToolByPk(new PartPK(txtToolNO.getText(),cbType.getSelectedItem().toString()));
    if (data != null){
      return true;

    }else{
      CommonUI.showMessage(this,ManufacturingUtil.getString("ToolPrintSettingPane.partdoesnotexist",txtToolNO.getText()));
      return false;
    }

  }
   public Locale getSelectedLocale(){
    return txtLanguage.getSelectedLocale();
  }
   public String getPrintDialogTitle(){
    return ManufacturingUtil.getString("ToolPrintSettingPane.ToolInfomationPrintSetting");
   }
}
