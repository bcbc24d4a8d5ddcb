/*
 * Action manager for the line item aging list that offers no windows: both the detail and the add
 * factory return null for any input.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

public class APAgingInvoiceItemManager extends AbstractActionManager {


    public APAgingInvoiceItemManager(AbstractListUI ui) {
        super(ui);
    }

    protected ClientUI getDetailUI(Object vo) {
        return null;
    }

    protected ClientUI getAddUI() {
        return null;
    }
}
