package com.obriren.bb2.gui.acc.cm;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * <b>Title:</b><br>
 * CM Home Page Search Pane<br>
 * <br>
 * <b>Description:</b><br>
 * Create and hold search text field that used for search prefix for credit memo<br>
 * <br>
 */
public class CMHomePageSearchPane extends HomePageSingleTextFieldSearchPane {

  /**
   * Constructor
   */
  public CMHomePageSearchPane() {
    super(AccountingUtil.getString("CMHomePageSearchPane.2SearchCM"),true);
    getTextField().setText(ClientUtil.getSearchPrefixWithYear("CM"));
  }
  
  /**
   * Gets credit memo number entered by user.
   * Loads all credit memos that start with user entered prefix 
   * into List UI and returns that UI to Main UI
   * @param input String user entered prefix
   * @return ClientUI List UI with credit memos
   * @throws ServerActionException
   */
  public ClientUI getSearchResultUI(final String input)throws ServerActionException {
    // Anonymous list UI that keeps the entered prefix as its default query and reuses it for
    // paging and counting.
    CMListUI resultCMList =  new CMListUI() {
      {
        // Runs in the instance initializer, after the CMListUI constructor, so the operation pane
        // already exists.
        super.getOperationPane().setSearchText(input);
      }
      // QUERY FROM SERVER WHAT USER WANT
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        // Paged fetch: firstIndex and length select a window of matches, e.g. 0 and 50 give the
        // first fifty.
        return AccountingServerActionManager.getInstance().findCMsByCMNumber(input, firstIndex, length);
      }
      // Total must use the same prefix as queryFromServer so paging covers exactly the fetched
      // set.
      public int getTotalCount() throws ServerActionException {       
        return AccountingServerActionManager.getInstance().getCMsCountByCMNumber(input);
      }
      // QUERY FROM SERVER WHAT USER SEE ON QUICK SEARCH
      public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
        // Quick search ignores the original input and uses whatever text the user typed in the
        // list.
        return AccountingServerActionManager.getInstance().findCMsByCMNumber(searchText, firstIndex, length);
      }
      public int getCountOnQuickSearch(String searchText)throws ServerActionException {
        return AccountingServerActionManager.getInstance().getCMsCountByCMNumber(searchText);
      }
      public String getQuickSearchTitle(String searchText) {
        // The title is the localized label, two spaces, the search text and a period, e.g. label "
        // CM2024."
        return new StringBuilder(String.valueOf(AccountingUtil.getString("CMHomePageSearchPane.CMofIDstart")))
        .append("  ")
        .append(searchText)
        .append(".")
        .toString();
      }
    };
    // Window title and header both show the original prefix, not later quick-search text.
    resultCMList.setTitle(AccountingUtil.getString("CMHomePageSearchPane.CMstartwith",input));
    resultCMList.setHeaderTitle(AccountingUtil.getString("CMHomePageSearchPane.CMstartwith",input));
    return resultCMList;
  }
}
