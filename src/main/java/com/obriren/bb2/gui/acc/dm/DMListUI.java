/*
 * Supplies the pieces of a list screen that AbstractListUI asks for. These are a DMActionManager
 * for row actions, a header title, AccountsPayableInfoVO as the row type, an info pane, and a
 * paged quick search over open accounts-payable records matched by number. The class stays
 * abstract, so a subclass must provide whatever AbstractListUI still leaves open.
 */
package com.obriren.bb2.gui.acc.dm;

import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceByDateListUIInfoPane;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.server.AccountingServerActionManager;

import java.util.Collection;

public abstract class DMListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager(){
    return new DMActionManager(this);
  }

  public String getHeaderTitle() {
    return AccountingUtil.getString("DMListUI.DebitMemo");
  }

  protected Class getVOClass() {
    return AccountsPayableInfoVO.class;
  }

  /**
   * Returns one page, starting at firstIndex, of at most length rows. getCountOnQuickSearch
   * supplies the matching total for the same text.
   */
  public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws
      ServerActionException {
    return AccountingServerActionManager.getInstance().
      findOpenAPsByApNumber(searchText, firstIndex, length);
  }

  public int getCountOnQuickSearch(String searchText) throws
      ServerActionException {
    return AccountingServerActionManager.getInstance().
      getOpenAPsCountByApNumber(searchText);
  }

  /**
   * For the search text "AP10" the title is the localized prefix followed directly by "AP10.",
   * with no space inserted.
   */
  public String getQuickSearchTitle(String searchText) {
    return AccountingUtil.getString("APListUI.APofAPNumberstart") +
        searchText + ".";
  }

  public ListUIInfoPane getInfoPane() {
    return new ARInvoiceByDateListUIInfoPane();
  }
}
