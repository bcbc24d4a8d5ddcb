/*
 * Home-page search entry for help-manual settings. Its search result is a HelpManualListUI that
 * pages through every help server on the server and uses the same localized title as the pane.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 * HelpManualSettingsPane class.
 */
public class HelpManualSettingsPane extends HomePageBaseSearchPane {
    /**
     * Constructor for HelpManualSettingsPane.
     */
    public HelpManualSettingsPane() {
	super(CompanySettingsUtil.getString("CompanySettingHomePage.HelpManualSettings"));
    }

    /** {@inheritDoc} */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {

	// The anonymous subclass binds the list to all help servers. queryFromServer loads the page
	// starting at firstIndex with at most maxLength rows, and getTotalCount supplies the full
	// count used for paging.
	HelpManualListUI ui = new HelpManualListUI() {

	    @Override
	    public Collection queryFromServer(int firstIndex, int maxLength)
		    throws ServerActionException {
		return CompanySettingServerActionManager.getInstance()
			.findAllHelpServers(firstIndex, maxLength);
	    }

	    @Override
	    public int getTotalCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance()
			.getAllHelpServerCount();
	    }

	};
	// The window title and the list header use the same resource key.
	ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HelpManualSettings"));
	ui.setHeaderTitle(CompanySettingsUtil.getString("CompanySettingHomePage.HelpManualSettings"));
	return ui;
    }
}
