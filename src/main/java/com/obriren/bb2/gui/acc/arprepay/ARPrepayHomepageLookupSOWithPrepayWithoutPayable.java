/*
 * Starts making an AR prepay from a sales order number. It checks the input, that the order exists
 * and the order's status, then hands off to SalesOrderActionManager to open the prepay screen.
 * Every path returns null, so this pane never returns a result UI of its own; it either shows a
 * message or opens the screen itself.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.SalesOrderVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.so.SalesOrderActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARPrepayHomepageLookupSOWithPrepayWithoutPayable extends HomePageSingleTextFieldSearchPane {

  public ARPrepayHomepageLookupSOWithPrepayWithoutPayable() {
    super(AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.MakeARPrepayforSO"), true);
    getTextField().setText(ClientUtil.getSearchPrefixWithYear("S"));
  }

  protected ClientUI getSearchResultUI(String input) throws ServerActionException {
    // The bare prefix left by the constructor, compared ignoring case, counts as no input, just
    // like null.
    if (input == null || input.equalsIgnoreCase(ClientUtil.getSearchPrefixWithYear("S"))) {
      CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.PleaseInputSalesOrderNumber"));
      return null;
    }

    // Existence is checked first, so getSalesOrderById is only called for a known number and vo
    // can be used without a null check.
    if (!SalesServerActionManager.getInstance().isSalesOrderExist(input)) {
      CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderdoesnotexist"));
      return null;
    }

    SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(input);

    // Orders that are NOT REVIEWED or CANCELLED are rejected with the status message. Any other
    // status moves on, but a CLOSED order with a non-blank ARP number is refused. For example, a
    // CLOSED order with ARP "  " continues, because trim leaves it empty.
    if (!("NOT REVIEWED".equalsIgnoreCase(vo.getStatus())) && !("CANCELLED".equalsIgnoreCase(vo.getStatus()))) {
      if ("CLOSED".equalsIgnoreCase(vo.getStatus()) && vo.getArpNumber() != null && !"".equals(vo.getArpNumber().trim())) {
        CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderSHaveArp", getTextField().getText()));
        return null;
      }

      SalesOrderActionManager.showMakePayableWithSOPrepayUI(this, input);
      return null;
    } else {
      CommonUI.showMessage(this, AccountingUtil.getString("ARHomepageLookupSOWithPrepayWithoutPayable.SalesOrderStatusShouldbeOpenorClose"));
      return null;
    }
  }

}
