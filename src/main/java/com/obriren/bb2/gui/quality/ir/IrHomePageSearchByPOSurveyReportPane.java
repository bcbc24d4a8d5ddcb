/*
 * Home-page pane with one text field whose result UI is a POSurveyReportListUI titled with the
 * localized SearchPOSurveyReport string.
 */
package com.obriren.bb2.gui.quality.ir;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class IrHomePageSearchByPOSurveyReportPane extends
		HomePageSingleTextFieldSearchPane {
	public IrHomePageSearchByPOSurveyReportPane() {
		// The label key is read through ManufacturingUtil rather than QualityUtil, so it must
		// exist among that class's strings.
		super(ManufacturingUtil.getString("IrHomePageSearchByPOSurveyReportPane.2SearchPOSurveyReport"), true); //$NON-NLS-1$
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		return new POSurveyReportListUI() {
			@Override
			public Collection queryFromServer(int first, int limit)
					throws ServerActionException {

				return null;
			}

			@Override
			public int getTotalCount() throws ServerActionException {

				return 0;
			}

			@Override
			public Collection getDataOnQuickSearch(String searchText,
					int startIdx, int length) throws ServerActionException {

				return null;
			}

			@Override
			public int getCountOnQuickSearch(String searchText)
					throws ServerActionException {

				return 0;
			}

			@Override
			public String getQuickSearchTitle(String input) {
				// The quick-search title and the header title read the same key, and the input
				// parameter does not change the title.
				return ManufacturingUtil
						.getString("IrHomePageSearchByPOSurveyReportPane.2SearchPOSurveyReport"); //$NON-NLS-1$
			}

			@Override
			public String getHeaderTitle() {
				return ManufacturingUtil
						.getString("IrHomePageSearchByPOSurveyReportPane.2SearchPOSurveyReport"); //$NON-NLS-1$
			}
		};
	}
}
