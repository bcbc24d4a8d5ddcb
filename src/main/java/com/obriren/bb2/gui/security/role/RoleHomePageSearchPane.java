/*
 * Adds a home page entry that searches roles by a typed role ID. getSearchResultUI builds a role
 * list screen whose query and count both use the typed text and a language fixed when the search
 * runs. The text is also placed into the window title and header title.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * RoleList Quick Search
 */
public class RoleHomePageSearchPane extends HomePageSingleTextFieldSearchPane {

	public RoleHomePageSearchPane() {
        super(SecurityUtil.getString("RoleHomePageLookupPane.SearchbyRoleID"), true);
    }

	@Override
	public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        // The language is read once, so later paging and counting for this list keep using it even
        // if the client language changes.
        final String language = ClientContext.getLanguageCode();
		RoleListUI ui = new RoleListUI() {

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				// The typed input goes to the server unchanged; getTotalCount passes the same
				// input so the total matches the rows returned.
				return SecurityServerActionManager.getInstance().findAllRolesByRoleId(input, language, firstIndex, length);
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				return SecurityServerActionManager.getInstance().getAllRolesByRoleIdCount(input, language);
			}
		};

        // The typed text is formatted into both the title and the header title.
        ui.setTitle(SecurityUtil.getString("RoleHomePageLookupPane.AllRolesStartwith", input));
        ui.setHeaderTitle(SecurityUtil.getString("RoleHomePageLookupPane.AllRolesStartwith", input));
		return ui;
	}

}
