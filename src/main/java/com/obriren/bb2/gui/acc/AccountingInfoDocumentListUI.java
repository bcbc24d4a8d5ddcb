/*
 * Abstract list UI base for accounting info documents that fixes the value-object class to
 * AccountingInfoDocumentVO.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.AccountingInfoDocumentVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class AccountingInfoDocumentListUI extends AbstractListUI {
    protected Class getVOClass() {
        return AccountingInfoDocumentVO.class;
    }

}
