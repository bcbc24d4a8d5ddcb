package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;

/**
 * Action manager for the summary aging list: refresh only, no add, update, search or print; a row
 * opens that customer's statement.
 */
public class ARAgingActionManager extends AbstractActionManager
{

    AbstractListUI ui = null;


    public ARAgingActionManager(AbstractListUI ui)
    {
        super(ui);
        this.ui = ui;
    }


    protected boolean isAddable()
    {
        return false;
    }


    public boolean isRefreshable()
    {
        return true;
    }


    public boolean isSeatchable()
    {
        return false;
    }


    protected boolean isUpdateable()
    {
        return false;
    }


    public boolean isPrintable()
    {
        return false;
    }


    protected ClientUI getAddUI()
    {
        return null;
    }


    /**
     * The row is a CustomerStatementTotalResult; the statement is opened for its customer and
     * currency with no as-of date (asOf null), so the totals are aged as of today.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {

        CustomerStatementTotalResult info = (CustomerStatementTotalResult) vo;
        return ARInvoiceActionManager.showCustomerStatementUI(getListUI(),
            info.getCustomerId(), null, info.getCurrency());

    }

}
