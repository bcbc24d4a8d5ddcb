/*
 * Provides a home-page search that lists purchase-order check-list results for a PO number prefix
 * typed into a single text field. The field starts with a default prefix. The returned list sends
 * the captured input to both the count query and the page query, so both cover the same results,
 * and the input is appended to the header title.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Calendar;
import java.util.Collection;

/**
 * enter PO number prefix; show the check list.
 * 
 * 
 */
public class PurchaseOrderHomeSearchCheckListByPoNumberPane extends HomePageSingleTextFieldSearchPane {

    Calendar cal = Calendar.getInstance(ClientContext.getLocale());

    public PurchaseOrderHomeSearchCheckListByPoNumberPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.2SearchCheckList"), true);

        // The default is P followed by the last two digits of the year from cal, which is taken in
        // the client locale. For a year ending in 25, the field shows P25. The calendar is read
        // once, when the pane is built.
        getTextField().setText("P" + String.valueOf(cal.get(Calendar.YEAR)).substring(2));

    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException {

        PurchaseOrderCheckListUI ui = new PurchaseOrderCheckListUI(false) {

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPurchaseOrderCheckListResults(input, firstIndex,
                        length);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderCheckListResultsCount(input);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.SearchCheckList"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.CheckListforPOwhosePOnumberstartwith") + input);
        return ui;
    }
}
