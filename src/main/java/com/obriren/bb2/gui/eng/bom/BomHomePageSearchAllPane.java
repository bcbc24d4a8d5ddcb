/*
 * Offers a home-page search with no inputs that lists all bills along with their part information.
 * getSearchResultUI returns a BomListUI whose overrides fetch one page of bills, with part info in
 * the client's language, and the total number of bills. Its title and header title are set after
 * it is built.
 */
package com.obriren.bb2.gui.eng.bom;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class BomHomePageSearchAllPane extends HomePageBaseSearchPane {
  public BomHomePageSearchAllPane() {
    super(EngineeringUtil.getString("BomHomePageAllSearchPane.SearchButton")); //$NON-NLS-1$
  }

  @Override
  public ClientUI getSearchResultUI() throws ServerActionException {
    BomListUI ui = new BomListUI() {
      @Override
      public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        // The language code comes from ClientContext at each query; firstIndex and length pass
        // straight through for paging.
        return EngServerActionManager.getInstance().findAllBillsWithPartInfo(ClientContext.getLanguageCode(), firstIndex,
            length);
      }

      @Override
      public int getTotalCount() throws ServerActionException {
        return EngServerActionManager.getInstance().getAllBillsWithPartInfoCount();
      }
    };
    ui.setTitle(EngineeringUtil.getString("BomHomePageAllSearchPane.ResultUI.Title")); //$NON-NLS-1$
    ui.setHeaderTitle(EngineeringUtil.getString("BomHomePageAllSearchPane.ResultUI.HeaderTitle")); //$NON-NLS-1$

    return ui;
  }
}
