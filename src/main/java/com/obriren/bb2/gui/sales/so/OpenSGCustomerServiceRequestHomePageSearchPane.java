/*
 * Home-page search pane whose result is a customer service request list limited to open requests.
 * getSearchResultUI returns an anonymous SGCustomerServiceRequestListUI that gets its total, its
 * pages and its localized header from the open-request server calls and SalesUtil strings.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class OpenSGCustomerServiceRequestHomePageSearchPane extends HomePageBaseSearchPane {
    public OpenSGCustomerServiceRequestHomePageSearchPane() {
        super(SalesUtil.getString("OpenSGCustomerServiceRequestHomePageSearchPane.2SearchOpenSGCustomerServiceRequest"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The open-request count and the firstIndex/maxLength page query ask about the same set of
        // open requests, so the total matches the rows the list can fetch.
        SGCustomerServiceRequestListUI ui = new SGCustomerServiceRequestListUI() {
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getOpenSGCustomerServiceRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findOpenSGCustomerServiceRequests(firstIndex, maxLength);
            }

            public String getHeaderTitle() {
                return SalesUtil.getString("OpenSGCustomerServiceRequestHomePageSearchPane.OpenSGCustomerServiceRequest");
            }

        };
        return ui;
    }
}
