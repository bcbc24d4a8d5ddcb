/*
 * Looks up a single AR prepay by the typed number and opens it in an ArPrepayUI. If the server
 * finds none, it shows a no-data message and returns null.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.common.ArPrepayVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class ARPrepayHomepageLookupPane extends HomePageSingleTextFieldSearchPane {

  public ARPrepayHomepageLookupPane() {
    super(AccountingUtil.getString("ARHomepageLookupArPrepayPane.LookUpARPrepay"), false);
    // Prefills the year-based ARP prefix.
    getTextField().setText(ClientUtil.getSearchPrefixWithYear("ARP"));
  }

  protected ClientUI getSearchResultUI(String input) throws ServerActionException {
    ArPrepayVO vo = AccountingServerActionManager.getInstance().getArPrepayByPK(input);
    // A null from getArPrepayByPK means no prepay has that key, so no UI is built.
    if (vo == null) {
      CommonUI.showNoData(this);
      return null;
    }

    ArPrepayUI ui = new ArPrepayUI();
    ui.setVO(vo);
    return ui;
  }

}
