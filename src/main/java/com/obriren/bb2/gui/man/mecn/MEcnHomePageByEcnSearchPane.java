/*
 * Searches manufacturer ECNs by a number pattern typed in a single text field. The constructor
 * prefills the field from company settings. Each search returns a paged EcnListUI whose anonymous
 * overrides fetch the count and each page of rows from ManServerActionManager. The main list uses
 * the typed text, and quick searches use their own text.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnListUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * MEcn By Id Search
 */
public class MEcnHomePageByEcnSearchPane extends HomePageSingleTextFieldSearchPane {
    public MEcnHomePageByEcnSearchPane() {
        super(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.SearchButton"), true);

        // Prefills the field with M followed by the company's engineering change prefix; for
        // example, prefix ECN gives MECN. If reading the settings fails, the exception is shown
        // and this step sets no text.
        try {
            CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
            getTextField().setText("M" + companyVO.getEngineeringChangePrefix());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The anonymous list captures the typed input, so the total count and every page request
        // reuse the same like-pattern with the client's language code. The quick-search overrides
        // use their own input parameter instead, which shadows the captured one.
        final EcnListUI manufacturerEcnListUI = new EcnListUI(true, true) {
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByMecnNumberLike(input);
            }

            public Collection queryFromServer(int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByEcnNumberLike(input, ClientContext.getLanguageCode(), startNumber, endNumber);
            }

            public int getCountOnQuickSearch(String input) throws ServerActionException {
                return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByMecnNumberLike(input);
            }

            public Collection getDataOnQuickSearch(final String input, int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByEcnNumberLike(input, ClientContext.getLanguageCode(), startNumber, endNumber);
            }

            public String getQuickSearchTitle(String input) {
                return "MECN start with " + input;
            }
        };
        // The search text and both titles carry the input, so the list shows what was searched.
        manufacturerEcnListUI.setSearchText(input);
        manufacturerEcnListUI.setTitle(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.Title", input));
        manufacturerEcnListUI.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageByMECNSearchPane.HeaderTitle", input));

        return manufacturerEcnListUI;
    }
}
