/*
 * A single-field search by design control number. The field starts out filled with "EDC". The
 * entered text is used for the paged query, the total count, and the result window's title and
 * header.
 */
package com.obriren.bb2.gui.eng.dc;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class DesignControlHomePageByEDCSearchPane extends HomePageSingleTextFieldSearchPane {

    public DesignControlHomePageByEDCSearchPane() {
        super(EngineeringUtil.getString("DesignControlHomePageByEDCSearchPane.SearchButton"), true);
        // The prefilled text gives the user the number prefix to complete.
        getTextField().setText("EDC");
    }

    @Override
    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
        DesignControlListUI ui = new DesignControlListUI() {
            @Override
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return EngServerActionManager.getInstance().findDCsByDcNumber(input, firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return EngServerActionManager.getInstance().getDCCountByDcNumber(input);
            }
        };
        ui.setTitle(EngineeringUtil.getString("DesignControlHomePageByEDCSearchPane.ResultUI.Title", input));
        ui.setHeaderTitle(EngineeringUtil.getString("DesignControlHomePageByEDCSearchPane.ResultUI.HeaderTitle",
                input));
        return ui;
    }
}
