/*
 * Builds a home-page search form of labelled inputs that filters work order items by a date range
 * and other criteria, and turns the current input values into a paged work order item list. The
 * constructor passes parallel label and component arrays to the multi-row base pane, and the
 * component at each position supplies the value that the list's getters read back by index through
 * getValue. When the company uses changed approval, an extra Hold checkbox row sits at index 11
 * and pushes the account picker to index 12. For that reason the index-based getters branch on the
 * same setting as the constructor. The getters call getValue each time the list queries, counts or
 * builds its header.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.base.ProjectComboBox;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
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

/**
 * UI of WorkOrder Home Page search panel (search by date).
 *
 */
public class WorkOrderHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The two label arrays and the two component arrays must stay the same length and in the same
	 * order, because label i describes component i and getValue(i) reads that component back. The
	 * layouts differ only by the Hold label and JCheckBox before the account row.
	 * isUseChangedApproval(null) is checked separately for labels and components, so both checks
	 * must give the same answer. The final argument is the pane's own title.
	 */
	public WorkOrderHomePageByDateSearchPane() {
		super(CompanySettingsUtil.isUseChangedApproval(null)?new String[] { 
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.DateType"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.Type"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.VendorID"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.Project"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.Originator"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.RelatedDoc"),
				WorkOrderUtil
						.getString("WorkOrderUIGeneralPane.Contact"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.Status"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.Hold"),
				WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.ACCT")}:
								new String[] { 
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.DateType"),
										GeneralUtil.getString("General.FromDateSemicolon"),
										GeneralUtil.getString("General.ToDateSemicolon"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.Type"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.VendorID"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.Project"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.Originator"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.RelatedDoc"),
										WorkOrderUtil
												.getString("WorkOrderUIGeneralPane.Contact"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.Status"),
										WorkOrderUtil
												.getString("WorkOrderHomePageByDateSearchPane.ACCT")},
										
								
								CompanySettingsUtil.isUseChangedApproval(null)?new JComponent[] {

				new DateTypeComboBox(new String[] { "STARTDATE",
						"DUEDATE" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
				new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new ProjectComboBox(), new UserPickPane(false, true),
				new JTextField(), new JTextField(),
				new GeneralStatusComboBox(new String[] { "OPEN",
						"CLOSED", "NOT APPROVED",
						"CANCELLED", "ALL" }),
				new JCheckBox(), new CompanyUnitAccountPickPane()}:
					new JComponent[] {

							new DateTypeComboBox(new String[] { "STARTDATE",
									"DUEDATE" }),
							new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
							new PartNumberBrowsePane(), new PartTypeWithAllComboBox(),
							new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
							new ProjectComboBox(), new UserPickPane(false, true),
							new JTextField(), new JTextField(),
							new GeneralStatusComboBox(new String[] { "OPEN",
									"CLOSED", "NOT APPROVED",
									"CANCELLED", "ALL" }),
							new CompanyUnitAccountPickPane()
						}
						
								
				,
								
				
				WorkOrderUtil
				.getString("WorkOrderHomePageByDateSearchPane.2SearchbyDate"));
	}

	/**
	 * Returns an anonymous item list whose private getters turn form positions into the server
	 * query parameters.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// The false argument leaves the list without its quick search pane. The table comes
		// from initTableByDate rather than the default table.
		WorkOrderItemListUI ui = new WorkOrderItemListUI(false) {

			@Override
			protected TTable createTable() {
				return initTableByDate();
			}

			// Indexes 0 to 10 are the same in both layouts: 0 date type, 1 from date, 2 to date, 3
			// part number, 4 part type, 5 vendor pick, 6 project, 7 originator, 8 related doc, 9
			// contact, 10 status. The date type is one of the combo's choices, "STARTDATE" or
			// "DUEDATE".
			private String getDateType() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getPartNumber() {
				return (String) getValue(3);
			}

			private String getPartType() {
				return (String) getValue(4);
			}

			// Reads the vendor address pick at index 5, the row labelled VendorID.
			private String getCustomerID() {
				return (String) getValue(5);
			}

			private String getProject() {
				return (String) getValue(6);
			}

			private String getOriginator() {
				return (String) getValue(7);
			}

			private String getRelatedDoc() {
				return (String) getValue(8);
			}
			
			private String getContact() {
				return (String) getValue(9);
			}

			private String getStatus() {
				return (String) getValue(10);
			}

			// The Hold checkbox exists only in the changed-approval layout, so without it the
			// query always receives false for hold.
			private boolean isHold() {
				if(CompanySettingsUtil.isUseChangedApproval(null))
					return (Boolean) getValue(11);
				return false;
			}

			// The account pick yields a String[] holding the company unit at [0] and the account
			// number at [1]. Its index is 12 when the Hold row is present and 11 otherwise.
			private String getAccountNumber() {
				if(CompanySettingsUtil.isUseChangedApproval(null))
					return ((String[]) getValue(12))[1];
				return ((String[]) getValue(11))[1];
			}

			// Reads the same pick as getAccountNumber, taking element 0.
			private String getCompanyUnit() {
				if(CompanySettingsUtil.isUseChangedApproval(null))
					return ((String[]) getValue(12))[0];
				return ((String[]) getValue(11))[0];
			}

			/**
			 * Return the collection of results for the current page
			 * and page size.
			 */
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				String woStatus;

				// The server call takes an array of statuses, so the single combo choice is
				// wrapped, for example "OPEN" becomes {"OPEN"}; "ALL" is passed through the same
				// way.
				woStatus = getStatus();
				String status[] = new String[] {woStatus};
				
				// The server argument order differs from the form order: status comes after the
				// vendor and before the project, and hold and the paging bounds come last.
				return WorkOrderServerActionManager
						.getInstance()
						.findWorkOrderItemListResultsByDate(
								getDateType(), getFromDate(), getToDate(), getPartNumber(),
								getPartType(), getCustomerID(), status, getProject(),
								getOriginator(), getRelatedDoc(), getContact(), getAccountNumber(),
								getCompanyUnit(), isHold(), firstIndex, maxLength);
						
			}

			/**
			 * Return the total number of results by calling
			 * getWorkOrderItemListResultsCountByDate.
			 */
			public int getTotalCount() throws ServerActionException {
				String woStatus;

				woStatus = getStatus();
				String status[] = new String[] {woStatus};
				
				// Passes the same filters in the same order as queryFromServer, so the total
				// agrees with the pages that queryFromServer returns.
				return WorkOrderServerActionManager
						.getInstance()
						.getWorkOrderItemListResultsCountByDate(
								getDateType(), getFromDate(), getToDate(), getPartNumber(),
								getPartType(), getCustomerID(), status, getProject(),
								getOriginator(), getRelatedDoc(), getContact(), getAccountNumber(),
								getCompanyUnit(), isHold());
			}

			/**
			 * Return the header title of table.
			 */
			public String getHeaderTitle() {
				// Starts from the WO label and appends " label value" for each of from date, to
				// date, part number, type, vendor, project and originator that
				// ClientUtil.isNullObject does not flag. For example, with only a from date set
				// the result is the WO label, the from-date label and the local date string.
				// Related doc, contact, status, hold and account never appear in the header.
				String title = WorkOrderUtil
						.getString("WorkOrderHomePageByDateSearchPane.WO");
				if (!ClientUtil.isNullObject(getFromDate())) {
					title += " "
							+ GeneralUtil.getString("General.FromDateSemicolon") + " "
							+ ClientUtil.getDateLocalString(getFromDate());
				}
				if (!ClientUtil.isNullObject(getToDate())) {
					title += " "
							+ GeneralUtil.getString("General.ToDateSemicolon") + " "
							+ ClientUtil.getDateLocalString(getToDate());
				}
				if (!ClientUtil.isNullObject(getPartNumber())) {
					title += " "
							+ WorkOrderUtil
									.getString("WorkOrderHomePageByDateSearchPane.PartNumber")
							+ " " + getPartNumber();
				}
				if (!ClientUtil.isNullObject(getPartType())) {
					title += " "
							+ WorkOrderUtil
									.getString("WorkOrderHomePageByDateSearchPane.Type")
							+ " " + getPartType();
				}
				if (!ClientUtil.isNullObject(getCustomerID())) {
					title += " "
							+ WorkOrderUtil
									.getString("WorkOrderHomePageByDateSearchPane.VendorID")
							+ " " + getCustomerID();
				}
				if (!ClientUtil.isNullObject(getProject())) {
					title += " "
							+ WorkOrderUtil
									.getString("WorkOrderHomePageByDateSearchPane.Project")
							+ " " + getProject();
				}
				if (!ClientUtil.isNullObject(getOriginator())) {
					title += " "
							+ WorkOrderUtil
									.getString("WorkOrderHomePageByDateSearchPane.Originator")
							+ " " + getOriginator();
				}
				return title;
			}
		};
		return ui;
	}

}
