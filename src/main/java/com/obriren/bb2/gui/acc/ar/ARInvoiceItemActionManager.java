/*
 * Supplies the actions for a list of invoice items. The list is view only: adding and updating are
 * switched off, and no add screen is returned. Opening a row reloads its full receivable invoice
 * from the server and shows it in an ARInvoiceUI.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

public class ARInvoiceItemActionManager extends AbstractActionManager {

    public ARInvoiceItemActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    /**
     * The row object is an InvoiceItemListResult. Only its invoice number is used, to fetch the
     * whole AccountsReceivableVO by primary key. If the server call fails, the error is shown and
     * null is returned, so no detail screen is built.
     */
    protected ClientUI getDetailUI(Object vo) {
        InvoiceItemListResult info = (InvoiceItemListResult) vo;
        try {
            AccountingServerActionManager manager =
                    AccountingServerActionManager.getInstance();
            AccountsReceivableVO avo = manager.findARByPk(info.getInvoiceNumber());
            ARInvoiceUI arUIVO = new ARInvoiceUI();
            arUIVO.setVO(avo);
            return arUIVO;
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        return null;
    }

    /**
     * No add screen exists, which is consistent with isAddable returning false.
     */
    protected ClientUI getAddUI() {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }
}
