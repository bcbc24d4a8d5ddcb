/*
 * Home-page pane that looks up one sales order by its ID and opens it in a detail view rather than
 * a list. The typed ID is fetched through a DetailThread, which is given this pane and a new
 * SalesOrderUI; getSearchResultUI itself returns null.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class SalesOrderHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

  /**
   * Constructor.
   */
  public SalesOrderHomePageLookupSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageLookupSearchPane.Super"), false);
    // The field starts with "S", so the user types only the rest of the ID.
    getTextField().setText("S");
  }

  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    // The server lookup runs through DetailThread.execute. The thread holds the SalesOrderUI that
    // is passed in for the fetched order.
    new DetailThread(this, new SalesOrderUI()) {
      public Object queryFromServer() throws ServerActionException {
        return SalesServerActionManager.getInstance().getSalesOrderById(input);
      }
    }.execute();
    
    // The order reaches the SalesOrderUI given to the thread, so no ClientUI is returned here.
    return null;
  }
}
