/*
 * Base for quote item lists: each instance creates its own QuoteItemActionManager and declares
 * QuoteItemListResult as its row type, leaving the server queries to subclasses.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class QuoteItemListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager(){
        return new QuoteItemActionManager(this);
    }

    protected Class getVOClass() {
        return QuoteItemListResult.class;
    }
}
