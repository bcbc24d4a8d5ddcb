/*
 * Home page panel that lists every print template. getSearchResultUI builds an anonymous
 * PrintTemplateListUI whose paging calls go to the server. queryFromServer fetches one block of
 * templates, and getTotalCount reports how many exist in all.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * <p/>
 * Search By PrintTemplate search panel of HomePageUI
 */
public class CompanySettingHomePageSearchByPrintTemplatePane extends HomePageBaseSearchPane {
  public CompanySettingHomePageSearchByPrintTemplatePane() {
    super(CompanySettingsUtil.getString("CompanySettingHomePageSearchByPrintTemplatePane.2SearchPrintTemplate"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    PrintTemplateListUI ui = new PrintTemplateListUI() {

      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        // firstIndex and maxLength pass straight through, so a request of (20, 20) returns the
        // second block of twenty templates.
        return CompanySettingServerActionManager.getInstance().findAllPrintTemplate(firstIndex, maxLength);
      }

      public int getTotalCount() throws ServerActionException {
        return CompanySettingServerActionManager.getInstance().getAllPrintTemplateCount();
      }

      public String getQuickSearchTitle(String searchText) {
        // The search text is ignored, and both titles use the same resource string.
        return CompanySettingsUtil.getString("CompanySettingHomePageSearchByPrintTemplatePane.2SearchPrintTemplate");
      }

      public String getHeaderTitle() {
        return CompanySettingsUtil.getString("CompanySettingHomePageSearchByPrintTemplatePane.2SearchPrintTemplate");
      }
    };

    return ui;
  }
}
