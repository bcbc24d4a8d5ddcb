/*
 * Lists open manufacturer ECNs from a single button with no input field. Each search builds a new
 * EcnListUI whose count and paged row fetches use the open-ECN calls of ManServerActionManager,
 * with rows in the client's language code.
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
 * MEcn Open Search
 */
public class MEcnHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public MEcnHomePageOpenSearchPane() {
        super(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Matches the due-ECN search except for the server calls. The first flag is false, there
        // are no quick-search overrides and there is no search text, because nothing is typed.
        final EcnListUI manufacturerEcnListUI = new EcnListUI(false, true) {
            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getOpenManufacturerEngineeringChangesCount();
            }

            public Collection queryFromServer(int startNumber, int endNumber) throws ServerActionException {
                return ManServerActionManager.getInstance().findOpenManufacturerEngineeringChange(ClientContext.getLanguageCode(), startNumber, endNumber);
            }
        };
        // The title and header keys take no arguments, since the list has no search input.
        manufacturerEcnListUI.setTitle(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.Title"));
        manufacturerEcnListUI.setHeaderTitle(EngineeringUtil.getString("MEcnHomePageOpenSearchPane.HeaderTitle"));

        return manufacturerEcnListUI;
    }
}
