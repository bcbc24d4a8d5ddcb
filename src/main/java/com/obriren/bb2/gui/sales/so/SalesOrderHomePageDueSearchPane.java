/*
 * Home-page pane that shows all due sales order items with their total value, plus links to
 * related lists. getSearchResultUI returns an open-due list that pages through every due item,
 * while its quick-search box switches to the past-due-by-address queries for a typed customer ID.
 * The quick-search title and the header title each call the server for a money total and append
 * it; the quick-search title also resets the tab title with that total. Two link buttons open, in
 * new tabs, the due-by-customers list and a shortage list of due items.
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

public class SalesOrderHomePageDueSearchPane extends HomePageBaseSearchPane {

  /**
   * Constructor.
   */
  public SalesOrderHomePageDueSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageDueSearchPane.Super"));
  }
  
  public ClientUI getSearchResultUI() throws ServerActionException {
    SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
      // There is no filter: start and size only page through all due items.
      public Collection queryFromServer(final int start, final int size) throws ServerActionException {  
        return SalesServerActionManager.getInstance().findAllDueSoItems(start, size);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getAllDueSoItemsCount();
      }
      // Quick search treats the typed value as an address ID and uses the past-due queries, not
      // the all-due queries that fill the initial list.
      public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount) 
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(value, first, maxCount);
      }
      public int getCountOnQuickSearch(final String value) throws ServerActionException {
        return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(value);
      }
      public String getQuickSearchTitle(final String keyword) {
        try {
          Money value;
          
          // A null or empty keyword falls back to the total for all due orders; any other keyword
          // gets the total for that ID.
          if (keyword == null || "".equals(keyword)) {
            value = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue();
          } else {
            value = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue(keyword);
          }
          String title = SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", keyword);
          String ext = "";
          
          if (value != null) {
            ext = ClientUtil.getNumberStringWithTwoDigits(value.getValue()) 
                + "  " + value.getCurrency();
            title += " \n" + ext;
          }
          
          // The tab title is reset every time a quick-search title is built, so it follows the
          // latest total. With no total, ext stays empty and the title ends in a space.
          setTitle(SalesUtil.getString("SalesOrderHomePageDueSearchPane.Title") + " " + ext);
          
          return title;
        } catch (ServerActionException e) {
          // On failure the exception is shown with this list as parent and an empty title is
          // returned; in that case the tab title is not updated.
          ClientUtil.showException(this, e);
        }
        return "";
      }
      // Computes the header on request, calling the server for the all-due total each time it
      // runs. If that call fails, the error is shown and the plain message is returned.
      public String getHeaderTitle() {
        String headerTitle = SalesUtil.getString("SalesOrderHomePageDueSearchPane.HeaderTitle");
        try {
          Money value = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue();
          if (value != null) {
            headerTitle += " " + "\n" + ClientUtil.getNumberStringWithTwoDigits(value.getValue())
                + "  " + value.getCurrency();
          }
        } catch (ServerActionException e) {
          ClientUtil.showException(this, e);
        }
        return headerTitle;
      }
    };
    
    ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageDueSearchPane.SODuebyCustomers"), 
        new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        SalesOrderDueByCustomersListUI ui = new SalesOrderDueByCustomersListUI();
        MainUI.getInstance().showTab(ui);
      }
    });

    // Each click opens a new tab listing due shortage items, titled with the same message as its
    // header.
    ui.addLinkButton(SalesUtil.getString("SalesOrderHomePageDueSearchPane.Shortage"),
        new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        SalesOrderOpenDueListUI ui = new SalesOrderOpenDueListUI() {
          {
            // Quick search is removed because this list overrides no quick-search methods.
            getOperationPane().deleteQuickSearchPane();
          }
          // The page call and the count call pass the same four empty strings, so the rows and the
          // total use identical arguments.
          public Collection queryFromServer(final int start, final int size) throws ServerActionException {  
            return SalesServerActionManager.getInstance()
                .findDueShortageSalesOrderItems("", "", "", "", start, size);
          }
          public int getTotalCount() throws ServerActionException {
            return SalesServerActionManager.getInstance()
                .getDueShortageSalesOrderItemsCount("", "", "", "");
          }
        };
        ui.setTitle(SalesUtil.getString(
            "SalesOrderHomePageDueSearchPane.SalesOrdersPastDueShortage"));
        ui.setHeaderTitle(SalesUtil.getString(
            "SalesOrderHomePageDueSearchPane.SalesOrdersPastDueShortage"));
        MainUI.getInstance().showTab(ui);
      }
    });
    return ui;
  }
}
