/*
 * Builds a home-page pane with no input fields that lists the ECRs the server reports as open.
 * getSearchResultUI returns an EcrListUI subclass whose count and paged query call the
 * open-specific server methods, the query also passing the client language code. It also sets a
 * window title alongside the header title.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class EcrHomePageOpenSearchPane extends HomePageBaseSearchPane {
   public EcrHomePageOpenSearchPane() {
      super(EngineeringUtil.getString("EcrHomePageOpenSearchPane.SearchButton"));
   }

   public ClientUI getSearchResultUI() throws ServerActionException {
      // false is the mecr flag passed to EcrListUI.
      EcrListUI ui = new EcrListUI(false) {
         public int getTotalCount() throws ServerActionException {
            return EngServerActionManager.getInstance().getOpenECRequestsCount();
         }

         public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            return EngServerActionManager.getInstance().findOpenECRequest(ClientContext.getLanguageCode(), firstIndex, length);
         }

         public String getHeaderTitle() {
            return EngineeringUtil.getString("EcrHomePageOpenSearchPane.HeaderTitle");
         }
      };
      // The window title and the header title use separate localized keys.
      ui.setTitle(EngineeringUtil.getString("EcrHomePageOpenSearchPane.Title"));

      return ui;
   }
}
