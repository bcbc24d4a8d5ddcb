/*
 * Looks up one purchase order by the number typed into a text field that starts pre-filled with P.
 * A found order opens in a purchase-order UI already loaded with the fetched value object; a
 * missing one shows a not-found message and returns no UI.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class PurchaseOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

    public PurchaseOrderHomePageLookupSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePageLookupSearchPane.Super"), false);
        getTextField().setText("P");
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
        if( vo == null ) {
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageLookupSearchPane.NoFound", input));
            return null;
        } else {
            // The UI is picked by the number stored in the fetched order rather than the raw
            // input, and setVO hands it the order already loaded here.
            PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
            ui.setVO(vo);
            return ui;
        }
    }
}
