/*
 * Report pane that opens a paged list of open engineering changes. The anonymous EcnListUI gets
 * its total from the open-count call and each page from the open query, using the client language,
 * first index and page length. The list is built with false passed to EcnListUI and supplies a
 * fixed header title.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class EcnHomePageOpenSearchPane extends HomePageBaseSearchPane {
    public EcnHomePageOpenSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageOpenSearchPane.SearchButton"));
    }

    /**
     * 
     * @return ClientUI
     */
    public ClientUI getSearchResultUI() throws ServerActionException {
        EcnListUI ui = new EcnListUI(false) {
            /**
             * getTotalCount
             * 
             * @return int
             */
            public int getTotalCount() throws ServerActionException {
                // Count and page query must describe the same set of changes, or the paging will
                // not match the rows.
                return EngServerActionManager.getInstance().
                        getOpenEngineeringChangesCount();
            }

            /**
             * query
             */
            public Collection queryFromServer(int firstIndex,
                    int length) throws ServerActionException {
                // Pages are fetched by first index and length, in the client's language.
                return EngServerActionManager.getInstance().
                        findOpenEngineeringChange(ClientContext.getLanguageCode(),
                                                  firstIndex, length);
            }

            /**
             * getHeaderTitle
             * 
             * @return String
             */
            public String getHeaderTitle() {
                return EngineeringUtil.getString("EcnHomePageOpenSearchPane.HeaderTitle");
            }
        };
        // The window title is set after construction, while the header title comes from the
        // override.
        ui.setTitle(EngineeringUtil.getString("EcnHomePageOpenSearchPane.Title"));
        return ui;
    }
}
