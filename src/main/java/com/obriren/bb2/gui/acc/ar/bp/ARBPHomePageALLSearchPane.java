/*
 * Home-page entry that opens a list of every accounts-receivable boilerplate record. The list is
 * an anonymous ARBPListUI whose paging methods call the accounting server. The full list and its
 * total count come from the find-all and count-all calls. The list's own quick search narrows the
 * rows by boilerplate id, using the text typed into that list.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class ARBPHomePageALLSearchPane
  extends HomePageBaseSearchPane {
	public ARBPHomePageALLSearchPane() {
		super(AccountingUtil.getString("ARBPHomePageALLSearchPane.ALLARBP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException{
      ARBPListUI ui = new ARBPListUI() {
          // firstIndex and length select one page of matches; the count method below supplies the
          // total used for paging.
          public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws ServerActionException{
          return  AccountingServerActionManager.getInstance().findArBPByBPId(searchText,
              firstIndex, length);
        }

        public int getCountOnQuickSearch(String searchText) throws ServerActionException{
          return AccountingServerActionManager.getInstance().getArBPCountByBPId(
              searchText);
        }

        public Collection queryFromServer(int firstIndex, int maxLength) throws
            ServerActionException {
          return AccountingServerActionManager.getInstance().findAllArBP(firstIndex,
              maxLength);
        }

        public int getTotalCount() throws ServerActionException{
          return AccountingServerActionManager.getInstance().getAllArBPCount();
        }
      };
      ui.setTitle(AccountingUtil.getString("ARBPHomePageALLSearchPane.AllARBoilerplate"));
      ui.setHeaderTitle(AccountingUtil.getString("ARBPHomePageALLSearchPane.AllARBoilerplate"));
      return ui;
    }
}
