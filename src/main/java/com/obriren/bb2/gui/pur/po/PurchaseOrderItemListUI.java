/*
 * Abstract list screen for purchase order item rows. It supplies the row type and an action
 * manager that receives this screen. It stores a flag, mpo, fixed at construction and exposed
 * through isMpo. Its table strikes through rows whose item status is cancelled.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.common.PurchaseOrderItemListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.StrikethroughFilter;

import twaver.table.TTable;

public abstract class PurchaseOrderItemListUI extends AbstractListUI {

    /**
     * Set only by the constructors; nothing in this class changes it afterwards.
     */
    private boolean mpo = false;

    public PurchaseOrderItemListUI(boolean mpo)
    {
        // Defaults to showing the quick search.
        this(mpo, true);
    }

    public PurchaseOrderItemListUI(boolean mpo, boolean needQuickSearch)
    {
        super(needQuickSearch);
        this.mpo = mpo;
    }

    @Override
    protected AbstractActionManager createActionManager()
    {
        return new PurchaseOrderItemActionManager(this);
    }

    @Override
    protected Class getVOClass()
    {
        return PurchaseOrderItemListResult.class;
    }

    public boolean isMpo()
    {
        return mpo;
    }

    @Override
    protected TTable createTable()
    {
        // The cast relies on the superclass table being a BaseListTable, which is needed for
        // setStrikethroughFilter.
        BaseListTable table = (BaseListTable)super.createTable();
        StrikethroughFilter filter = new StrikethroughFilter() {

            public boolean needStrikethrough(Object obj)
            {
                if (obj instanceof PurchaseOrderItemListResult)
                {
                    PurchaseOrderItemListResult result = (PurchaseOrderItemListResult)obj;
                    // Exact, case-sensitive match: "CANCELLED" is struck through, while
                    // "Cancelled" is not. Rows of any other type are never struck through.
                    if (result.getPoItemStatus().equals("CANCELLED"))
                        return true;
                }

                return false;
            }
        };
        table.setStrikethroughFilter(filter);
        return table;
    }
}
