/*
 * Adds the home-page entry for the point-of-sale setting. getSearchResultUI fetches the
 * PointOfSaleVO from the server manager and wraps it in a PointOfSaleUI detail window.
 */
package com.obriren.bb2.gui.company.pos;

import com.obriren.bb2.common.PointOfSaleVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

public class POSSettingSearchPane extends HomePageBaseSearchPane {

    public POSSettingSearchPane() {
        super(CompanySettingsUtil.getString("CompanySettingHomePage.PosSetting"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PointOfSaleVO vo = CompanySettingServerActionManager.getInstance().getPointOfSale();
        // When the server returns no setting, a not-exist message is shown and null is returned
        // instead of a window.
        if(vo == null) {
            CommonUI.showMessage(this, CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
            return null;
        }
        
        PointOfSaleUI ui = new PointOfSaleUI();
        ui.setVO(vo);
        return ui;       
    }   
}
