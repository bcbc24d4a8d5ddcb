/*
 * Builds a home-page search pane for work center load, with two date pickers and text fields for
 * department and work center. The from picker starts at the first day of the month, and the to
 * picker is created with no date. When a search runs, both dates are checked first. The pane then
 * returns an anonymous WorkCenterLoadListUI whose server query, row count and header title all
 * read the four entered values by position. The query and the count build the same
 * WorkCenterLoadAgent, so the pages shown agree with the total.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterLoadAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class WorkCenterHomePageLoadSearchPane extends HomePageMultiRowSearchPane {

	public WorkCenterHomePageLoadSearchPane() {
		super(
				new String[] { ManufacturingUtil
						.getString("WorkCenterHomePageLoadSearchPane.DateFrom"),
						ManufacturingUtil
								.getString("WorkCenterHomePageLoadSearchPane.To"),
						ManufacturingUtil
								.getString("WorkCenterHomePageLoadSearchPane.Department"),
						ManufacturingUtil
								.getString("WorkCenterHomePageLoadSearchPane.WorkCenter") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()),
						new JDatePicker(), new JTextField(), new JTextField() },
				ManufacturingUtil.getString("WorkCenterHomePageLoadSearchPane.2CheckWCLoad"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Positions 0 and 1 are the two date pickers, in the constructor's component order.
		JDatePicker dateFrom = (JDatePicker) getInputComponent(0);
		JDatePicker dateTo = (JDatePicker) getInputComponent(1);

		// The from date is checked before the to date. The first empty date stops the search, and
		// null is returned instead of a result UI. The label and this pane are passed to
		// isNullDate for its report.
		if (ClientUtil.isNullDate(ManufacturingUtil.getString(
				"WorkCenterHomePageLoadSearchPane.DateFrom"), dateFrom, this)) {
			return null;
		}

		if (ClientUtil.isNullDate(ManufacturingUtil.getString(
				"WorkCenterHomePageLoadSearchPane.To"), dateTo, this)) {
			return null;
		}

		// The list UI reads the criteria again through getValue rather than through the pickers
		// captured here.
		WorkCenterLoadListUI ui = new WorkCenterLoadListUI() {
			{
				// The instance initializer runs after the WorkCenterLoadListUI constructor, so the
				// operation pane already exists when its quick search pane is removed.
				getOperationPane().deleteQuickSearchPane();

			}

			// Indexes 0 to 3 follow the constructor's label order: from date, to date, department,
			// work center. Each cast relies on that order.
			private Date getFromDate() {
				return (Date) getValue(0);
			}

			private Date getToDate() {
				return (Date) getValue(1);
			}

			private String getDepartment() {
				return (String) getValue(2);
			}

			private String getWorkCenter() {
				return (String) getValue(3);
			}

			@Override
			public boolean checkInput() throws ServerActionException {
				// The list side checks the dates again, from date first. A null date shows the
				// Required message with the label's trailing colon removed and returns false.
				if (ClientUtil
						.isNullObject(getFromDate())) {
					CommonUI.showMessage(
							this,
							BB2Translator.getGeneralString(
									"CommonUI.Required",
									StringUtil
											.removeLastColon(ManufacturingUtil
													.getString("WorkCenterHomePageLoadSearchPane.DateFrom"))));
					return false;
				}

				if (ClientUtil
						.isNullObject(getToDate())) {
					CommonUI.showMessage(
							this,
							BB2Translator.getGeneralString(
									"CommonUI.Required",
									StringUtil
											.removeLastColon(ManufacturingUtil
													.getString("WorkCenterHomePageLoadSearchPane.To"))));
					return false;
				}

				return true;
			}

			// Department and work center go to the agent as like filters, and the two dates bound
			// the range. firstIndex and maxLength select one page of results.
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				WorkCenterLoadAgent loadAgent = new WorkCenterLoadAgent();
				loadAgent.setDepartmentLike(getDepartment());
				loadAgent.setFromDate(getFromDate());
				loadAgent.setToDate(getToDate());
				loadAgent.setWorkCenterLike(getWorkCenter());
				return ManServerActionManager.getInstance()
						.findWorkCenterLoadResults(loadAgent, firstIndex,
								maxLength);
			}

			// This builds the same agent as queryFromServer; if one changes without the other, the
			// total no longer matches the paged rows.
			public int getTotalCount() throws ServerActionException {
				WorkCenterLoadAgent loadAgent = new WorkCenterLoadAgent();
				loadAgent.setDepartmentLike(getDepartment());
				loadAgent.setFromDate(getFromDate());
				loadAgent.setToDate(getToDate());
				loadAgent.setWorkCenterLike(getWorkCenter());
				return ManServerActionManager.getInstance()
						.getWorkCenterLoadResultsCount(loadAgent);
			}

			// Each criterion that is set is appended to the base title as a space, its label, a
			// space and its value, in from, to, department, work center order. For example, with
			// only the from date and department D1 set, the title is base + " " + from label + " "
			// + local date + " " + department label + " D1".
			public String getHeaderTitle() {
				String title = ManufacturingUtil
						.getString("WorkCenterHomePageLoadSearchPane.ToCheckWorkCenterLoad");
				if (!ClientUtil.isNullObject(getFromDate())) {
					title += (" "
							+ ManufacturingUtil
									.getString("WorkCenterHomePageLoadSearchPane.DateFrom")
							+ " " + ClientUtil.getDateLocalString(getFromDate()));
				}
				
				if (!ClientUtil.isNullObject(getToDate())) {
					title += (" "
							+ ManufacturingUtil
									.getString("WorkCenterHomePageLoadSearchPane.To")
							+ " " + ClientUtil.getDateLocalString(getToDate()));
				}
				
				if (!ClientUtil.isNullObject(getDepartment())) {
					title += (" "
							+ ManufacturingUtil
									.getString("WorkCenterHomePageLoadSearchPane.Department")
							+ " " + getDepartment());
				}
				if (!ClientUtil.isNullObject(getWorkCenter())) {
					title += (" "
							+ ManufacturingUtil
									.getString("WorkCenterHomePageLoadSearchPane.WorkCenter")
							+ " " + getWorkCenter());
				}
				return title;
			}
		};

		return ui;
	}

}
