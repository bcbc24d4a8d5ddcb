/*
 * Provides a two-field home-page search by catalog ID and part number, whose result is a catalog
 * list backed by the SG part catalog server queries. getSearchResultUI reads both fields once and
 * builds an anonymous PartCatalogListUI. That list pages and counts results through
 * SalesServerActionManager using the captured values.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class SGPartCatalogSearchHomePage extends HomePageDoubleRowSearchPane {
    public SGPartCatalogSearchHomePage() {
        super(SalesUtil.getString("CatalogHomePageSearchPane.CatalogID") + ":", SalesUtil.getString("CatalogHomePageSearchPane.PartNumber"), new JTextField(), new JTextField(),
                SalesUtil.getString("CatalogHomePageSearchPane.2SearchSalesCatalogByPN"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The field texts are copied into final locals, so the anonymous list keeps querying with
        // the values present at search time even if the fields change later.
        final String id = ((JTextField) getComponentOne()).getText();
        final String pn = ((JTextField) getComponentTwo()).getText();
        PartCatalogListUI ui = new PartCatalogListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) {
                try {
                    return SalesServerActionManager.getInstance().findSGPartCatalogResults(id, pn, firstIndex, maxLength);
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
                return null;
            }

            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getSGPartCatalogResultsCount(id, pn);
            }
        };
        // The window title and the list header both get the same localized text.
        ui.setTitle(SalesUtil.getString("SGPartCatalogSearchHomePage.SGPartCatalog"));
        ui.setHeaderTitle(SalesUtil.getString("SGPartCatalogSearchHomePage.SGPartCatalog"));
        return ui;
    }
}
