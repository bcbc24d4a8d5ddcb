/*
 * Provides list-window behaviour for customer RFQs. Rows are read-only: nothing can be added or
 * updated from the list. Opening a row fetches the full RFQ from the sales server by its number
 * and wraps it in a CRfqUI. A static helper does the same lookup for callers that hold only an RFQ
 * number, and it reports missing data or server errors to the user itself.
 */
package com.obriren.bb2.gui.sales.quote;

import com.obriren.bb2.common.SGCustRequestForQuoteListResult;
import com.obriren.bb2.common.SGCustRequestForQuoteResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.SalesServerActionManager;

import java.awt.Component;

public class CRfqActionManager extends AbstractActionManager
{

    public CRfqActionManager(CustomerRfqListUI clientUI)
    {
        super(clientUI);
    }

    protected ClientUI getAddUI()
    {
        return null;
    }

    /**
     * The list row carries only the RFQ number, so the full record is fetched again from the
     * server. Null is returned when the server has no record for that number.
     */
    protected ClientUI getDetailUI(Object vo) throws ServerActionException
    {
        SGCustRequestForQuoteListResult o = (SGCustRequestForQuoteListResult) vo;
        SGCustRequestForQuoteResult result = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(o.getCrfqNumber());
        if (result != null)
        {
            CRfqUI ui = new CRfqUI();
            ui.setVO(result);
            return ui;
        }
        return null;
    }

    protected boolean isAddable()
    {
        return false;
    }

    protected boolean isUpdateable()
    {
        return false;
    }

    /**
     * Returns null both when the record is missing and when the server call fails, after showing
     * the matching message over parent. Callers therefore need only a null check.
     */
    public static CRfqUI createCRfqUI(Component parent, String crfqNumber)
    {
        try
        {
            SGCustRequestForQuoteResult vo = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(crfqNumber);
            if (vo == null)
            {
                CommonUI.showNoData(parent);
                return null;
            }
            CRfqUI ui = new CRfqUI();
            ui.setVO(vo);
            return ui;
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(parent, e);
            return null;
        }
    }



}
