/*
 * Single-field search that lists RMAs for an invoice number in an RmaListUI. The initial page and
 * count use the entered text, while the list's quick search runs the same two server lookups on
 * whatever new text is typed there.
 */
package com.obriren.bb2.gui.sales.rma;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class RmaHomePageByInvoiceSearchPane extends HomePageSingleTextFieldSearchPane {
    public RmaHomePageByInvoiceSearchPane()
    {
        super(SalesUtil.getString("RmaHomePageByInvoiceSearchPane.2SearchbyInvoiceNumber"), true);
    }

    protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
         RmaListUI ui = new RmaListUI()
            {
                // Page and count calls both use the captured input, keeping the paging totals
                // consistent with the rows fetched.
                public Collection queryFromServer(int firstIndex,int maxLength) throws ServerActionException{
                    return SalesServerActionManager.getInstance().findRMAsByIvoiceNumber(input,firstIndex,maxLength);
                }

                public int getTotalCount() throws ServerActionException{
                    return SalesServerActionManager.getInstance().getRMAsCountByInvoiceNumber(input);
                }

                // Quick search reuses the invoice lookups with the typed text instead of the
                // original input.
                public Collection getDataOnQuickSearch(String searchText,int firstIndex,int length) throws ServerActionException {
                    return SalesServerActionManager.getInstance().findRMAsByIvoiceNumber(searchText,firstIndex,length);
                }

                public int getCountOnQuickSearch(String searchText) throws ServerActionException {
                    return SalesServerActionManager.getInstance().getRMAsCountByInvoiceNumber(searchText);
                }

                public String getQuickSearchTitle(String searchText) {
                    return SalesUtil.getString("RmaHomePageByInvoiceSearchPane.SearchRMAsbyInvoice")+searchText+"'.";
                }
            };
            // The header appends the input followed by a closing quote and period to the localized
            // text.
            ui.setTitle(SalesUtil.getString("RmaHomePageByInvoiceSearchPane.SearchRMAsbyInvoice"));
            ui.setHeaderTitle(SalesUtil.getString("RmaHomePageByInvoiceSearchPane.RMAsforInvoice")+input+"'.");
             return ui;
    }
}
