/*
 * Builds a pane that opens a single ECR from its number instead of listing matches. Like the
 * by-number pane, it fills the field with the company's ECR prefix taken from the server settings.
 * getSearchResultUI rejects empty or prefix-only input, fetches one record, and returns an EcrUI
 * filled with it. It returns null after showing a message when there is nothing to open.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class EcrHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {
   String prefix = "ECR";
   public EcrHomePageLookupSearchPane() {
      super(EngineeringUtil.getString("EcrHomePageLookupSearchPane.SearchButton"), false);
      try {
         CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();
         prefix = company.getEngineeringChangeRequestPrefix();
      } catch (ServerActionException e) {
         ClientUtil.showException(this, e);
      }
      getTextField().setText(prefix);
   }

   protected ClientUI getSearchResultUI(String input) throws ServerActionException {
      // The comparison ignores case, so with prefix "ECR" the input "ecr" also counts as a missing
      // number.
      if (input == null || input.equalsIgnoreCase("") || input.equalsIgnoreCase(prefix)) {
         CommonUI.showMessage(this, EngineeringUtil.getString("EcrHomePageLookupSearchPane.MissingECR"));
         return null;
      }

      // Unlike the list panes, this asks the server for one record rather than a count and pages.
      EngineeringChangeRequestVO vo = EngServerActionManager.getInstance().getECRequest(input);

      // When no record is found, the message includes the entered number, and the caller gets null
      // just as it does for rejected input.
      if (vo == null) {
         CommonUI.showMessage(this, EngineeringUtil.getString("EcrHomePageLookupSearchPane.NoRecords", input));
         return null;
      }

      EcrUI ui = new EcrUI();
      // The returned EcrUI shows the fetched record.
      ui.setVO(vo);

      return ui;
   }
}
