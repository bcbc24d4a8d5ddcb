/*
 * Print options for an AP prepay: the language for the output and whether to include accounting
 * info. The template generator reads the accounting-info choice, and this pane supplies the dialog
 * title, the file name (the parent's prepay number) and the chosen locale.
 */
package com.obriren.bb2.gui.acc.apprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.util.Locale;

import javax.swing.JLabel;

public class ApPrepayUIPrintSettingPane extends  PrintSettingPane
{
    
    /**
     * The owning detail window; the file name and the generator's record come from it.
     */
    ApPrepayUI parent = null;    
    
    JLabel lbAccountingInfo = new JLabel(AccountingUtil.getString("ApPrepayUIPrintSettingPane.AccountingInfo"));
    /**
     * The template generator reads this yes/no choice to decide whether to print the transaction
     * table.
     */
    YesNoComboBox txtAccountingInfo = new YesNoComboBox(false);
    
    JLabel lbLanguage = new JLabel(AccountingUtil.getString("ApPrepayUIPrintSettingPane.Language"));
    LanguageComboBox txtLanguage = new LanguageComboBox();
    
    public ApPrepayUIPrintSettingPane(ApPrepayUI parent) 
    {
        this.parent = parent;
        setLayout(new TableLayout());
        add(lbLanguage,null);
        add(txtLanguage,null);
        add(lbAccountingInfo,null);
        add(txtAccountingInfo,null);
        
    }
    public boolean checkInputAndGetData() throws Exception 
    {
    	
        // Has no inputs to validate, so it always returns true.
        return true;
    }

    public String getPrintDialogTitle() 
    {
        return AccountingUtil.getString("ApPrepayUIPrintSettingPane.PrintAPPrepay");
    }

    public String getPrintFileName() 
    {
        // Names the print file after the prepay number shown in the parent window.
        return parent.txtappNumber.getText();
    }
    
    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }


}
