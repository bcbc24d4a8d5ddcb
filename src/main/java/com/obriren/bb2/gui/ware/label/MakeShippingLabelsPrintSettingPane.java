/*
 * A print-settings pane for shipping labels. It adds a language chooser and registers the
 * inherited txtPageType control as the PRINT_PAGE_SIZE option. It then reports to the print flow a
 * fixed ID, a localized dialog title and the chosen locale. Input checking always passes, and no
 * print file name is supplied.
 */
package com.obriren.bb2.gui.ware.label;

import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Locale;

import javax.swing.JLabel;

public class MakeShippingLabelsPrintSettingPane extends PrintSettingPane {
    
    private LanguageComboBox txtLanguage = new LanguageComboBox();

    public MakeShippingLabelsPrintSettingPane() {
        super(false, false, false, true);
        
        setLayout(new TableLayout());
        add(new JLabel(WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Language")));
        add(txtLanguage);
        
        addPrintOption("PRINT_PAGE_SIZE", txtPageType);
    }

    @Override
    protected String getID() {
        return "SHIPPING_LABEL";
    }

    @Override
    public boolean checkInputAndGetData() throws Exception {
        return true;
    }

    @Override
    public String getPrintDialogTitle() {
        return WareHouseUtil.getString("MakeShippingLabelsPrintSettingPane.MakeShippingLabels");
    }

    @Override
    public String getPrintFileName() {
        return null;
    }

    @Override
    public Locale getSelectedLocale() {
        // The locale is read from the combo box each time this is called, so it follows the
        // current selection rather than the one made when the pane opened.
        return txtLanguage.getSelectedLocale();
    }
}
