/*
 * Abstract list screen for accounts payable awaiting audit, holding APAuditListResult rows, with
 * its header title taken from resources.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.APAuditListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class APAuditListUI extends AbstractListUI{

    protected  Class getVOClass() {
        return APAuditListResult.class;
    }

    public String getHeaderTitle() {
        return AccountingUtil.getString("APAuditListUI.APtoAudit");
    }
}
