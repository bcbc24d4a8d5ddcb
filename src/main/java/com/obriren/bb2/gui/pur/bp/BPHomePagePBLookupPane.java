/*
 * Home-page search box that looks up one boilerplate by its exact ID and opens it in a read-only
 * detail screen.
 */
package com.obriren.bb2.gui.pur.bp;

import com.obriren.bb2.common.PurchaseOrderBoilerplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * 根据主键查询订单样板功能页面。
 */
public class BPHomePagePBLookupPane extends HomePageSingleTextFieldSearchPane {

    public BPHomePagePBLookupPane() {
        super(PurchasingUtil.getString("BPHomePagePBLookupPane.2LookUp"),false);
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            // When no boilerplate has that ID, a message is shown and null is returned. Server
            // errors are shown here too and also give null, rather than propagating.
            PurchaseOrderBoilerplateVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderBPByPk(input);
            if (vo == null) {
                CommonUI.showMessage(this, PurchasingUtil.getString("BPHomePagePBLookupPane.NoExit"));
                return null;
            }

            // Passing false keeps the fields read-only.
            BPDetailUI ui = new BPDetailUI(false);
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return null;
        }
    }
}
