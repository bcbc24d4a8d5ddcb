/*
 * Acts as a home-page pane whose button opens a dialog for adding a sales order rather than
 * running a search. The constructor sets the add background colour and an add icon on the
 * inherited search button. getSearchResultUI wraps a SalesOrderCreateByVGPane in a dialog built by
 * AddUI.createAddDialog.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

@SuppressWarnings("serial")
public class SalesOrderHomepageAddByVG extends HomePageBaseSearchPane {
  public SalesOrderHomepageAddByVG() {
    super(SalesUtil.getString("SalesOrderHomepageAddByVG.2AddSalesOrderbyCustomerPO" ));
    setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
    getSearchButton().setIcon(IconStore.ADD_ICON);
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    // Each call wraps a newly constructed pane, so every dialog starts from a new pane instance.
    return AddUI.createAddDialog(new SalesOrderCreateByVGPane(),
        SalesUtil.getString("SalesOrderHomepageAddByVG.CreateSObyVGData" ));
  }
}
