/*
 * Home-page pane that lists past-due sales order items for one customer address ID typed into a
 * single field. getSearchResultUI returns an item list that names its own configuration file and
 * pages through the server's past-due-by-address queries; the quick-search box runs the same
 * queries for a typed ID. A separate server call fetches the due money total, which is appended to
 * the titles with two decimals and its currency. A link button opens the due-by-customers list in
 * a new tab.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.Money;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class SalesOrderHomePageDueByCustomerIDSearchPane extends HomePageSingleTextFieldSearchPane {

  /**
   * Constructor.
   */
  public SalesOrderHomePageDueByCustomerIDSearchPane() {
    super(SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.Super"), true);
  }
  
  protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
    SalesOrderItemListUI ui = new SalesOrderItemListUI() {
      // Points this list at its own configuration file in place of the one SalesOrderItemListUI
      // would otherwise use.
      protected String getConfFileName() {
        return "SalesOrderPastDueByID.xml";
      }
      public Collection queryFromServer(final int first, final int maxCount) throws ServerActionException {
        return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(input, first, maxCount);
      }
      public int getTotalCount() throws ServerActionException {
        return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(input);
      }
      public Collection getDataOnQuickSearch(final String value, final int first, final int maxCount) 
          throws ServerActionException {
        return SalesServerActionManager.getInstance().findAllPastDueSoItemsByAddressId(value, first, maxCount);
      }
      
      public int getCountOnQuickSearch(final String value) throws ServerActionException {
        return SalesServerActionManager.getInstance().getAllPastDueSoItemsCountByAddressId(value);
      }
      // Builds the quick-search title from the keyword and, when the server returns a total, a
      // second line with the amount to two decimals, two spaces and the currency.
      public String getQuickSearchTitle(final String keyword) {
        try {
          String title = SalesUtil.getString(
              "SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", keyword);
          Money value = SalesServerActionManager.getInstance()
              .getAllDueSalesOrdersTotalMoneyValue(keyword);
          if (value != null) {
            title += "\n" + ClientUtil.getNumberStringWithTwoDigits(value.getValue()) 
                + "  " + value.getCurrency();
          }
          return title;
        } catch (ServerActionException e) {
          e.printStackTrace();
        }
        return "";
      }
    };
    
    ui.addLinkButton(SalesUtil.getString("SalesOrderDueByCustomersListUI.SODuebyCustomers"), 
        new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        SalesOrderDueByCustomersListUI ui = new SalesOrderDueByCustomersListUI();
        MainUI.getInstance().showTab(ui);
      }
    });

    // A null input asks for the total over all due orders; any other value, including an empty
    // string, asks for the total for that ID.
    Money value;
    if (input == null) {
      value = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue();  
    } else {
      value = SalesServerActionManager.getInstance().getAllDueSalesOrdersTotalMoneyValue(input);
    }
    String title = SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.HeaderTitle", input);
    // When the server returns a total, the title gets a second line with the amount and currency;
    // a null total leaves only the message.
    if (value != null) {
      title += "\n" + ClientUtil.getNumberStringWithTwoDigits(value.getValue()) 
          + "  " + value.getCurrency();
      ui.setTitle(SalesUtil.getString("SalesOrderHomePageDueByCustomerIDSearchPane.Title") 
          + " " + ClientUtil.getNumberStringWithTwoDigits(value.getValue()) + "  " 
          + value.getCurrency());
    }
    // Title and header end up with the same text.
    ui.setTitle(title);
    ui.setHeaderTitle(title);
    return ui;
  }
}
