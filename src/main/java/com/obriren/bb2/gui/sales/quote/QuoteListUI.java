/*
 * Quote list screen base: supplies a QuoteActionManager bound to this list and declares
 * QuoteListResult as the row value class.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.QuoteListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class QuoteListUI extends AbstractListUI{

    protected AbstractActionManager createActionManager() {
      return new QuoteActionManager(this);
    }

    protected Class getVOClass() {
      return QuoteListResult.class;
    }

}
