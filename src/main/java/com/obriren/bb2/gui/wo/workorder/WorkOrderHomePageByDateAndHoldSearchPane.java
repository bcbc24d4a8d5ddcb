/*
 * Builds a home-page search for work order items filtered by a date range and twelve other fields,
 * including a hold checkbox and a company unit and account picker. Its result UI reads each filter
 * by position from the input components. It then sends the same arguments to the server twice:
 * once for a total count, and once per page with firstIndex and maxLength. The header title lists
 * only the date, part, type, vendor, project and originator filters that are not empty.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.security.user.UserPickPane;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

public class WorkOrderHomePageByDateAndHoldSearchPane extends HomePageMultiRowSearchPane {

	public WorkOrderHomePageByDateAndHoldSearchPane() {
		// The thirteen labels and thirteen components are parallel, and getValue indexes 0 to 12
		// below follow this order exactly.
		super(
				new String[] { WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.From"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.To"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Type"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.VendorID"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Originator"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.RelatedDoc"),
						WorkOrderUtil.getString("WorkOrderUIGeneralPane.Contact"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Hold"),
						WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.ACCT") },
				new JComponent[] { new DateTypeComboBox( new String[] { "STARTDATE", "DUEDATE" } ), new JDatePicker( ClientUtil.getMonthFirstDay() ),
						new JDatePicker(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new AddressBrowserPickPane( Constant.CVAddressType.VENDOR ),
						new ProjectComboBox(), new UserPickPane( false, true ), new JTextField(), new JTextField(),
						new GeneralStatusComboBox( new String[] { "OPEN", "CLOSED", "NOT APPROVED", "CANCELLED", "ALL" } ), new JCheckBox(),
						new CompanyUnitAccountPickPane() },
				WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.2SearchbyDate") );
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		WorkOrderItemListUI ui = new WorkOrderItemListUI( false ) {

			// Replaces the default table with the date-oriented one.
			protected TTable createTable() {
				return initTableByDate();
			}

			private String getDateType() {
				return (String) getValue( 0 );
			}

			private Date getFromDate() {
				return (Date) getValue( 1 );
			}

			private Date getToDate() {
				return (Date) getValue( 2 );
			}

			private String getPartNumber() {
				return (String) getValue( 3 );
			}

			private String getPartType() {
				return (String) getValue( 4 );
			}

			private String getCustomerID() {
				// Index 5 is the vendor address picker, and its value is passed as the customer-ID
				// argument.
				return (String) getValue( 5 );
			}

			private String getProject() {
				return (String) getValue( 6 );
			}

			private String getOriginator() {
				// Index 7 comes from the user pick pane.
				return (String) getValue( 7 );
			}

			private String getRelatedDoc() {
				return (String) getValue( 8 );
			}

			private String getContact() {
				return (String) getValue( 9 );
			}

			private String getStatus() {
				return (String) getValue( 10 );
			}

			private boolean isHold() {
				// Index 11 is the hold checkbox; unboxing would throw if getValue returned null.
				return (Boolean) getValue( 11 );
			}

			// the account pick pane yields { company unit, account number }
			private String getAccountNumber() {
				return ( (String[]) getValue( 12 ) )[ 1 ];
			}

			private String getCompanyUnit() {
				return ( (String[]) getValue( 12 ) )[ 0 ];
			}

			public Collection queryFromServer( int firstIndex, int maxLength ) throws ServerActionException {
				// The server expects an array of statuses, so the single combo choice, including
				// ALL, is wrapped as a one-element array.
				String[] status = { getStatus() };
				return WorkOrderServerActionManager.getInstance().findWorkOrderItemListResultsByDate( getDateType(), getFromDate(), getToDate(),
						getPartNumber(), getPartType(), getCustomerID(), status, getProject(), getOriginator(), getRelatedDoc(), getContact(),
						getAccountNumber(), getCompanyUnit(), isHold(), firstIndex, maxLength );
			}

			public int getTotalCount() throws ServerActionException {
				String[] status = { getStatus() };
				// Passes the same filters as queryFromServer minus paging, so the count and the
				// pages describe the same rows.
				return WorkOrderServerActionManager.getInstance().getWorkOrderItemListResultsCountByDate( getDateType(), getFromDate(), getToDate(),
						getPartNumber(), getPartType(), getCustomerID(), status, getProject(), getOriginator(), getRelatedDoc(), getContact(),
						getAccountNumber(), getCompanyUnit(), isHold() );
			}

			public String getHeaderTitle() {
				// Starts from the localized WO label and appends a label and value for each filter
				// that is set. For example, a From date and part P give "WO From <local date>
				// PartNumber P" in localized words. Status, hold, related doc, contact and account
				// never appear in the title.
				String title = WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.WO");

				if ( !ClientUtil.isNullObject( getFromDate() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.From") + " "
							+ ClientUtil.getDateLocalString( getFromDate() );
				}
				if ( !ClientUtil.isNullObject( getToDate() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.To") + " "
							+ ClientUtil.getDateLocalString( getToDate() );
				}

				if ( !ClientUtil.isNullObject( getPartNumber() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber") + " " + getPartNumber();
				}

				if ( !ClientUtil.isNullObject( getPartType() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Type") + " " + getPartType();
				}

				if ( !ClientUtil.isNullObject( getCustomerID() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.VendorID") + " " + getCustomerID();
				}

				if ( !ClientUtil.isNullObject( getProject() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Project") + " " + getProject();
				}

				if ( !ClientUtil.isNullObject( getOriginator() ) ) {
					title += " " + WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Originator") + " " + getOriginator();
				}

				return title;
			}
		};

		return ui;
	}

}
