/*
 * Adds a home page entry that lists all roles. Its search result is a role list screen whose rows
 * and total count both come from the server's role-ID query, given the same empty filter and the
 * client's current language. The returned screen is not shown here; the caller receives it.
 */
package com.obriren.bb2.gui.security.role;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

/**
 *  role all search
 */
public class RoleHomePageAllSearchPane extends HomePageBaseSearchPane {

	public RoleHomePageAllSearchPane() {
        super(SecurityUtil.getString("RoleHomePageAllSearchPane.Title"));
	}

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Anonymous subclass so the generic role list pages through this particular server query.
        RoleListUI ui = new RoleListUI() {

            @Override
            public Collection queryFromServer(int firstIndex, int length)
                    throws ServerActionException {
                // Must use the same filter and language as getTotalCount, or the list's page count
                // will not match its rows.
                return SecurityServerActionManager.getInstance().findAllRolesByRoleId("", ClientContext.getLanguageCode(), firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                return SecurityServerActionManager.getInstance().getAllRolesByRoleIdCount("", ClientContext.getLanguageCode());
            }
        };

        // Title and header title come from two different resource keys.
        ui.setTitle(SecurityUtil.getString("RoleHomePageAllSearchPane.Title"));
        ui.setHeaderTitle(SecurityUtil.getString("RoleHomePageAllSearchPane.HeaderTitle"));
        return ui;
    }
}
