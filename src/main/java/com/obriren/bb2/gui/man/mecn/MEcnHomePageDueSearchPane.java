/*
 * Lists due manufacturer ECNs from a single button with no input. Each search builds a fresh
 * EcnListUI whose total count and page fetches both go to the due-ECN calls of
 * ManServerActionManager. It then sets the localized title and header.
 */
package com.obriren.bb2.gui.man.mecn;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecn.EcnListUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * MEcn Due Search
 */
public class MEcnHomePageDueSearchPane extends HomePageBaseSearchPane {
    public MEcnHomePageDueSearchPane() {
        super(EngineeringUtil.getString("MEcnHomePageDueSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Unlike the text-driven searches, this list passes false as its first flag. It overrides
        // no quick-search methods and sets no search text, since the user types nothing.
        final EcnListUI manufacturerEcnListUI = new EcnListUI(false, true) {
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getDueManufacturerEngineeringChangesCount();
            }

            public Collection queryFromServer(int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findDueManufacturerEngineerningChange(ClientContext.getLanguageCode(), startNumber, endNumber);
            }
        };
        manufacturerEcnListUI.setTitle(EngineeringUtil.getString("MEcnHomePageDueSearchPane.Title"));
        manufacturerEcnListUI.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageDueSearchPane.HeaderTitle"));

        return manufacturerEcnListUI;
    }
}
