/*
 * Builds the same four inputs as the goods-record search, with the same labels. It answers with an
 * EmployeePutGoodListResultListUI that asks the server for the employees lacking goods, not for
 * goods records. The anonymous list subclass reads the inputs by index on each call and hands
 * identical filters to the page query and the count query, so its paging stays consistent.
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
 * Lists the employees who have not been handed goods their job category calls for, by employee
 * id, goods id and date range.
 */
public class SynthesisManageHomepageSearchNotPutGoodsRecordPane extends HomePageMultiRowSearchPane {

	/**
	 * The two date pickers give the range ends read at indexes 2 and 3.
	 */
	public SynthesisManageHomepageSearchNotPutGoodsRecordPane() {
		super(new String[] { HumanResourceUtil.getString("CustomGoodsRecordListUI.EmployeeId"),
				HumanResourceUtil.getString("CustomGoodsRecordListUI.GoodsId"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.PutDateFrom"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsRecordPane.PutDateTo") }, new JComponent[] {
				new JTextField(), new JTextField(), new JDateFromFirstDayPicker(), new JDateToTodayPicker() }, HumanResourceUtil
				.getString("SynthesisManageHomepageSearchNotPutGoodsRecordPane.2SearchNotPutGoods"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		EmployeePutGoodListResultListUI ui = new EmployeePutGoodListResultListUI() {
			{
				// Drops the list's quick search box so only this pane's inputs narrow the result.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the employee id, 1 the goods id, 2 and 3 the date range, in constructor
			// order.
			private String getEmployee() {
				// Blank text becomes "" through getText, never null.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getGoodsId() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			private Date getStartDate() {
				return (Date) getValue(2);
			}

			private Date getEndDate() {
				return (Date) getValue(3);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Dates go as Date objects, null for an empty picker; firstIndex and maxLength
				// pick the page.
				return HRServerActionManager.getInstance().findEmployeeDoNotPutGoodsByDate(getEmployee(), getGoodsId(), getStartDate(),
						getEndDate(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getEmployeeDoNotPutGoodsCountByDate(getEmployee(), getGoodsId(),
						getStartDate(), getEndDate());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchNotPutGoodsRecordPane.AllNotPutGoods"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchNotPutGoodsRecordPane.AllNotPutGoods"));
		return ui;
	}
}
