/*
 * Builds a two-field home page search and, on request, a job-category list that pages through the
 * server's matches for those fields. Labels and text fields pair by index, and the anonymous
 * CustomJobCategoryListUI reads them back by that index for both the page query and the total
 * count.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Searches the job categories by id and name; empty fields list them all.
 */
public class SynthesisManageHomepageSearchByCustomJobCategoryPane extends HomePageMultiRowSearchPane {

	public SynthesisManageHomepageSearchByCustomJobCategoryPane() {
		super(new String[] { HumanResourceUtil.getString("CustomJobCategoryListUI.Id"),
				HumanResourceUtil.getString("CustomJobCategoryListUI.Name") }, new JComponent[] { new JTextField(), new JTextField() },
				HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomJobCategoryPane.2SearchJobCategory"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomJobCategoryListUI ui = new CustomJobCategoryListUI() {
			{
				// Removes the list's own quick search box, so only this pane's id and name fields
				// filter the list.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the id and 1 the name, in constructor order.
			private String getJobCategoryId() {
				// A field left blank is sent as "" by getText.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getJobCategoryName() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return HRServerActionManager.getInstance().findCustomJobCategoryById(getJobCategoryId(), getJobCategoryName(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Takes the same id and name as queryFromServer, which keeps the page count in
				// step with the rows returned.
				return HRServerActionManager.getInstance().getCustomJobCategoryByIdCount(getJobCategoryId(), getJobCategoryName());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomJobCategoryPane.AllJobCategory"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomJobCategoryPane.AllJobCategory"));
		return ui;
	}
}
