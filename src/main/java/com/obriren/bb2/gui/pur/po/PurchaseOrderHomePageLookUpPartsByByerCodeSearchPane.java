/*
 * Offers a two-field home-page search, a buyer-code text field and a language combo box, that
 * opens a list of parts for that buyer code. getSearchResultUI reads both fields once, keeps them
 * as final locals, and builds an anonymous PartsByBuyerCodeListUI whose count and page queries go
 * to the server with those values. Its quick-search methods replace the buyer code with the
 * quick-search text but keep the captured language.
 */
package com.obriren.bb2.gui.pur.po;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.PurchasingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane extends HomePageDoubleRowSearchPane {


    //------------------------------------ Constructor ------------------------------------

    public PurchaseOrderHomePageLookUpPartsByByerCodeSearchPane() {
        super(PurchasingUtil.getString("PurchaseOrderHomePage.BuyerCode"),
                PurchasingUtil.getString("PurchaseOrderHomePage.Language"),
                new JTextField(), new LanguageComboBox(), PurchasingUtil.getString("PurchaseOrderHomePage.2SearchAllPartsByBuyerCode"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The buyer code is upper-cased and trimmed before it is sent; a blank field sends an
        // empty code.
        final String buyerCode = (((JTextField) getComponentOne()).getText().toUpperCase().trim());
        // Both values are fixed when the list is built, so editing the pane afterwards does not
        // change what this list queries.
        final String langCode = (((LanguageComboBox) getComponentTwo()).getLanguageCode());
        PartsByBuyerCodeListUI ui = new PartsByBuyerCodeListUI() {
            // Quick search reuses the same two server calls as the main query, with
            // quickSearchText in place of the buyer code, so its count and pages agree with each
            // other.
            public int getCountOnQuickSearch(String quickSearchText) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPartByBuyerCodeCount(quickSearchText, langCode);
            }

            public Collection getDataOnQuickSearch(String quickSearchText, int firstResult, int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPartByBuyerCode(quickSearchText, langCode, firstResult, maxResults);
            }

            public String getQuickSearchTitle(String quickSearchText) {
                return PurchasingUtil.getString("PurchaseOrderHomePage.2AllPartsByBuyerCode") + quickSearchText + "\"";
            }

            public Collection queryFromServer(int firstResult, int maxResults) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findPartByBuyerCode(buyerCode, langCode, firstResult, maxResults);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getPartByBuyerCodeCount(buyerCode, langCode);
            }
        };
        // Title and header are the same text: the localized prefix, the buyer code, then a closing
        // double quote, so code AB ends the text with AB followed by a double quote.
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2AllPartsByBuyerCode") + buyerCode + "\"");
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePage.2AllPartsByBuyerCode") + buyerCode + "\"");
        return ui;
    }
}
