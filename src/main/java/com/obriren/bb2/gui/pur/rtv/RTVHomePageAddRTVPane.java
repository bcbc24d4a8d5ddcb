/*
 * Home-page button for adding an RTV: getAddActionPane builds a new RtvAddPane on each call, and
 * the dialog title and button label come from purchasing resource strings.
 */
package com.obriren.bb2.gui.pur.rtv;

import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

  /**
 * The add pane on home page.
 */
public class RTVHomePageAddRTVPane extends HomePageAddPane {


    public AddActionPane getAddActionPane() {
        return new RtvAddPane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("RTVHomePage.AddRTVTitle");
    }

    public String getButtonText() {
        return PurchasingUtil.getString("RTVHomePage.2AddRTV");
    }
}
