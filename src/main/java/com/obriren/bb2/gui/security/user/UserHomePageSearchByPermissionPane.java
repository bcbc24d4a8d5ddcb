/*
 * Provides a home-page search by permission. It has two input rows, a permission text field and a
 * language combo. getSearchResultUI returns a new anonymous list UI whose paged queries send the
 * permission id and language to the security server. Totals are counted by permission id alone.
 * Quick search runs the same lookup with the typed condition in place of the permission id.
 */
package com.obriren.bb2.gui.security.user;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class UserHomePageSearchByPermissionPane extends HomePageMultiRowSearchPane {

    public UserHomePageSearchByPermissionPane() {
        // Labels and components are paired by position, so row 0 is the permission field and row 1
        // the language, and the accessors below read values by these indexes.
        super(new String[]{SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.Permission"),
                LanguageComboBox.getlbString()},
                new JComponent[]{new JTextField(), new LanguageComboBox()},
                SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.2SearchUserPermission"));
    }

   @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Row values are read through getValue each time a query runs, not captured when the list
        // is built.
        UserRolePermissionListResultListUI ui = new UserRolePermissionListResultListUI() {


            private String getPermissionId() {
                // Index 0 is cast to String as the permission id, matching the first row given to
                // the super constructor.
                return (String) getValue(0);
            }

            private String getLanguage() {
                return (String) getValue(1);
            }

            @Override

            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
                // Fetches one page filtered by permission and language; for example, firstIndex 20
                // and length 20 asks for rows 20 to 39.
                return SecurityServerActionManager.getInstance().findUserRoleByPermission(getPermissionId(), getLanguage(), firstIndex, length);
            }

            @Override
            public int getTotalCount() throws ServerActionException {
                // The count takes no language, so the paging total depends only on the permission
                // id.
                return SecurityServerActionManager.getInstance().getUserRoleCountByPermission(getPermissionId());
            }
  
            // Quick search puts the typed text in place of the permission id but still takes the
            // language from row 1.
            @Override
            public Collection getDataOnQuickSearch(String permissionId,
                    int firstIndex, int maxLength) throws ServerActionException {
                return SecurityServerActionManager.getInstance().findUserRoleByPermission(permissionId, getLanguage(), firstIndex, maxLength);
            }

            @Override
            public int getCountOnQuickSearch(String condition) throws ServerActionException {
                return SecurityServerActionManager.getInstance().getUserRoleCountByPermission(condition);
            }

            @Override
            public String getQuickSearchTitle(String code) {
                // The code argument is ignored, and quick search and header share one title.
                return SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.2SearchUserPermission");
            }

            @Override
            public String getHeaderTitle() {
                return SecurityUtil.getString("UserHomePageSearchByEmployeeIDPane.2SearchUserPermission");
            }


        };
        return ui;
    }
}
