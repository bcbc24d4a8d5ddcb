/*
 * Builds a five-field home page search and, on request, a check-up list whose rows and total count
 * come from the HR server action manager, with those fields as filters. It reuses the age-band
 * choices, their level numbers and the index and text helpers of
 * SynthesisManageHomepageSearchCustomEmployeePane, so the age combo here and the one there map to
 * the same levels.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches the check-ups of the custom employees by employee id, name, check-up date range and
 * age band.
 */
public class SynthesisManageHomepageSearchCustomCheckUpPane extends HomePageMultiRowSearchPane {

	public SynthesisManageHomepageSearchCustomCheckUpPane() {
		// The dates start empty, which leaves that end of the range open.
		super(new String[] { HumanResourceUtil.getString("CustomCheckUpListUI.ID"),
				HumanResourceUtil.getString("CustomCheckUpListUI.Name"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomCheckUpPane.CheckTimeFrom"),
				HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomCheckUpPane.CheckTimeTo"),
				HumanResourceUtil.getString("CustomEmployeeListUI.AgeLevel") }, new JComponent[] { new JTextField(), new JTextField(),
				new JDatePicker(null), new JDatePicker(null), new JComboBox(SynthesisManageHomepageSearchCustomEmployeePane.AGE_LEVELS) },
				HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomCheckUpPane.2SearchCheckUp"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomCheckUpListUI ui = new CustomCheckUpListUI() {
			{
				// Strips the list's quick search box in the anonymous subclass's initializer,
				// leaving this pane's fields as the only filter.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the employee id, 1 the name, 2 and 3 the date range and 4 the age band,
			// in constructor order.
			private String getWorkCard() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			// Reads index 1, the field labelled as the name.
			private String getCheckUpItem() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			// Null when the picker is empty.
			private Date getStartCheckUpDate() {
				return (Date) getValue(2);
			}

			private Date getEndCheckUpDate() {
				return (Date) getValue(3);
			}

			private int getAgeLevel() {
				// Maps the chosen band to its level through the shared tables. "21~30" is index 2
				// and gives level 3, and the blank entry gives 0. A value not in AGE_LEVELS also
				// falls back to index 0, so it gives 0.
				return SynthesisManageHomepageSearchCustomEmployeePane.AGE_LEVEL_VALUES[SynthesisManageHomepageSearchCustomEmployeePane
						.indexOf(SynthesisManageHomepageSearchCustomEmployeePane.AGE_LEVELS, getValue(4))];
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return HRServerActionManager.getInstance().findCustomCheckUpByName(getWorkCard(), getCheckUpItem(), getStartCheckUpDate(),
						getEndCheckUpDate(), getAgeLevel(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Same five filters as queryFromServer, so the count matches the pages.
				return HRServerActionManager.getInstance().getCustomCheckUpCountByName(getWorkCard(), getCheckUpItem(),
						getStartCheckUpDate(), getEndCheckUpDate(), getAgeLevel());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomCheckUpPane.AllCheckUp"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchCustomCheckUpPane.AllCheckUp"));
		return ui;
	}
}
