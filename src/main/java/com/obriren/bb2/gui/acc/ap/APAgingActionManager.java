/*
 * Manages the vendor aging list. It turns off add, update, print and search, and leaves refresh
 * on. Opening a row casts it to CustomerStatementTotalResult and delegates to
 * getVendorStatementUI. That method fetches the vendor's statement rows and totals, both regular
 * and prepay, wraps them in StatementData and shows the result in a main-window tab. It is static
 * so other code can open a vendor statement directly.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.StatementData;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.awt.Component;
import java.util.Collection;

public class APAgingActionManager extends AbstractActionManager
{

    protected boolean isAddable()
    {
        return false;
    }

    protected boolean isUpdateable()
    {
        return false;
    }

    public APAgingActionManager(AbstractListUI ui)
    {
        super(ui);
    }

    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        // The row object must be a CustomerStatementTotalResult; its customer id is used as the
        // vendor id.
        CustomerStatementTotalResult info = (CustomerStatementTotalResult)vo;
        return getVendorStatementUI(getListUI(), info.getCustomerId(), info.getCurrency());
    }

    /**
     * Makes four server calls with the same id and currency, two for row lists and two for totals.
     */
    public static ClientUI getVendorStatementUI(Component parent, String id, String currency)
    {
        try
        {
            VendorStatementUI detailUI = new VendorStatementUI();
            Collection result = AccountingServerActionManager.getInstance().
                    findVendorStatementById(id, currency, 0, Integer.MAX_VALUE);
            Collection money = AccountingServerActionManager.getInstance().findVendorStatementsTotal(id, currency);

            Collection prepayResult = AccountingServerActionManager.getInstance().
                    findVendorPrepayStatementById(id, currency, 0, Integer.MAX_VALUE);
            Collection prepayMoney = AccountingServerActionManager.getInstance().
                    findVendorPrepayStatementsTotal(id, currency);

            // Shows "no data" and returns null only when both row lists are null or empty; totals
            // alone do not open a statement.
            if (((result == null) || (result.size() <= 0)) &&
                    ((prepayResult == null) || (prepayResult.size() <= 0)))
            {
                ClientUtil.showMessage(null, AccountingUtil.getString("APAgingActionManager.NoData"));
                return null;
            }

            detailUI.setVO(new StatementData(id, currency, result, money, prepayResult, prepayMoney));

            // The statement tab is shown here, before the UI is returned to the caller.
            MainUI.getInstance().showTab(detailUI);
            return detailUI;
        }
        catch (ServerActionException e)
        {
            // A ServerActionException is reported against the given parent, and the method falls
            // through to return null.
            ClientUtil.showException(parent, e);
        }

        return null;
    }

    protected ClientUI getAddUI()
    {
        // Returns no add UI, in line with isAddable returning false.
        return null;
    }

    public boolean isRefreshable()
    {
        return true;
    }

    public boolean isPrintable()
    {
        return false;
    }

    public boolean isSeatchable()
    {
        return false;
    }
}
