/*
 * Builds a home-page search pane that lists engineering change requests whose number matches the
 * typed text. The constructor asks the server for the company settings and puts the company's ECR
 * prefix into the text field. If that call fails, the error is shown and the default prefix stays.
 * Submitting the text returns an EcrListUI subclass whose count, page query and header title all
 * use that same input.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class EcrHomePageByEcrSearchPane extends HomePageSingleTextFieldSearchPane {
   /**
    * Default prefix, kept when the company settings cannot be fetched.
    */
   String prefix = "ECR";

   public EcrHomePageByEcrSearchPane() {
      super(EngineeringUtil.getString("EcrHomePageByEcrSearchPane.SearchButton"), true);
      try {
         CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
         prefix = company.getEngineeringChangeRequestPrefix();
      } catch (ServerActionException e) {
         ClientUtil.showException(this, e);
      }
      // The field always starts out holding a prefix, either the server's or the default.
      getTextField().setText(prefix);
   }

   protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
      // The anonymous list captures the final input, so every count and page request made later
      // reuses the same search term. The false argument is the mecr flag that EcrListUI only
      // stores and exposes through isMecr.
      EcrListUI ui = new EcrListUI(false) {
         public int getTotalCount() throws ServerActionException {
            return EngServerActionManager.getInstance().getECRequestCountByEcrNumberLike(input);
         }

         public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
            return EngServerActionManager.getInstance().findECRequestByEcrNumberLike(input, ClientContext.getLanguageCode(), firstIndex, length);
         }

         public String getHeaderTitle() {
            return EngineeringUtil.getString("EcrHomePageByEcrSearchPane.HeaderTitle", input);
         }
      };

      return ui;
   }
}
