/*
 * Opens one manufacturing purchase order by its PO number in an MPurchaseOrderUI. The field is
 * prefilled with "MP". A null result from the server shows a not-found message that includes the
 * input, and a server error is shown to the user. Both cases return null, so no window opens.
 */
package com.obriren.bb2.gui.man.mp;

import com.obriren.bb2.common.PurchaseOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.po.MPurchaseOrderUI;
import com.obriren.bb2.gui.pur.po.PurchaseOrderUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class MPurchasingHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
    public MPurchasingHomePageLookupSearchPane() {
        super(ManufacturingUtil.getString("MPurchaseOrderHomePageLookupSearchPane.Super"), false);
        getTextField().setText("MP");
    }

    @Override
    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        try {
            PurchaseOrderVO vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(input);
            // A missing order is not treated as an error: the user gets a message instead of an
            // exception dialog.
            if (vo == null) {
                final String mes = PurchasingUtil.getString("PurchaseOrderHomePageLookupSearchPane.NoFound", input);
                CommonUI.showMessage(this, mes);
                return null;
            }
            final PurchaseOrderUI ui = new MPurchaseOrderUI();
            ui.setVO(vo);
            return ui;
        } catch (ServerActionException ex) {
            // The exception is reported here rather than passed on, even though the method
            // declares it.
            ClientUtil.showException(ex);
        }
        return null;
    }
}
