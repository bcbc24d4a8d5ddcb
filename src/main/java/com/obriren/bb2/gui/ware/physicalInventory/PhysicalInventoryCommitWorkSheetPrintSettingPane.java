/*
 * Collects the worksheet number, the show-uncommitted-only filter and the output language for
 * printing the commit worksheet, starting from the values of the window that opened it.
 * checkInputAndGetData validates the number and then fills the inherited data field. That field is
 * either the window's loaded rows, when number and filter both match, or a fresh full fetch from
 * the server. The print generator later reads it through getData.
 */
package com.obriren.bb2.gui.ware.physicalInventory;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class PhysicalInventoryCommitWorkSheetPrintSettingPane extends PrintSettingPane{
   PhysicalInventoryCommitWorkSheetUI parent;
   TableLayout layout=new TableLayout();
   JLabel lbWorkSheetNumber=new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.WorkSheet"));
   JLabel lbLanguage=new JLabel(WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.Language"));
   JTextField txtWorkSheetNumber=new JTextField();
   LanguageComboBox txtLanguage=new LanguageComboBox();

   JLabel lbShowUnCommitOnly=new JLabel(WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.ShowUnCommitedItemOnly"));
   /**
    * Starts checked, but the constructor overwrites it with the window's current checkbox state.
    */
   JCheckBox txtShowUnCommitOnly=new JCheckBox("",true);

   public PhysicalInventoryCommitWorkSheetPrintSettingPane(PhysicalInventoryCommitWorkSheetUI parent){
       super(true);
       this.parent=parent;
       init();
       txtWorkSheetNumber.setText(""+parent.workSheetNumber);
       txtShowUnCommitOnly.setSelected(parent.txtShowUnCommitOnly.isSelected());
   }

    public int getWorkSheetNumber(){
        // new Integer throws NumberFormatException on non-numeric text.
        return new Integer(txtWorkSheetNumber.getText());
    }


   private void init(){
        this.setLayout(layout);
        add(lbWorkSheetNumber);
        add(txtWorkSheetNumber);
        add(lbShowUnCommitOnly);
        add(txtShowUnCommitOnly);
        add(lbLanguage);
         add(txtLanguage);
   }

    /**
     * The output file is named after the raw worksheet number text.
     */
    public String getPrintFileName(){
       return  txtWorkSheetNumber.getText();
   }

    public boolean checkInputAndGetData() throws Exception{
           ClientUtil.trimWindowTextFields(this);
                String ws = txtWorkSheetNumber.getText();
                // Non-numeric text throws here and propagates out of this method, which declares
                // throws Exception; only numbers below 1 get the message path.
                int workSheetNumber = new Integer(ws).intValue();
                if (workSheetNumber < 1) {
                    CommonUI.showMessage( this, WareHouseUtil.getString("PhysicalInventoryWorkSheetByCostUIPrintSettingPane.InvalidWorkSheetNumber") + " "
                            + txtWorkSheetNumber.getText());
                    txtWorkSheetNumber.setText("");
                    txtWorkSheetNumber.requestFocus();
                    return false;
                }
               // On this path the window's rows are reused when the checkbox matches the
               // filter those rows were loaded with.
               if((parent.workSheetNumber+"").equalsIgnoreCase(txtWorkSheetNumber.getText())
                       && txtShowUnCommitOnly.isSelected()==parent.showUnCommitOnly){
                 // The match is a text comparison, so "007" for worksheet 7 does not reuse the
                 // rows and goes to the server instead.
                 data=parent.vo;
                   return  true;
               }
                // Existence is checked before fetching so that an unknown worksheet gives a clear
                // message instead of an empty printout.
                boolean isExist=WarehouseServerActionManager.getInstance().isPhysicalWorkSheetExist(workSheetNumber);
                if(!isExist){
                    CommonUI.showMessage(this, WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.WorkSheet")+workSheetNumber+WareHouseUtil.getString("PhysicalInventoryHomePageCommitWorkSheet.doesnotexist"));
                       return false;
                }

             // Offset 0 and Integer.MAX_VALUE as the limit request every matching row in one call.
             data=WarehouseServerActionManager.getInstance().findCommitPhysicalInventoryListResults(workSheetNumber,txtShowUnCommitOnly.isSelected(),0,Integer.MAX_VALUE);

        return true;
    }


    public Locale getSelectedLocale(){
      return txtLanguage.getSelectedLocale();
    }

    public String getPrintDialogTitle() {
    return WareHouseUtil.getString("PhysicalInventoryWorkSheetUIPrintSettingPane.PhysicalInventoryCountPrint"); 
    }

}
