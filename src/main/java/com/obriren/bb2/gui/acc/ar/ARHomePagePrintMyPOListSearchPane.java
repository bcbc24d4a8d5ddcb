/*
 * Offers a single-button home-page search that opens the current user's A.R. print list. Unlike
 * the paged searches, it fetches the whole list from the server in one call and hands it to the
 * list UI as its value.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.ArrayList;

/**
 * Home page search pane for the current user's A.R. print list.
 */
public class ARHomePagePrintMyPOListSearchPane extends HomePageBaseSearchPane {
  public ARHomePagePrintMyPOListSearchPane() {
    super(
    		AccountingUtil.getString("ARHomePage.MyArPrintList")
        );
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    MyARPrintListUI ui = new MyARPrintListUI();
    ui.setVO((ArrayList)AccountingServerActionManager.getInstance().findMyARPrintList());
    return ui;
  }
}
