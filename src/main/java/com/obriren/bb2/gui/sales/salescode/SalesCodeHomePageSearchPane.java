/*
 * Home-page search form with five criteria (sales code id, name, vendor address, employee id and
 * commission) whose results are shown in a paged sales code list. getSearchResultUI() first checks
 * that the id parses as a long and the commission as a float; if not, it shows a message and
 * returns null. Otherwise it returns an anonymous SalesCodeListUI. That list reads values 0 to 4
 * through getValue every time it fetches a page or the total count, and passes them to the sales
 * server's search and count calls, so both use the same filters.
 */
package com.obriren.bb2.gui.sales.salescode;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Sales code home page search pane 
 */
public class SalesCodeHomePageSearchPane extends HomePageMultiRowSearchPane {
    
    public SalesCodeHomePageSearchPane() {
        // The label and component arrays are parallel, and their order fixes the indexes used
        // below: 0 is the id, 2 the address picker and 4 the commission.
        super(new String[] { SalesUtil.getString("SalesCodeHomePageSearchPane.SalesCodeId"),
        		SalesUtil.getString("SalesCodeHomePageSearchPane.SalesCodeName"),
        		SalesUtil.getString("SalesCodeHomePageSearchPane.AddressId"),
        		SalesUtil.getString("SalesCodeHomePageSearchPane.EmployeeId"),
        		SalesUtil.getString("SalesCodeHomePageSearchPane.Commission"), },
                new JComponent[] { 	new JTextField(), 
        							new JTextField(),
        						    new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
        							new JTextField(),
        				     		new JTextField(), },
                SalesUtil.getString("SalesCodeHomePageSearchPane.Title"));

    }

    public ClientUI getSearchResultUI() throws ServerActionException {
    	
    	//check for number format exception for input component
    	String input = ((JTextField) getInputComponent(0)).getText();
		// Blank input means no id filter; input such as "12a" fails Long.valueOf and stops the
		// search with null.
		if (input != null && !input.trim().isEmpty()) {
			try {
				Long.valueOf(input);
		    } catch (NumberFormatException e) {
				CommonUI.showMessage(this, "Invalid Sales Code ID input");
				return null;
		    }
	    }
		//check for number format exception for input component
		input = ((JTextField) getInputComponent(4)).getText();
		// Float.valueOf accepts "2.5" but rejects "2,5", which shows the message and returns null.
		if (input != null && !input.trim().isEmpty()) {
			try {
				Float.valueOf(input);
		    } catch (NumberFormatException e) {
				CommonUI.showMessage(this, "Invalid Commission input");
				return null;
		    }
	    }	    
    	
    	
        SalesCodeListUI salescodeListUI = new SalesCodeListUI() {
            private String getSalesCodeId() {
                return (String) getValue(0);
            }
            private String getSalesCodeName() {
                return (String) getValue(1);
            }
            private String getAddressId() {
                return (String) getValue(2);
            }
            private String getEmployeeId() {
                return (String) getValue(3);
            }
            
            // Returns null for a blank commission, so that filter is passed as null; otherwise it
            // builds a BigDecimal from ClientUtil.getStringNumber's result.
            private BigDecimal getCommission() {
            	String input = (String) getValue(4);
        		if (input  != null && !input.trim().isEmpty()) {
        			return new BigDecimal(ClientUtil.getStringNumber(input));
        		} else {
					return null;				
						}
            }

            // The start row and page size come from the list's paging; the five criteria are read
            // again on every call.
            public Collection queryFromServer(int startRowIndex, int maxRowCount) throws ServerActionException {
                return SalesServerActionManager.getInstance().findSalesCodeById(
                        getSalesCodeId(), getSalesCodeName(), getAddressId(), getEmployeeId(), 
                        getCommission(), startRowIndex, maxRowCount);
            }

            // Uses the same five criteria as queryFromServer, so the count matches the pages
            // returned.
            public int getTotalCount() throws ServerActionException {
                return SalesServerActionManager.getInstance().getSalesCodeCountById(
                        getSalesCodeId(), getSalesCodeName(), getAddressId(), getEmployeeId(),
                        getCommission());
            }
        };

        salescodeListUI.setTitle(SalesUtil.getString("SalesCodeHomePageSearchPane.Title"));
        salescodeListUI.setHeaderTitle(SalesUtil.getString("SalesCodeHomePageSearchPane.HeaderTitle"));
        return salescodeListUI;
    }
}
