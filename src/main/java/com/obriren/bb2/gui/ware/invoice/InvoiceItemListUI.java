/*
 * Base for item-level invoice lists. Its rows are ProformaInvoiceItemListResult objects, and its
 * actions come from InvoiceActionManager, whose getDetailUI opens an item by its PF invoice
 * number. Subclasses supply the queries.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class InvoiceItemListUI extends AbstractListUI{
        
    @Override
    protected Class getVOClass() {
        return ProformaInvoiceItemListResult.class;
    }

    @Override
    protected  AbstractActionManager createActionManager(){
        return new InvoiceActionManager(this);
    }
}
