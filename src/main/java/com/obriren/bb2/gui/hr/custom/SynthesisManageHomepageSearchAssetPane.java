/*
 * Home-page multi-row search form with text fields for asset name, using unit and receiver, plus a
 * department combo box. Its result is a custom asset list whose page and count queries pass the
 * same four criteria, in the same order, to the HR server. The result list hides its own
 * quick-search pane and takes its title and header from one localized caption.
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
 * Searches the custom assets by name, department, using unit and the employee who received them.
 */
public class SynthesisManageHomepageSearchAssetPane extends HomePageMultiRowSearchPane {

	public SynthesisManageHomepageSearchAssetPane() {
		// The department box starts on its blank entry, which searches every department.
		super(new String[] { HumanResourceUtil.getString("CustomAssetListUI.AssetName"),
				HumanResourceUtil.getString("CustomAssetListUI.Department"),
				HumanResourceUtil.getString("CustomAssetUpdateUI.UsingUnit"),
				HumanResourceUtil.getString("CustomAssetListUI.LastReceiver") }, new JComponent[] { new JTextField(),
				new CustomDepartmentWithAllComboBox(), new JTextField(), new JTextField() }, HumanResourceUtil
				.getString("SynthesisManageHomepageSearchAssetPane.2SearchAsset"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		CustomAssetListUI ui = new CustomAssetListUI() {
			{
				// Runs after the CustomAssetListUI constructor, when the operation pane already
				// exists.
				getOperationPane().deleteQuickSearchPane();
			}

			// Index 0 is the asset name, 1 the department id ("" for all), 2 the using unit and 3
			// the receiver, in constructor order.
			private String getAssetName() {
				// Each helper reads its field when called, so every page request and every count
				// uses the values the form holds at that moment.
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(0));
			}

			private String getAssetDepartment() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(1));
			}

			private String getBelongToDepartment() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(2));
			}

			private String getReceiveEmployeeId() {
				return SynthesisManageHomepageSearchCustomEmployeePane.getText(getValue(3));
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Argument order must match the server method: name, department, using unit,
				// receiver, then the page window.
				return HRServerActionManager.getInstance().findCustomAssetByName(getAssetName(), getAssetDepartment(),
						getBelongToDepartment(), getReceiveEmployeeId(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomAssetCountByName(getAssetName(), getAssetDepartment(),
						getBelongToDepartment(), getReceiveEmployeeId());
			}
		};
		ui.setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchAssetPane.AllAsset"));
		ui.setHeaderTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchAssetPane.AllAsset"));
		return ui;
	}
}
