/*
 * Parses the text typed into the home page field as a month count and starts a detail thread that
 * loads monthly sales chart data into a new SalesInfoByMonthUI.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.InfoByMonthChartResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageMonthlySalesChartPane extends HomePageSingleTextFieldSearchPane {

	public ManagementHomePageMonthlySalesChartPane() {
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Title"), false);
	}
	
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		try {
			// Input such as "12" gives 12; text that is not an int, including " 12" with a space,
			// shows the localized valid-number message and starts no query.
			final int monthCount = Integer.parseInt(input);						
			
			new DetailThread(this, new SalesInfoByMonthUI()) {
				public Object queryFromServer() throws ServerActionException {					
					InfoByMonthChartResult result = ManageServerActionManager.getInstance().getSalesInfoByMonth(monthCount);
					// A null result or an empty month map returns null; otherwise the original
					// input string travels with the result, so setVO can parse the same count
					// back.
					if (result == null || result.getInfoByMonthMap().isEmpty()) {
						return null;
					} else {
						return new MonthandInfoByMonthChartResult(input, result);
					}					
				}
			}.execute();
		} catch (NumberFormatException ex) {
			ClientUtil.showMessage(this, ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}		
		
		return null;		
	}
}
