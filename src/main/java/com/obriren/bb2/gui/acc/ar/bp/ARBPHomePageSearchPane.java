/*
 * Home-page search that opens a list of boilerplate records whose id matches the typed text. The
 * anonymous ARBPListUI pre-fills its own search box with that text, and its first page and count
 * use the captured input. Later quick searches in the list use whatever text is then in the box.
 */
package com.obriren.bb2.gui.acc.ar.bp;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class ARBPHomePageSearchPane
  extends HomePageSingleTextFieldSearchPane {

	public ARBPHomePageSearchPane() {
		super(AccountingUtil.getString("ARBPHomePageSearchPane.2Search"),true);
	}

	/**
	 * input is final so the anonymous list class can capture it for its initializer,
	 * queryFromServer and getTotalCount.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    ARBPListUI ui = new ARBPListUI() {
      {//construction block
        (super.getOperationPane()).setSearchText(input);
      }

      public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                             int length) throws ServerActionException{
        return  AccountingServerActionManager.getInstance().findArBPByBPId(searchText,
            firstIndex, length);
      }

      public int getCountOnQuickSearch(String searchText)  throws ServerActionException{
        return AccountingServerActionManager.getInstance().getArBPCountByBPId(
            searchText);
      }

      // Uses the captured input rather than the box text, so paging through the first result keeps
      // the original filter.
      public Collection queryFromServer(int firstIndex, int maxLength) throws
          ServerActionException {
        return AccountingServerActionManager.getInstance().findArBPByBPId(input,
            firstIndex, maxLength);
      }

      public int getTotalCount()  throws ServerActionException{
        return AccountingServerActionManager.getInstance().getArBPCountByBPId(
            input);
      }
    };
    ui.setTitle(AccountingUtil.getString("ARBPHomePageSearchPane.ARBoilerplate"));
    ui.setHeaderTitle(AccountingUtil.getString("ARBPHomePageSearchPane.ARBoilerplate"));
    return ui;
  }
}
