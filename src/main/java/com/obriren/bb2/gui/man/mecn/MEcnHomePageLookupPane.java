/*
 * Opens a single manufacturer ECN by its id. The constructor prefills the text field the same way
 * as the by-ECN search. A search either returns an EcnUI loaded with the record, or shows a
 * message and returns null.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * MEcn By Id Search
 */
public class MEcnHomePageLookupPane extends HomePageSingleTextFieldSearchPane {
    public MEcnHomePageLookupPane() {
        super(EngineeringUtil.getString("MEcnHomePageLookupSearchPane.SearchButton"), false);
        try {
            CompanyVO companyVO = CompanySettingServerActionManager.getInstance().getCompanySettings();
            getTextField().setText("M" + companyVO.getEngineeringChangePrefix());
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        // Only null or the empty string counts as missing; whitespace-only input is sent to the
        // server unchanged.
        if (input != null && !input.equalsIgnoreCase("")) {
            try {
                EngineeringChangeVO ecnVO = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(input);
                // A null record means no match: the user is told, and null is returned in place of
                // a UI.
                if (ecnVO == null) {
                    CommonUI.showMessage(this, EngineeringUtil.getString("MEcnHomePageLookupSearchPane.NoRecords", input));
                    return null;
                }

                EcnUI ecnUI = new EcnUI();
                ecnUI.setVO(ecnVO);

                return ecnUI;
            } catch (ServerActionException ex) {
                ClientUtil.showException(ex);
            }
        } else {
            CommonUI.showMessage(this, EngineeringUtil.getString("MEcnHomePageLookupSearchPane.MissingMEcnMessage"));
        }
        return null;
    }
}
