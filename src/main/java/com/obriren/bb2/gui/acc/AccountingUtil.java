/*
 * Static helpers for the accounting screens: translation lookups in the AccountingAccess bundle,
 * localized chart-of-account type labels, and GL approver pickers that return the selection as a
 * string.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.swing.picker.GLApprovedByTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

public class AccountingUtil {
  public static String getString(String key) {
    return BB2Translator.getString("AccountingAccess", key);
  }

  public static String getString(String key, String arg0) {
    return BB2Translator.getString("AccountingAccess", key, arg0);
  }

  public static String getString(String key, Object[] arg) {
    return BB2Translator.getString("AccountingAccess", key, arg);
  }

   /**
    * Each non-blank type is replaced by its translation under BalanceSheetReportUI.<type>, so type
    * X becomes the text for BalanceSheetReportUI.X; null or blank entries stay in place, keeping
    * positions aligned with getAllValues.
    */
   public static String[] getAllTypeAndDescription() {
      String[] type = Constant.ChartOfAccountType.getAllValues();
      for (int i=0; i<type.length; i++) {
         if (type[i]==null || type[i].trim().isEmpty()) continue;
         type[i] = getString("BalanceSheetReportUI."+ type[i]);
      }
      return type;
  }

  public static String getStringWithColon(String key){
      return BB2Translator.getStringWithColon("AccountingAccess", key);
  }
  public static String pickGLApprovedByName(Component inRefrence,boolean multi){
      String empId;
      if(multi){
          PickerUI glaccountingUI;
          glaccountingUI = new PickerUI(ClientUtil.getWindowForComponent(inRefrence), new GLApprovedByTarget(),true);
          glaccountingUI.setVisible(true);
          // With multi set, the picker yields a list whose entries are joined with commas and no
          // spaces, so a and b give "a,b".
          ArrayList glApprovedByList=(ArrayList) glaccountingUI.getSelectedObject();
          if(ClientUtil.isNullObject(glApprovedByList))return null;
          Iterator iterator=glApprovedByList.iterator();
          empId="";
          while(iterator.hasNext()){
              empId +=(String)iterator.next()+(iterator.hasNext()?",":"");
          }
          // An empty selection list leaves empId empty, and that also returns null.
          if(empId==null||empId.equals("")){
              return null;
          }
          return  empId;

      }else{
          return pickGLApprovedByName(inRefrence);
      }
  }

  /**
   * Single-choice picker; a null or empty selection returns null, so callers get either a
   * non-empty string or null.
   */
  public static String pickGLApprovedByName(Component inRefrence){
      String empId;
      PickerUI picker = new PickerUI(ClientUtil.getWindowForComponent(inRefrence),
                new GLApprovedByTarget());
        picker.setVisible(true);
        empId =(String) picker.getSelectedObject();
        if(empId==null||empId.equals("")){
            return null;
        }
        return  empId;
  }
}
