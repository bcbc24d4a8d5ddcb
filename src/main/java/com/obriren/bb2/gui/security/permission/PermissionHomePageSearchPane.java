/*
 * Offers a search by permission id typed into a single text field. The entered text is captured by
 * an anonymous PermissionListUI: its page query sends the text with the client's language code,
 * and its count query sends the text alone. The list's title and header are both built from the
 * same resource text, with the input filled in.
 */
package com.obriren.bb2.gui.security.permission;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class PermissionHomePageSearchPane extends HomePageSingleTextFieldSearchPane {

    public PermissionHomePageSearchPane() {
        super(SecurityUtil.getString("PermissionHomePageLookupPane.SearchbyPermissionID"), true);
    }

    public ClientUI getSearchResultUI(final String input) throws ServerActionException {
        PermissionListUI ui = new PermissionListUI() {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // input is final so that the anonymous list can keep using it for every later page
                // request and count request, long after this method has returned.
                return SecurityServerActionManager.getInstance().findPermissionsById(input, ClientContext.getLanguageCode(), firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException {
                return SecurityServerActionManager.getInstance().getPermissionsByIdCount(input);
            }

        };
        ui.setTitle(SecurityUtil.getString("PermissionHomePageLookupPane.PermissionStartwith", input));
        ui.setHeaderTitle(SecurityUtil.getString("PermissionHomePageLookupPane.PermissionStartwith", input));

        return ui;
    }
}
