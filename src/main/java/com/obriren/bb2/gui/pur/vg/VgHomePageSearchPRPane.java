/*
 * Lists proforma receivers matched by the number typed into one text field. An anonymous list
 * keeps the input and asks the server for a total and then for pages. Both requests go through the
 * receiver number filter.
 */
package com.obriren.bb2.gui.pur.vg;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import com.obriren.bb2.gui.ware.pr.PRListUI;

import java.util.Collection;

public class VgHomePageSearchPRPane extends HomePageSingleTextFieldSearchPane {

    public VgHomePageSearchPRPane() {
        // true means an empty field is accepted, and the empty string is sent as the filter.
        super(PurchasingUtil.getString("VgHomePageSearchPRPane.2Search"), true);
    }

    @SuppressWarnings("unchecked")
    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PRListUI ui = new PRListUI() {
            {
                // Removes the list's own quick search, since the home page field already holds the
                // filter.
                getOperationPane().deleteQuickSearchPane();
            }

            public String getHeaderTitle() {
                // The header puts the input between the localized prefix and a closing quote with
                // a period.
                return PurchasingUtil.getString("VgHomePageSearchPRPane.ProformaReceiversstartswith") + input + "'.";
            }

            public int getTotalCount() throws ServerActionException {
                // The total must come from the same number filter as the page query below, so the
                // page count matches.
                return PurchasingServerActionManager.getInstance().getPfReceiversCountByPfNumber(input);
            }

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPfReceiversByPfNumber(input, firstIndex, length);
            }
        };
        // The title and header set here drop the trailing period that getHeaderTitle adds.
        ui.setTitle(PurchasingUtil.getString("VgHomePageSearchPRPane.ProformaReceiversstartswith") + input + "'");
        ui.setHeaderTitle(PurchasingUtil.getString("VgHomePageSearchPRPane.ProformaReceiversstartswith") + input + "'");
        return ui;
    }

}
