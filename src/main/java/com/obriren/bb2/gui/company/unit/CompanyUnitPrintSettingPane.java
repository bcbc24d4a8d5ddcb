/*
 * Print settings pane for a single company unit. It offers only a language choice, builds the
 * output file name from the unit's ID, and exposes the unit UI so the print generator can read the
 * unit from it.
 */
package com.obriren.bb2.gui.company.unit;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.util.Locale;

import javax.swing.JLabel;

/**
 * company unit print setting pane.
 */
public class CompanyUnitPrintSettingPane extends PrintSettingPane
{

    /**
     * display language label.
     */
    private JLabel lbLanguage = new JLabel(CompanySettingsUtil.getString("CompanyUnitPrintSettingPane.Language"));
    /**
     * display language text field.
     */
    private LanguageComboBox txtLanguage = new LanguageComboBox();
    /**
     * company unit UI
     */
    private CompanyUnitUI companyUnitUI;

    /**
     * default constructor
     */
    public CompanyUnitPrintSettingPane(CompanyUnitUI companyUnitUI)
    {
        // The UI must be stored before anything asks for the file name or the generator reads the
        // unit.
        this.companyUnitUI = companyUnitUI;
        init();
    }

    private void init()
    {
        // The label and combo box are added in order, so they form one label and field row.
        this.setLayout(new TableLayout());
        this.add(lbLanguage);
        this.add(txtLanguage);
    }

    @Override
    public String getPrintDialogTitle()
    {
        return CompanySettingsUtil.getString("CompanyUnitPrintSettingPane.Title");
    }

    @Override
    public String getPrintFileName()
    {
        // A unit with ID "12" gives the file name "company_unit_12".
        return "company_unit_" + companyUnitUI.getVO().getId() + "";
    }

    @Override
    public Locale getSelectedLocale()
    {
        // The print output language is taken from the language combo box.
        return this.txtLanguage.getSelectedLocale();
    }

    @Override
    public boolean checkInputAndGetData() throws Exception
    {
        // The only setting is the language combo box, which needs no check, so printing always
        // goes ahead.
        return true;
    }

    public CompanyUnitUI getCompanyUnitUI()
    {
        return companyUnitUI;
    }
}//end CompanyUnitPrintSettingPane
