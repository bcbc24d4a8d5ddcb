/*
 * Builds a home-page pane with no input fields that lists the ECRs the server reports as due.
 * getSearchResultUI returns an EcrListUI subclass whose count and paged query call the
 * due-specific server methods, the query also passing the client language code. It also sets a
 * window title that is separate from the header title.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class EcrHomePageDueSearchPane extends HomePageBaseSearchPane {
   public EcrHomePageDueSearchPane() {
      super(EngineeringUtil.getString("EcrHomePageDueSearchPane.SearchButton"));
   }

   public ClientUI getSearchResultUI() throws ServerActionException {
      // false is the mecr flag passed to EcrListUI.
      EcrListUI ui = new EcrListUI(false) {
         public int getTotalCount() throws ServerActionException {
            return EngServerActionManager.getInstance().getDueECRequestsCount();
         }

         public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            return EngServerActionManager.getInstance().findDueECRequest(ClientContext.getLanguageCode(), firstIndex, length);
         }

         public String getHeaderTitle() {
            return EngineeringUtil.getString("EcrHomePageDueSearchPane.HeaderTitle");
         }
      };
      // The window title and the header title come from two different localized keys, so each can
      // be changed independently.
      ui.setTitle(EngineeringUtil.getString("EcrHomePageDueSearchPane.Title"));

      return ui;
   }
}
