/*
 * Offers a search that lists every permission. The result view is an anonymous PermissionListUI
 * whose paging hooks call the security server. Each page request passes firstIndex and length
 * through together with the client's language code, and the total count comes from a separate
 * count call.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PermissionHomePageAllSearchPane extends HomePageBaseSearchPane {

    public PermissionHomePageAllSearchPane() {
        super(SecurityUtil.getString("PermissionHomePageAllSearchPane.Title"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PermissionListUI ui = new PermissionListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // The language code is read each time a page is requested, so every page uses the
                // client's language as it is at that moment.
                return SecurityServerActionManager.getInstance().findAllPermissionWithLanguage(true, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return SecurityServerActionManager.getInstance().getAllPermissionCount(true);
            }
        };

        // The title and the header both come from localized resource keys.
        ui.setTitle(SecurityUtil.getString("PermissionHomePageAllSearchPane.Title"));
        ui.setHeaderTitle(SecurityUtil.getString("PermissionHomePageAllSearchPane.HeaderTitle"));

        return ui;
    }
}
