/*
 * Home-page search box that takes a customer id from a picker and a user name from a text field. A
 * search builds a user list whose count and page queries pass both values to the server, so paging
 * stays filtered.
 */
package com.obriren.bb2.gui.addr.cv;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AddressServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class HomePageSgUserSearchPane extends HomePageDoubleRowSearchPane {
    public HomePageSgUserSearchPane() {
        super(AddressUtil.getString("HomePageSgUserSearchPane.CustomerID"), AddressUtil.getString("HomePageSgUserSearchPane.UserName"),
                      new AddressBrowserPickPane(), new JTextField(), AddressUtil.getString("HomePageSgUserSearchPane.SearchCGUser"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Both values are read once, when the search runs, and held in finals, so later edits to
        // the fields do not change this result list.
        final String customerID = ((AddressBrowserPickPane) getComponentOne()).
                                  getText();
        final String userName = ((JTextField) getComponentTwo()).getText();
        // Anonymous subclass that overrides only the count and page queries, so the list's paging
        // uses the two search values.
        SGUserListUI ui = new SGUserListUI() {
            public int getTotalCount() throws ServerActionException {
                return AddressServerActionManager.getInstance().
                        getSGClientProgramUsersCount(
                                customerID,
                                userName);
            }

            public Collection queryFromServer(int firstIndex,
                                              int length) throws
                    ServerActionException {
                return AddressServerActionManager.getInstance().
                        findSGClientProgramUsers(customerID,
                                                 userName, firstIndex, length);
            }
        };
        // The window title and the header use the same string.
        ui.setTitle(AddressUtil.getString("HomePageSgUserSearchPane.SGUser"));
        ui.setHeaderTitle(AddressUtil.getString("HomePageSgUserSearchPane.SGUser"));
        return ui;
    }
}
