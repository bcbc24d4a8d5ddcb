/*
 * Builds a four-field home page search and, when asked for results, a goods-record list whose
 * paging is driven by that search. The constructor pairs each label with the input component at
 * the same index. getSearchResultUI then makes a CustomGoodsRecordListUI subclass whose private
 * getters read those inputs by index and pass them to the HR server action manager, once for a
 * page of rows and once for the total count.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.JDateFromFirstDayPicker;
import com.obriren.bb2.gui.swing.JDateToTodayPicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches the goods handed out to the custom employees by employee id, goods id and the date
 * range of the hand-out.
 */
public class SynthesisManageHomepageSearchByCustomGoodsRecordPane extends HomePageMultiRowSearchPane {

	/**
	 * Two text fields and two date pickers; the order of both arrays fixes the indexes that the
	 * result list reads with getValue.
	 */
	public SynthesisManageHomepageSearchByCustomGoodsRecordPane() {
		super(new String[] { HumanResourceUtil.getString("CustomGoodsRecordListUI.EmployeeId"),
				HumanResourceUtil.getString("CustomGoodsRecordListUI.GoodsId"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.PutDateFrom"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.PutDateTo") }, new JComponent[] {
				new JTextField(), new JTextField(), new JDateFromFirstDayPicker(), new JDateToTodayPicker() }, HumanResourceUtil
				.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.2SearchGoodsRecord"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomGoodsRecordListUI ui = new CustomGoodsRecordListUI() {
			{
				// Runs in the anonymous subclass's initializer, after the list UI is built, and
				// removes its quick search box so the rows are filtered only by the fields of this
				// pane.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the employee id, 1 the goods id, 2 and 3 the date range, in constructor
			// order.
			private String getEmployee() {
				// Empty or unset input becomes "" rather than null before it goes to the server.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getGoodsId() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			private Date getStartDate() {
				// The value of a date picker, cast as is; an empty picker gives null.
				return (Date) getValue(2);
			}

			private Date getEndDate() {
				return (Date) getValue(3);
			}

			// Each call reads the fields again through the getters, so a page and the count use
			// the same inputs as they stand at that moment.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return HRServerActionManager.getInstance().findCustomGoodsRecordByDate(getEmployee(), getGoodsId(), getStartDate(),
						getEndDate(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomGoodsRecordByDateCount(getEmployee(), getGoodsId(), getStartDate(),
						getEndDate());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.AllGoodsRecord"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.AllGoodsRecord"));
		return ui;
	}
}
