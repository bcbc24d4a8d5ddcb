/*
 * Home-page search entry for standard-cost change worksheets; running it opens a new worksheet
 * list screen.
 */
package com.obriren.bb2.gui.ware.inventory.changestdcost;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

public class ChangeStdCostHomePageSearchPane extends HomePageBaseSearchPane {

  public ChangeStdCostHomePageSearchPane() {
    super(WareHouseUtil.getString("ChangeStdCostHomePageSearchPane.2SearchChangeStdCostWorkSheet")); //$NON-NLS-1$
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    return new ChangeStdCostListUI();
  }
}
