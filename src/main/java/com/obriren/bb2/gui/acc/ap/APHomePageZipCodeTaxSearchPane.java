/*
 * Search pane for AP zip-code tax records with six labelled inputs: AP number, vendor address, zip
 * code, status (OPEN, CLOSED or ALL) and a from/to date range whose start defaults to the first
 * day of the month. getSearchResultUI returns a list UI whose private getters read these inputs by
 * position through getValue. The index in each getter must therefore match the order of the
 * component array in the constructor. Both the page query and the count run the same server search
 * with all six values.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.ZipBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class APHomePageZipCodeTaxSearchPane extends HomePageMultiRowSearchPane {
		
    public APHomePageZipCodeTaxSearchPane() {
        // Labels and components are parallel arrays, so label i describes component i, and
        // getValue(i) later reads that same component.
        super(new String[]{AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.AP"), 
                          AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.Vendor"),
        				  AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.ZipCode"),
        				  AccountingUtil.getString("ARHomePageZipCodeTaxSearchPane.Status"),
        				  AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.From"),
                          AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.To")
        		          },
        		          new JComponent[]{new JTextField(), 
        				                   new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
        				                   new ZipBrowserPickPane(),
        				                   new GeneralStatusComboBox(new String[] { "OPEN","CLOSED","ALL" }),
        		                           new JDatePicker(ClientUtil.getMonthFirstDay()),
        		                           new JDatePicker()
                                  },
                           AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.2SearchZipCodeTaxbyAP"));
    }
    
    public ClientUI getSearchResultUI() {
    	APZipCodeTaxListUI ui= new APZipCodeTaxListUI(){
    		
    		// Indexes 0 to 5 follow the constructor's component order. The casts expect a String
    		// from the first four inputs and a Date from the two date pickers; any other value
    		// type would raise ClassCastException.
    		private String getAPNumber(){
    			return (String)getValue(0);
    		}
    		
    		private String getAddressID(){
    			return (String)getValue(1);
    		}
    		
    		private String getZipCode(){
    			return (String)getValue(2);
    		}
			
			private String getStatus() {
				return (String)getValue(3);
			}
    		
    		private Date getStartDate() {
				return (Date)getValue(4);
			}
			
			private Date getToDate() {
				return (Date)getValue(5);
			}
			// startIndex and length are not passed on, so every page request gets the full
			// filtered list from the server.
			public Collection queryFromServer(int startIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAPbyZipcodeTaxList(getAPNumber(), getAddressID(), getZipCode(), getStatus(), getStartDate(), getToDate());
			}

			public int getTotalCount() throws ServerActionException {
                // The count is the size of that same full query, so each count fetches the whole
                // result again.
                return AccountingServerActionManager.getInstance().findAPbyZipcodeTaxList(getAPNumber(), getAddressID(), getZipCode(), getStatus(), getStartDate(), getToDate()).size();
			}
    	};
	    // Title and header use the same localized text.
	    ui.setTitle(AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.AllAPZipCodeTax"));
	    ui.setHeaderTitle(AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.AllAPZipCodeTax"));
        return ui;
    }
}
