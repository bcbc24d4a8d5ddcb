/*
 * Base for lists of RFQ items. Rows are RequestForQuoteItemListResult objects, actions go through
 * an RfqItemActionManager bound to this list, and a flag fixed at construction is read through
 * isMrfq.
 */
package com.obriren.bb2.gui.pur.rfq;

import com.obriren.bb2.common.RequestForQuoteItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;

public abstract class RfqItemListUI extends AbstractListUI {
    private boolean mrfq = false;

    /**
     * The flag given here cannot change later, since no setter exists.
     */
    public RfqItemListUI(boolean mfrq) {
        super(false);
        this.mrfq = mfrq;
    }

    public boolean isMrfq() {
        return mrfq;
    }

    protected AbstractActionManager createActionManager() {
      return new RfqItemActionManager(this);
    }

    public String getHeaderTitle(){
        return PurchasingUtil.getString("RfqItemListUI.ReturnText");
    }

    protected Class getVOClass() {
      return RequestForQuoteItemListResult.class;
    }
}
