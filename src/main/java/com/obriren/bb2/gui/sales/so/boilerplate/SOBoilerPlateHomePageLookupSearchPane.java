/*
 * Provides a home-page search box that looks up one sales-order boilerplate by the typed key and,
 * when the server returns a record, opens it in a detail window.
 */
package com.obriren.bb2.gui.sales.so.boilerplate;

import com.obriren.bb2.common.SalesOrderBoilerplateVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SOBoilerPlateHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public SOBoilerPlateHomePageLookupSearchPane() {
        super(SalesUtil.getString("SOBoilerPlateHomePageLookupSearchPane.2LookUpSOBoilerplate"), false);
    }

    /**
     * The raw input is used as the primary key; a null result shows the no-data notice and returns
     * null instead of a window.
     */
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(input);
        if (vo == null) {
            CommonUI.showNoData(this);
            return null;
        }

        SOBoilerPlateUI ui = new SOBoilerPlateUI();
        ui.setVO(vo);
        return ui;
    }
}
