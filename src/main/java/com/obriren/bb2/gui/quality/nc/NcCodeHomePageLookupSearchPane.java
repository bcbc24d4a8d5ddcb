/*
 * Home page search that opens one non-conformance code, typed in by the user, in a detail view.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

public class NcCodeHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane {

	public NcCodeHomePageLookupSearchPane() {
		super(QualityUtil.getString("NcCodeHomePageLookupSearchPane.Super"), false);
	}

	/**
	 * Returns the detail view for an exact match. When no code matches, it shows a not-found
	 * message naming the input and returns null; a server error is shown and also yields null, so
	 * nothing opens.
	 */
	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		try {
			NonConformanceCodeVO vo = QualityServerActionManager.getInstance()
					.findNccById(input);
			if (vo == null) {
				CommonUI.showMessage(this, QualityUtil.getString(
						"NcCodeHomePageLookupSearchPane.NotFoundMessage", input));
				return null;
			} else {
				NcCodeUI ui = new NcCodeUI() {
				};
				ui.setVO(vo);
				return ui;
			}
		} catch (ServerActionException re) {
			ClientUtil.showException(re);
			return null;
		}
	}

}
