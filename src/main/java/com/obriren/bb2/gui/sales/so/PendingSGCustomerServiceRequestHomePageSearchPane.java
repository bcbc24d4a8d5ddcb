/*
 * Home-page search pane whose result is a customer service request list limited to pending
 * requests. getSearchResultUI returns an anonymous SGCustomerServiceRequestListUI that gets its
 * total, its pages and its localized header from the pending-request server calls and SalesUtil
 * strings.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;

import java.util.Collection;

public class PendingSGCustomerServiceRequestHomePageSearchPane extends HomePageBaseSearchPane {
    public PendingSGCustomerServiceRequestHomePageSearchPane() {
        super(SalesUtil.getString("PendingSGCustomerServiceRequestHomePageSearchPane.2SearchPendingSGCustomerServiceRequest"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The pending count and the firstIndex/maxLength page query address the same pending set,
        // so the total matches the rows the list can fetch.
        SGCustomerServiceRequestListUI ui = new SGCustomerServiceRequestListUI() {
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getPendingSGCustomerServiceRequestsCount();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return SalesServerActionManager.getInstance().findPendingSGCustomerServiceRequests(firstIndex, maxLength);
            }

            public String getHeaderTitle() {
                return SalesUtil.getString("PendingSGCustomerServiceRequestHomePageSearchPane.PendingSGCustomerServiceRequest");
            }

        };
         return ui;
    }
}
