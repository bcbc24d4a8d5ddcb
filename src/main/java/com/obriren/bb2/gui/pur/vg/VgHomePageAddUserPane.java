/*
 * Supplies the home page add entry for vendor group users: the form to open, the button label and
 * the popup title. All three come from the same localized key.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * 供应商采购界面的HomePage的Add客户用户界面.
 */
public class VgHomePageAddUserPane extends HomePageAddPane {

    /**
     * VG界面中对用户的Add界面
     *
     * @return VG界面中对用户的Add界面
     */
    public AddActionPane getAddActionPane() {
        return new VgUserAddPane();
    }

    /**
     * 返回按钮的文字。
     *
     * @return 返回按钮上的文字。
     */
    public String getButtonText() {
        // The label is wrapped in HTML so a Swing component renders it in blue, while the dialog
        // title below uses the same key as plain text.
        return "<html><font color=blue>" + PurchasingUtil.getString("VgHomePage.2AddVgUser") + "</font></html>";
    }

    /**
     * Add弹出界面的标题。
     *
     * @return Add弹出界面的标题。
     */
    public String getAddUiTitle() {
        return PurchasingUtil.getString("VgHomePage.2AddVgUser");
    }
}
