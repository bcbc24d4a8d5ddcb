/*
 * Sets up a list of credit memo item rows. Rows are InvoiceItemListResult objects,
 * CMInvoiceItemListResult.xml is named as the configuration file, and row actions go to a
 * CMInvoiceItemActionManager bound to this list. An info pane from the AR by-date list is enabled.
 * The class is abstract, so it is used only through subclasses.
 */
package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.common.InvoiceItemListResult;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;

/**
 * <b>Title:</b><br>
 * CR Credit Memos Item List UI<br>
 * <br>
 * <b>Description:</b><br>
 * Shows Credit Memo Item list <br>
 * <br>
 */
public abstract class CMInvoiceItemListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new CMInvoiceItemActionManager(this);
    }

    protected Class getVOClass() {
        return InvoiceItemListResult.class;
    }
    
    protected String getConfFileName() {
        return "CMInvoiceItemListResult.xml";
    }

    protected boolean hasInfoPane() {
        return true;
    }

    /**
     * Builds a new info pane on every call instead of reusing one.
     */
    public ListUIInfoPane getInfoPane() {
        return new ARInvoiceByDateListUIInfoPane();
    }

}
