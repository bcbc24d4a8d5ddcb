/*
 * Abstract list screen for open payables. It names its XML column configuration, its action
 * manager and AccountsPayableInfoVO as the row type. Its quick search finds open payables by AP
 * number, one page at a time, on the accounting server. It shows the AR by-date info pane as its
 * summary pane.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public abstract class APDueListUI extends AbstractListUI
{
  @Override
  protected String getConfFileName()
  {
    return "AccountsPayableInfoVODue.xml";
  }

  @Override
  protected AbstractActionManager createActionManager()
  {
    return new APActionManager(this);
  }

  @Override
  public String getHeaderTitle()
  {
    return AccountingUtil.getString("APListUI.HeaderTitle");
  }

  @Override
  protected Class getVOClass()
  {
    return AccountsPayableInfoVO.class;
  }

  @Override
  public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException
  {
    // firstIndex and length page the results, and getCountOnQuickSearch gives the total count for
    // the same search text.
    return AccountingServerActionManager.getInstance().findOpenAPsByApNumber(searchText, firstIndex, length);
  }

  @Override
  public int getCountOnQuickSearch(String searchText) throws ServerActionException
  {
    return AccountingServerActionManager.getInstance().getOpenAPsCountByApNumber(searchText);
  }

  @Override
  public String getQuickSearchTitle(String searchText)
  {
    // The localized prefix followed by the search text and a closing period.
    return new StringBuilder(String.valueOf(AccountingUtil.getString("APListUI.APofAPNumberstart"))).append(searchText).append(".").toString();
  }
  @Override
  public ListUIInfoPane getInfoPane()
  {
    return new ARInvoiceByDateListUIInfoPane();
  }
}
