/*
 * Takes one typed id and shows the matching custom department in its own window, or a no-data
 * message when none comes back.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomDepartmentVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Single text field search that looks up one custom department by its id.
 */
public class SynthesisManageLookupDepartmentPane extends HomePageSingleTextFieldSearchPane {
	public SynthesisManageLookupDepartmentPane() {
		super(HumanResourceUtil.getString("SynthesisManageLookupDepartmentPane.LookupDepartment"), false);
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// The detail thread is given this pane and started with execute(). Its queryFromServer
		// fetches by the typed id, and actionPerformed opens a CustomDepartmentUI only for a
		// CustomDepartmentVO, so a null result shows no data.
		new AbstractDetailThread(this) {
			@Override
			public void actionPerformed(Object vo) throws Exception {
				if (vo instanceof CustomDepartmentVO) {
					CustomDepartmentUI ui = new CustomDepartmentUI();
					ui.setVO((CustomDepartmentVO) vo);
					ui.setVisible();
				} else {
					CommonUI.showNoData(SynthesisManageLookupDepartmentPane.this);
				}
			}

			@Override
			public Object queryFromServer() throws ServerActionException {
				return HRServerActionManager.getInstance().getCustomDepartmentByPk(input);
			}
		}.execute();
		// No result UI is returned; the thread shows the outcome itself.
		return null;
	}
}
