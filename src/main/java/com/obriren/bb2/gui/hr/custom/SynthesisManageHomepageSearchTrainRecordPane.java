/*
 * Builds a three-text-field home page search and, on request, a training-record list that fetches
 * its pages and total count from the HR server action manager with those texts. All three inputs
 * are plain text, so each reaches the server through getText as a string, "" when empty.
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
 * Searches the training records of the custom employees by employee id, certificate name and
 * certificate number.
 */
public class SynthesisManageHomepageSearchTrainRecordPane extends HomePageMultiRowSearchPane {

	public SynthesisManageHomepageSearchTrainRecordPane() {
		super(new String[] { HumanResourceUtil.getString("CustomEmployeeTrainTable.ID"),
				HumanResourceUtil.getString("CustomEmployeeTrainTable.certificateName"),
				HumanResourceUtil.getString("CustomEmployeeTrainTable.certificationId") }, new JComponent[] { new JTextField(),
				new JTextField(), new JTextField() }, HumanResourceUtil
				.getString("SynthesisManageHomepageSearchTrainRecordPane.2SearchTrainRecord"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomTrainRecordListUI ui = new CustomTrainRecordListUI() {
			{
				// Removes the quick search box of the list so only the three fields above filter
				// it.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the employee id, 1 the certificate name and 2 the certificate number,
			// in constructor order.
			private String getWorkCard() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getCertificateName() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			private String getCertificationId() {
				// Reads index 2, the certificate number field.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(2));
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The same three filters go here and in getTotalCount, so the count and the pages
				// describe one result set.
				return HRServerActionManager.getInstance().findCustomEmployeeTrain(getWorkCard(), getCertificateName(),
						getCertificationId(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomEmployeeTrainCount(getWorkCard(), getCertificateName(),
						getCertificationId());
			}
		};
		// The window title and the header title use the same bundle text.
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchTrainRecordPane.AllTrainRecord"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchTrainRecordPane.AllTrainRecord"));
		return ui;
	}
}
