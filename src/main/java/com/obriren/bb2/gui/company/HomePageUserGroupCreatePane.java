/*
 * Home-page entry that opens an add dialog for a new system user group instead of a search result;
 * the pane and the dialog both take their title from AddSystemUserGroupPane.getTitle().
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * HomePageUserGroupCreatePane class.
 */
public class HomePageUserGroupCreatePane extends HomePageBaseSearchPane {
    /**
     * Constructor for HomePageUserGroupCreatePane.
     */
    public HomePageUserGroupCreatePane() {
	super(AddSystemUserGroupPane.getTitle());
    }

    /** {@inheritDoc} */
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException{
	return AddUI.createAddDialog(new AddSystemUserGroupPane(), AddSystemUserGroupPane.getTitle());
    }
}
