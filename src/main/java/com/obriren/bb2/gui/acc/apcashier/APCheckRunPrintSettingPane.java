/*
 * Print settings form for a check run. It holds a run number field pre-filled from the detail
 * window's vo and a language picker pre-set to the client locale. checkInputAndGetData resolves
 * the number to a run and stores it in data, which APCheckRunPrintGenerator then reads. It reuses
 * the detail window's vo when the number matches ignoring case and otherwise fetches the run from
 * the server. The typed number also names the print file.
 */
package com.obriren.bb2.gui.acc.apcashier;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class APCheckRunPrintSettingPane extends PrintSettingPane
{
  TableLayout layout = new TableLayout();
  JLabel lbAPNumber = new JLabel();
  JLabel lbLanguage = new JLabel();

  JTextField txtAPNumber = new JTextField(); 
  LanguageComboBox txtLanguage = new LanguageComboBox();
  APCheckRunDetailUI  parent;
  public APCheckRunPrintSettingPane( APCheckRunDetailUI  parent)
  {
	 this.parent=parent;
     this.setLayout(layout);
     lbAPNumber.setText(AccountingUtil.getString("APCheckRunPrintSettingPane.AP"));
      
     lbLanguage.setText(AccountingUtil.getString("APCheckRunPrintSettingPane.Language"));

     this.add(lbAPNumber);
     this.add(txtAPNumber);
     this.add(lbLanguage);
     this.add(txtLanguage);
     
     // Reads parent.vo directly, so the detail window must already hold a run.
     txtAPNumber.setText(parent.vo.getCheckRunNumber());
     txtLanguage.setSelectedLocal(ClientContext.getLocale());
  }

  @Override
  public String getPrintFileName()
  {
    return txtAPNumber.getText();
  }

  @Override
  public boolean checkInputAndGetData() throws Exception
  { 
    // Trims first so that surrounding spaces affect neither the match nor the server lookup.
    ClientUtil.trimWindowTextFields(this);
    
    if(parent.vo.getCheckRunNumber().equalsIgnoreCase(txtAPNumber.getText())){
    	data = parent.vo;
    	return true;
    }else{
    	// An unknown number shows a message naming it and returns false, leaving data null.
    	data = AccountingServerActionManager.getInstance().getAccountPayableCheckRunByPk(txtAPNumber.getText());
    	   if(data!=null){
    	    	return true; 
    	    }else{
    	     CommonUI.showMessage(this,AccountingUtil.getString("AddCheckRunNumberMakePaymentUI.CheckRun")+"  " + txtAPNumber.getText()+" "+AccountingUtil.getString("APCheckRunPrintSettingPane.doesnotexist"));
    	     return false;
    	    }
    }
   
  }  
  
  @Override
  public Locale getSelectedLocale()
  {
    return txtLanguage.getSelectedLocale();
  }
  
   
  @Override
  public String getPrintDialogTitle()
  {
    return AccountingUtil.getString("APCheckRunPrintSettingPane.CheckDetailPrint");
  }
}
