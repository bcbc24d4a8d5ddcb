/*
 * Provides a two-row shipping home page search for work order items to issue, filtered by work
 * order number, with a checkbox to show all issued items. The constructor prefills the number
 * field. getSearchResultUI returns a WorkOrderIssueListUI whose count and page queries pass the
 * work order number as the first argument, empty strings as the second and third, and the checkbox
 * state.
 */
package com.obriren.bb2.gui.ware.shipping;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class ShippingHomeSearchWOIssuePane extends HomePageMultiRowSearchPane {
    public ShippingHomeSearchWOIssuePane() {
        super(new String[] {
                WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.WO"),
                WorkOrderUtil.getString("ShippingHomeSearchWOIssuePane.ShowAllIssued"),
               
        }, new JComponent[] {
                new JTextField(),
                new JCheckBox(),
        }, WorkOrderUtil.getString("WorkOrderHomePageByWOSearchPane.2SearchWO"));
        
        ((JTextField)getInputComponent(0)).setText(ClientUtil.getSearchPrefixWithYear("W"));
        ((JCheckBox)getInputComponent(1)).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderIssueListUI woListUI = new WorkOrderIssueListUI() {
            // Both values come from getValue at each count or page request instead of being stored
            // when the list is built; index 0 is the number row and index 1 the checkbox row.
            public String getWONumber() {
                return (String) getValue(0);
            }

            public boolean isShowAllIssued() {
                return (Boolean)getValue(1); 
            }

            public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
            	return WorkOrderServerActionManager.getInstance().findOpenUnHoldWorkOrderItemListResults(getWONumber(), "", "", isShowAllIssued(), fromIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
            	return WorkOrderServerActionManager.getInstance().getOpenUnHoldWorkOrderItemListResultsCount(getWONumber(), "", "", isShowAllIssued());
            }
            
            public String getHeaderTitle() {
            	// The header begins with one space before the localized title naming the work
            	// order.
            	StringBuilder strBuilder = new StringBuilder(" ");
            	strBuilder.append(WareHouseUtil.getString("ShippingHomeSearchWOIssuePane.HeaderTitle", getWONumber()));
            	return strBuilder.toString();
            }
        };
        
        
        return woListUI;
    }
}
