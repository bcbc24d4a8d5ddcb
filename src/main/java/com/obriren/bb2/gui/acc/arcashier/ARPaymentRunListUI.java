/*
 * Abstract list window for AR payment runs. It supplies AbstractListUI with its action manager and
 * value-object class, and makes the first table column a link that fires the action manager's
 * detail action. Quick search is served by the accounting server's payment-number-like queries,
 * paged by first index and length.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.common.ARPaymentRunVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class ARPaymentRunListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager() {
    return new ARPaymentRunActionManager(this);
  }

  protected Class getVOClass() {
    return ARPaymentRunVO.class;
  }

  @Override
  public TTable createTable() {
    BaseListTable table = (BaseListTable) super.createTable();
    // The clicked row, column and object are not passed on, and the detail action is fired with a
    // null event.
    table.setHyperAction(0, new HyperLinkAction() {

      public void hyperLinkClicked(int row, int col, Object o) {
        // The cast holds as long as createActionManager is not overridden to return another
        // manager type.
        ARPaymentRunActionManager actionManager = (ARPaymentRunActionManager) getActionManager();
        actionManager.getDetailAction().actionPerformed(null);
      }
    });
    return table;
  }

  public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
    Collection result = AccountingServerActionManager.getInstance().findARPaymentRunsByPaymentNumberLike(searchText, firstIndex, length);
    return result;
  }

  public int getCountOnQuickSearch(String searchText) throws ServerActionException {
    return AccountingServerActionManager.getInstance().getARPaymentRunsCountByPaymentNumberLike(searchText);
  }

  @Override
  public String getQuickSearchTitle(String searchText) {
    // For example, search text 12 gives the localized prefix, two spaces, 12 and a full stop.
    return new StringBuilder(AccountingUtil.getString("ARPaymentRunListUI.ARPaymentRunofNumberstart")).append("  ").append(searchText).append(".").toString();
  }

  public String getQuickSearchText() {
    // Quick search starts with empty text.
    return "";
  }
}
