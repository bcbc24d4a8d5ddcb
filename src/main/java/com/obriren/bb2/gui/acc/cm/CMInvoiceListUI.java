package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.AccountsReceivableInfoVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

/**
 * <b>Title:</b><br>
 * CRCredit Memo List UI<br>
 * <br>
 * <b>Description:</b><br>
 * Show Credit Memo List <br>
 * <br>
 */

public abstract class CMInvoiceListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        // Same manager as the item list; it handles AccountsReceivableInfoVO rows too.
        return new CMInvoiceItemActionManager(this);
    }

    protected Class getVOClass() {
        return AccountsReceivableInfoVO.class;
    }
    
    protected String getConfFileName() {
        // Column layout file; differs from the item list's file.
        return "CMInvoiceListResult.xml";
    }

}
