/*
 * Abstract list screen base for PaymentHistoryVO rows. It passes false to the AbstractListUI
 * constructor and supplies a ListUINoActionManager as its action manager.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.PaymentHistoryVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.swing.ListUINoActionManager;

public abstract class PaymentHistoryListUI extends AbstractListUI {

    public PaymentHistoryListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return PaymentHistoryVO.class;
    }

    protected AbstractActionManager createActionManager() {
        return new ListUINoActionManager(this);
    }
}
