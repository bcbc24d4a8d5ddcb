/*
 * Builds a nine-field search for customer service requests, with filters for status and a date
 * range. The returned list UI reads each filter by its position in the component array through
 * named getters. It passes all nine to the server, both for the total count and for each page.
 * Labels, components and getter indices must stay aligned.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SGCustomerServiceRequestHomePageSearchByDatePane extends HomePageMultiRowSearchPane {
	
	public SGCustomerServiceRequestHomePageSearchByDatePane(){
		// Order sets the getValue indices: 0 CSR, 1 customer, 2 part, 3 SO, 4 serial, 5 status, 6
		// CSI, 7 date from, 8 date to.
		super(new String[]{
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.CSRNumber"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.CustomerID"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.PartNumber"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.SONumber"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.Serial"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.Status"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.CSINumber"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.DateFrom"), 
							SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.To")},
		
					 new JComponent[]{	   new JTextField(), 
											   new JTextField(), 
											   new JTextField(),	
											   new JTextField(),	
											   new JTextField(), 
											   new GeneralStatusComboBox(new String[]{"OPEN", "CLOSED", "NOT APPROVED", "ALL"}),
											   new JTextField(),
											   new JDatePicker(ClientUtil.getMonthFirstDay()),
											   new JDatePicker()},
					 SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.2SearchSGCustomerServiceRequestByDate"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Named getters wrap the positional getValue reads, so the two server calls below share
		// one mapping from field to index.
		SGCustomerServiceRequestListUI ui = new SGCustomerServiceRequestListUI() {
			public String getCSRNumber(){
				return (String)getValue(0);
			}
			public String getCustID(){
				return (String)getValue(1);
			}
			public String getPartNumber(){
				return (String)getValue(2);
			}
			public String getSONumber(){
				return (String)getValue(3);
			}
			public String getSerial(){
				return (String)getValue(4);
			}
			public String getStatus(){
				return (String)getValue(5);
			}
			public String getCSINumber(){
				return (String)getValue(6);
			}
			// These casts assume the JDatePicker components give back a Date or null.
			public Date getDateFrom(){
				return (Date)getValue(7);
			}
			public Date getDateTO(){
				return (Date)getValue(8);
			}
			@Override
			public int getTotalCount() throws ServerActionException {
				// The argument order must match findSGCustomerServiceRequestsByDate. Otherwise the
				// total no longer matches the rows returned.
				return SalesServerActionManager.getInstance().getSGCustomerServiceRequestsCountByDate(getCSRNumber(), 
																									  getCustID(), 
																									  getPartNumber(), 
																									  getSONumber(), 
																									  getSerial(), 
																									  getStatus(), 
																									  getCSINumber(),
																									  getDateFrom(),
																									  getDateTO());

			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)throws ServerActionException {
				// Same nine filters, plus the window of rows to fetch: firstIndex is the starting
				// row and maxLength is how many rows to return.
				return SalesServerActionManager.getInstance().findSGCustomerServiceRequestsByDate(getCSRNumber(), 
																								    getCustID(), 
																								    getPartNumber(), 
																								    getSONumber(), 
																								    getSerial(), 
																								    getStatus(), 
																								    getCSINumber(),
																								    getDateFrom(),
																								    getDateTO(),
																								    firstIndex,
																								    maxLength);

			}
			// Supplies the header title through an override, not through a setter.
			@Override
			public String getHeaderTitle() {
				return SalesUtil.getString("SGCustomerServiceRequestHomePageSearchByDatePane.SGCustomerServiceRequest");
			}
		};
		
		return ui;
	}
}
