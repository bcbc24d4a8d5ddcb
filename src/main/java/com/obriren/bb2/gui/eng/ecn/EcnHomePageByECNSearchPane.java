/*
 * Search pane that lists engineering changes whose number matches the entered text. The
 * constructor fills the field with the company's engineering change prefix, keeping "EC" if
 * loading the settings fails. getSearchResultUI builds a paged EcnListUI whose count call and page
 * query both send the same raw input to the server's "number like" searches, so the total and the
 * rows use one filter.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class EcnHomePageByECNSearchPane extends HomePageSingleTextFieldSearchPane {
	/**
	 * Default used when the company settings cannot be loaded.
	 */
	String prefix = "EC";
    public EcnHomePageByECNSearchPane() {
        super(EngineeringUtil.getString("EcnHomePageByECNSearchPane.SearchButton"), true);
        try {
        	CompanyVO c = CompanySettingServerActionManager.getInstance().getCompanySettings();
        	prefix = c.getEngineeringChangePrefix();        	
        } catch ( ServerActionException ex ) {
        	ClientUtil.showException(this, ex);
        }
        // The field starts with the configured prefix, or "EC" after a failed settings load.
        getTextField().setText(prefix);
    }

    /**
     * 
     * @param input
     *            String
     * @return ClientUI
     */
    protected ClientUI getSearchResultUI(final String input) throws
            ServerActionException {
        EcnListUI ui = new EcnListUI() {
            /**
             * getTotalCount
             * 
             * @return int
             */
            public int getTotalCount() throws ServerActionException {
                // The total drives paging and must match the filter used by queryFromServer.
                return EngServerActionManager.getInstance().
                        getEngineeringChangesCountByEcnNumberLike(input);
            }

            /**
             * query
             */
            public Collection queryFromServer(int firstIndex,
                    int length) throws ServerActionException {
                // Each page is fetched by first index and length, in the client's language.
                return EngServerActionManager.getInstance().
                        findEngineeringChangeByEcnNumberLike(input,
                        ClientContext.getLanguageCode(), firstIndex, length);
            }
        };
        
        // The input text is put into both the window title and the header title.
        ui.setTitle(EngineeringUtil.getString("EcnHomePageByECNSearchPane.Title", input));
        ui.setHeaderTitle(EngineeringUtil.getString("EcnHomePageByECNSearchPane.HeaderTitle", input));
        
        return ui;
    }
}
