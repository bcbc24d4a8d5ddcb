/*
 * Abstract list base that fixes the row type to AccountReceivablePaymentVO for its subclasses.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.AccountReceivablePaymentVO;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ARPaymentListUI extends AbstractListUI {

    @Override
    protected Class getVOClass() {
        return AccountReceivablePaymentVO.class;
    }
}
