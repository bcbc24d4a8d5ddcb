/*
 * Home page panel with one text field for looking up a print template. A search starts an
 * AbstractDetailThread and returns no UI itself. The thread's actionPerformed either opens a
 * PrintTemplateDetailUI for a PrintTemplateVO or shows the no-data message.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * <p/>
 * Lookup PrintTemplate search panel of HomePageUI
 */
public class CompanySettingHomePageLookupPrintTemplatePane extends HomePageSingleTextFieldSearchPane {
  public CompanySettingHomePageLookupPrintTemplatePane() {
    super(CompanySettingsUtil.getString("CompanySettingHomePageLookupPrintTemplatePane.2LookupPrintTemplate"), false);
  }

  protected ClientUI getSearchResultUI(String searchText) throws ServerActionException {
    new AbstractDetailThread(this) {
      public void actionPerformed(Object o) throws Exception {
        // Anything other than a PrintTemplateVO, null included, is treated as no match.
        if (o instanceof PrintTemplateVO) {
          PrintTemplateVO vo = (PrintTemplateVO) o;
          PrintTemplateDetailUI ui = new PrintTemplateDetailUI();
          ui.setVO(vo);
          ui.setVisible();
        } else {
          CommonUI.showNoData(CompanySettingHomePageLookupPrintTemplatePane.this);
        }
      }

      public Object queryFromServer() throws ServerActionException {
        // No server call is made here; the method returns null.
        return null;
      }
    }.execute();

    // Any result window is opened by the thread itself, so the caller always gets null.
    return null;
  }
}
