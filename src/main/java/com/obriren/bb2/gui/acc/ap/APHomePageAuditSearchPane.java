/*
 * Searches for payables to audit by AP number, vendor ID, currency and start date. The inputs are
 * read on the calling thread, and an AbstractDetailThread runs the server query. It then opens an
 * APToAuditUI with the results and the chosen currency. No UI is returned to the caller.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.AccountAuditAgent;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class APHomePageAuditSearchPane extends HomePageMultiRowSearchPane
{
  public APHomePageAuditSearchPane() { super(
      new String[]{AccountingUtil.getString("APHomePageAuditSearchPane.AP"), 
          AccountingUtil.getString("APHomePageAuditSearchPane.CustomerID"), 
          AccountingUtil.getString("APHomePageAuditSearchPane.Currency"), 
          AccountingUtil.getString("APHomePageAuditSearchPane.StartDate") 
      },
      new JComponent[]{new JTextField(), new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
          new CurrencyComboBox(false), new JDatePicker()
        },AccountingUtil.getString("APHomePageAuditSearchPane.2SearchAPtoAudit"));
  }
  @Override
  public ClientUI getSearchResultUI() throws ServerActionException
  {
     // All four inputs are read here, before the thread starts. Reading the currency requires that
     // the combo box has an item selected.
     final String apNumber = ((JTextField) getInputComponent(0)).getText();
     final String id = ((AddressBrowserPickPane) getInputComponent(1)).getText();
     final String currency = ((CurrencyComboBox) getInputComponent(2)).getSelectedItem().toString();
     final Date startDate = ((JDatePicker)getInputComponent(3)).getSelectedDate();
    // queryFromServer builds the audit filter and fetches the matching AP numbers. actionPerformed
    // casts the object it receives to ArrayList and shows it.
    new AbstractDetailThread(this)
    {
      @Override
      public void actionPerformed(Object vo) throws Exception
      {
       APToAuditUI ui = new APToAuditUI();
       ui.setVO((ArrayList) vo, currency);
       ui.setVisible();
      }
      @Override
      public Object queryFromServer() throws ServerActionException
      {
        AccountAuditAgent agent = new AccountAuditAgent();
        agent.setOrderNumLike(apNumber);
        agent.setAddressIDLike(id);
        agent.setStartDate(startDate);
        agent.setCurrency(currency);
        return AccountingServerActionManager.getInstance().getAPNumbers(agent);
      }
    }.execute();
    // Null here because the detail thread opens the audit window itself.
    return null;
  }
  
}
