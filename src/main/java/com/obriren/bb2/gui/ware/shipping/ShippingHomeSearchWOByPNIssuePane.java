/*
 * Provides a two-row shipping home page search for work order items to issue, filtered by part
 * number, with a checkbox to show all issued items. getSearchResultUI returns a
 * WorkOrderIssueListUI whose count and page queries both call WorkOrderServerActionManager. They
 * pass the part number as the second argument, empty strings as the first and third, and the
 * checkbox state.
 */
package com.obriren.bb2.gui.ware.shipping;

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

public class ShippingHomeSearchWOByPNIssuePane extends HomePageMultiRowSearchPane {
    public ShippingHomeSearchWOByPNIssuePane() {
        super(new String[] {
                WareHouseUtil.getString("SalseOrderHomePageAllShipDateSearchPane.Part"),
                WorkOrderUtil.getString("ShippingHomeSearchWOIssuePane.ShowAllIssued"),
               
        }, new JComponent[] {
                new JTextField(),
                new JCheckBox(),
        }, WorkOrderUtil.getString("WorkOrderHomePageByPNSearchPane.2SearchByPN"));
        
        ((JCheckBox)getInputComponent(1)).setOpaque(false);
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        WorkOrderIssueListUI woListUI = new WorkOrderIssueListUI() {
            
            // Index 0 is the part row and index 1 the checkbox row, matching the order of the
            // arrays passed to the constructor. The values come from getValue at each count or
            // page request instead of being stored when the list is built.
            public String getPNumber() {
                return (String) getValue(0);
            }

            public boolean isShowAllIssued() {
                return (Boolean)getValue(1); 
            }

            public Collection queryFromServer(int fromIndex, int maxLength) throws ServerActionException {
            	return WorkOrderServerActionManager.getInstance().findOpenUnHoldWorkOrderItemListResults("", getPNumber(), "", isShowAllIssued(), fromIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
            	return WorkOrderServerActionManager.getInstance().getOpenUnHoldWorkOrderItemListResultsCount("", getPNumber(), "", isShowAllIssued());
            }
            
            public String getHeaderTitle() {
            	// The header text starts with a single space before the localized title that names
            	// the part number.
            	StringBuilder strBuilder = new StringBuilder(" ");
            	strBuilder.append(WareHouseUtil.getString("ShippingHomeSearchWOByPNIssuePane.HeaderTitle", getPNumber()));
            	return strBuilder.toString();
            }
        };
        
        
        return woListUI;
    }
}
