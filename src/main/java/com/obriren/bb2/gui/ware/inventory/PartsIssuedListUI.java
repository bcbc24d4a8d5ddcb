/*
 * Abstract base for lists of PartIssuedListResult rows, with a PartsIssuedListUIInfoPane footer of
 * issue totals.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartIssuedListResult;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;

public abstract class PartsIssuedListUI extends AbstractListUI
{
    public PartsIssuedListUI()
    {
        super(false);
    }

    /**
     * Builds a new footer on each call.
     */
    public ListUIInfoPane getInfoPane()
    {
        return new PartsIssuedListUIInfoPane();
    }

    protected boolean hasInfoPane()
    {
        return true;
    }

    protected Class getVOClass()
    {
        return PartIssuedListResult.class;
    }
}
