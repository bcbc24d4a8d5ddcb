/*
 * Print-setting pane for SalesPartListUI: it passes the parent and true to DefaultPrintSettingPane
 * and takes its dialog title from EngineeringUtil.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.print.DefaultPrintSettingPane;

@SuppressWarnings("serial")
public class SalesPartListPrintSettingPane extends DefaultPrintSettingPane
{
    public SalesPartListPrintSettingPane(SalesPartListUI parent)
    {
        super(parent, true);
    }

    @Override
    public String getPrintDialogTitle()
    {
        return EngineeringUtil.getString("SalesPartListUI.SalesPartListPrintSetting");
    }

}
