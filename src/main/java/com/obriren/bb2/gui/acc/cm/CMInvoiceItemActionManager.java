/*
 * Turns a selected row of a credit memo list into the screen to open for it. A row may be an
 * AccountsReceivableInfoVO or an InvoiceItemListResult, and either one supplies an invoice number.
 * For the detail screen, that number is passed to the server's credit memo fetch. For editing, it
 * goes to CMActionManager.createUpdateUI. Adding is switched off: isAddable returns false and
 * getAddUI returns null.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.common.AccountsReceivableVO;
import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

/**
 * <b>Title:</b><br>
 * CR Credit Memos Item Action Manager<br>
 * <br>
 * <b>Description:</b><br>
 * List UI Controller For CM table<br>
 * <br>
 */

public class CMInvoiceItemActionManager extends AbstractActionManager {

    /**
     * Constructor for CMInvoiceItemActionManager.
     * @param listUI AbstractListUI
     */
    public CMInvoiceItemActionManager(final AbstractListUI listUI) {
        super(listUI);
    }

    /**
     * Returns a new CMInvoiceUI filled with the credit memo fetched by the row's invoice number.
     * It returns null when the row is neither handled type, or when the server call throws; in
     * that case the exception is only printed.
     */
    protected ClientUI getDetailUI(final Object vo) {
        if (vo instanceof AccountsReceivableInfoVO) {
            final AccountsReceivableInfoVO cm = (AccountsReceivableInfoVO) vo;
            AccountsReceivableVO arVO;
            try {
                arVO = AccountingServerActionManager.getInstance().getCMByPk(cm.getInvoiceNumber());
                CMInvoiceUI cmInvoice = new CMInvoiceUI();
                cmInvoice.setVO(arVO);
                return cmInvoice;
            } catch (ServerActionException e) {
                e.printStackTrace();
            }
        } else if (vo instanceof InvoiceItemListResult) {
            final InvoiceItemListResult info = (InvoiceItemListResult) vo;
            AccountsReceivableVO arVO;
            try {
                arVO = AccountingServerActionManager.getInstance().getCMByPk(info.getInvoiceNumber());
                CMInvoiceUI cmInvoice = new CMInvoiceUI();
                cmInvoice.setVO(arVO);
                return cmInvoice;
            } catch (ServerActionException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected ClientUI getAddUI() {
        return null;
    }

    /**
     * When the row is neither handled type, the number stays an empty string, and that empty
     * string is still passed on to createUpdateUI.
     */
    protected ClientUI getEditUI(final Object vo) throws ServerActionException {
        String number = "";
        if (vo instanceof AccountsReceivableInfoVO) {
            final AccountsReceivableInfoVO info = (AccountsReceivableInfoVO) vo;
            number = info.getInvoiceNumber();
        } else if (vo instanceof InvoiceItemListResult) {
            final InvoiceItemListResult info = (InvoiceItemListResult) vo;
            number = info.getInvoiceNumber();
        }
        return CMActionManager.createUpdateUI(getListUI(), number);
    }

    protected boolean isAddable() {
        return false;
    }

}
