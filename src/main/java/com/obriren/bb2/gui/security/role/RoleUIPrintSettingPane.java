/*
 * Print options for a role's detail screen: a language combo whose choice getSelectedLocale
 * returns, a dialog title, and a file name taken from the role id of the owning RoleUI.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

public class RoleUIPrintSettingPane extends PrintSettingPane
{
    LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * Owning screen; RoleUITemplateGenerator also reaches the role through it.
     */
    RoleUI parent = null;
    public RoleUIPrintSettingPane(RoleUI parent)
    {
        super(true, true, true);
        this.parent = parent;
        setLayout(new TableLayout());
        add(new JLabel(SalesUtil.getString("SalesOrderUI.Language")));
        add(txtLanguage);
    }

    /**
     * Nothing to validate, since the only input is the language choice.
     */
    public boolean checkInputAndGetData() throws Exception
    {
        return true;
    }

    public String getPrintDialogTitle()
    {
        return SalesUtil.getString("SalesOrderUI.PrintRole");
    }

    public String getPrintFileName()
    {
        return parent.vo.getRoleId();
    }
    
    public Locale getSelectedLocale()
    {
        return txtLanguage.getSelectedLocale();
    }

}
