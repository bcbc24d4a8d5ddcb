/*
 * Builds the sales home-page entry that opens a paged list of open sales order items. The list's
 * rows, counts, quick-search results and titles all come from SalesServerActionManager.
 * getSearchResultUI returns a SalesOrderOpenDueListUI subclass whose overrides plug these server
 * calls into the list's paging. It also attaches three link buttons to that list, each opening
 * another tab through MainUI: open items by ship-via, open customers, and shortage items. Header
 * titles append the open total money value whenever the server returns one.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

@SuppressWarnings("serial")
public class SalesOrderHomePageOpenSearchPane extends HomePageBaseSearchPane {


  public SalesOrderHomePageOpenSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.Super"));
  }



  /** {@inheritDoc} */
  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {

    // Anonymous subclass: the list UI supplies a start index and a page size, and each override
    // answers with the matching server call.
    SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {

      @Override
      public Collection queryFromServer(int startIndex, int maxRow)
          throws ServerActionException {
        // false lists the items by delivery date, latest first.
        return SalesServerActionManager.getInstance().findAllOpenSoItems(
            false, startIndex, maxRow);
      }

      // Counts every open item with no filter, matching what queryFromServer pages through.
      @Override
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance()
            .getAllOpenSoItemsCount();
      }

      // The quick-search text is sent as an address id, and getCountOnQuickSearch below uses the
      // same filter so that page counts agree with the rows returned.
      @Override
      public Collection getDataOnQuickSearch(String searchValue,
          int startIndex, int maxRow) throws ServerActionException {
        return SalesServerActionManager.getInstance()
            .findAllOpenSoItemsByAddressId(searchValue, startIndex, maxRow);
      }

      @Override
      public int getCountOnQuickSearch(String searchValue)
          throws ServerActionException {
        return SalesServerActionManager.getInstance()
            .getAllOpenSoItemsCountByAddressId(searchValue);
      }


      // Fetches the open total for the searched address id. If the call throws
      // ServerActionException, the error is shown and an empty string is returned, so the list
      // still opens but with a blank title.
      @Override
      public String getQuickSearchTitle(String quickSearchStr) {
        try {
          Money total = SalesServerActionManager.getInstance()
              .getAllOpenSalesOrdersTotalMoneyValue(quickSearchStr);

        // Reuses the header key of the by-customer-id pane, passing the search string as its
        // argument.
        String title = SalesUtil.getString("SalesOrderHomePageOpenByCustomerIDSearchPane.HeaderTitle", quickSearchStr);
        // A null total leaves the bare title. Otherwise the title gets a line break, the value
        // formatted by getNumberStringWithTwoDigits, two spaces and the currency.
        if(total != null) {
          title = title
            + " \n" + ClientUtil.getNumberStringWithTwoDigits(total.getValue())
            + "  " + total.getCurrency();
        }
        return title;
        } catch (ServerActionException e) {
          ClientUtil.showException(this, e);
        }
        return "";

      }

      @Override
      public String getHeaderTitle() {
        // The title is assigned before the try, so a failed total lookup still yields the
        // localized heading without an amount, unlike the quick-search title.
        String title = SalesUtil.getString("SalesOrderHomePageOpenSearchPane.HeaderTitle");
        try {
          Money total = SalesServerActionManager.getInstance()
              .getAllOpenSalesOrdersTotalMoneyValue();
          if(total != null) {
            title = title
              + " \n" + ClientUtil.getNumberStringWithTwoDigits(total.getValue())
              + "  " + total.getCurrency();
          }
        } catch (ServerActionException e) {
          ClientUtil.showException(this, e);
        }
        return title;
      }
    };

    ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.OpenbyShipVia"),
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Every call below passes four empty strings for the leading filters. Only the last
            // argument varies: the quick-search text, or an empty string for the unfiltered count
            // and rows.
            SalesOrderItemListUI ui = new SalesOrderItemListUI() {

              @Override
              public int getCountOnQuickSearch(String searchValue)
                  throws ServerActionException {
                return SalesServerActionManager.getInstance()
                    .getOpenShipViaSalesOrderItemsCount("", "", "", "", searchValue);
              }

              @Override
              public Collection getDataOnQuickSearch(String searchValue,
                  int startIndex, int maxRow) throws ServerActionException {
                return SalesServerActionManager.getInstance()
                    .findOpenShipViaSalesOrderItems("", "", "", "", searchValue, startIndex, maxRow);
              }

              @Override
              public String getQuickSearchTitle(String quickSearchStr) {
                // Appends the search string and then a closing double quote to the localized
                // prefix.
                return SalesUtil.getString(
                    "SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia") + quickSearchStr + "\"";
              }

              @Override
              protected String getConfFileName() {
                // Names the column configuration used by this ship-via list.
                return "SalesOrderOpenByIDAndShipVia.xml";
              }

              @Override
              public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance()
                    .getOpenShipViaSalesOrderItemsCount("", "", "", "", "");
              }

              @Override
              public Collection queryFromServer(int startIndex, int maxRow)
                  throws ServerActionException {
                return SalesServerActionManager.getInstance()
                    .findOpenShipViaSalesOrderItems("", "", "", "", "", startIndex, maxRow);
              }

            };
            // Title and header get the same localized text, and the header does not change with
            // the quick search.
            ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia"));
            ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.AllOpenSObyShipVia"));
            MainUI.getInstance().showTab(ui);
          }
        });

    ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.OpenbyCustomers"),
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {

            // The customers list needs no overrides and is opened as constructed.
            MainUI.getInstance().showTab(new SalesOrderOpenCustomersListUI());
          }
        });

    ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.Shortage"),
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI(){
              {
                // This instance initializer runs inside construction and removes the quick-search
                // pane, so only queryFromServer and getTotalCount are overridden here.
                getOperationPane().deleteQuickSearchPane();
              }
              @Override
              public Collection queryFromServer(int startIndex, int maxRow)
                  throws ServerActionException {
                // Four empty filter strings ask for all open shortage items, and getTotalCount
                // uses the same four so paging stays consistent.
                return SalesServerActionManager.getInstance()
                    .findOpenShortageSalesOrderItems("","","",
                    "",startIndex, maxRow);
              }

              @Override
              public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance()
                    .getOpenShortageSalesOrderItemsCount("","","","");
              }

              @Override
              public String getConfFileName() {
                return "SalesOrderOpenShortageConf.xml";
              }


            };
            ui.setTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.SalesOrdersOpenShortage"));
            ui.setHeaderTitle(SalesUtil.getString("SalesOrderHomePageOpenSearchPane.SalesOrdersOpenShortage"));
            MainUI.getInstance().showTab(ui);
          }
        });
    // The returned list already carries the three link buttons, and each click builds a fresh list
    // instance.
    return ui;
  }

}
