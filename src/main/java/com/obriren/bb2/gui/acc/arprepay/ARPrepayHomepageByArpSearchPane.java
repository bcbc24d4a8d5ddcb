/*
 * Multi-row search for AR prepays, filtered by prepay number, customer, status and a date range.
 * The result list passes these five values to the server both when counting and when fetching a
 * page.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARPrepayHomepageByArpSearchPane extends HomePageMultiRowSearchPane {
  public ARPrepayHomepageByArpSearchPane() {
    // Labels and components are parallel arrays, and their positions are the indexes read back by
    // getValue: 0 is the number, 1 the customer, 2 the status (OPEN, CLOSED or ALL), 3 the from
    // date, which defaults to the first day of the month, and 4 the to date.
    super(new String[] { AccountingUtil.getString("ARHomepageByArpSearchPane.ARP"), AccountingUtil.getString("ARHomepageByArpSearchPane.CustomerID"),
          AccountingUtil.getString("ARHomePageByDateSearchPane.Status"), GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon") },
          new JComponent[] { new JTextField(), new AddressBrowserPickPane(), new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }), new JDatePicker(ClientUtil.getMonthFirstDay()),
                            new JDatePicker() }, AccountingUtil.getString("APHomePageByDateSearchPane.2SearchARPrepay"));

    ((JTextField)getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("ARP"));
  }

  /**
   * Count and page queries pass the same five filters in the same order, so the total and the
   * pages describe the same result set.
   */
  public ClientUI getSearchResultUI() {
    ArPrepayListUI ui = new ArPrepayListUI() {
      // These casts depend on the component order in the constructor; reordering the arrays there
      // means changing these indexes and types to match.
      public String getArpNumber() { return (String)getValue(0); }
      public String getCustomerId() { return (String)getValue(1); }
      public String getStatus() { return (String)getValue(2); }
      public Date getDateFrom() { return (Date)getValue(3); }
      public Date getDateTo() { return (Date)getValue(4); }

      public int getTotalCount() throws ServerActionException {
          return AccountingServerActionManager.getInstance().getArPrepayCount(getArpNumber(), getCustomerId(), getStatus(), getDateFrom(), getDateTo());
      }

      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return AccountingServerActionManager.getInstance().findArPrepay(getArpNumber(), getCustomerId(), getStatus(), getDateFrom(), getDateTo(), firstIndex, length);
      }
    };

    ui.setTitle(AccountingUtil.getString("ARHomePage.ARPrepay"));
    ui.setHeaderTitle(AccountingUtil.getString("ARHomePage.ARPrepay"));
    return ui;
  }

}
