/*
 * Action manager for the line-item aging list; it reports rows as neither addable nor updatable
 * and returns null for both the detail view and the add view.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

public class ARAgingInvoiceItemManager extends AbstractActionManager
{

    protected boolean isAddable()
    {
        return false;
    }


    protected boolean isUpdateable()
    {
        return false;
    }


    public ARAgingInvoiceItemManager(AbstractListUI ui)
    {
        super(ui);
    }


    protected ClientUI getDetailUI(Object vo)
    {
        return null;
    }


    protected ClientUI getAddUI()
    {
        return null;
    }
}
