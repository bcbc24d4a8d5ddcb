/*
 * Follows the monthly sales pane's flow, but the month count queries work order data and the
 * result goes to a new WorkOrderInfoByMonthUI. The title and the error text use the sales chart's
 * resource keys.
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
public class ManagementHomePageMonthlyWorkOrderChartPane extends HomePageSingleTextFieldSearchPane {

	public ManagementHomePageMonthlyWorkOrderChartPane() {
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Title"), false);
	}
	
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		try {
			// A non-numeric entry is caught below and only shows a message; no thread is started.
			final int monthCount = Integer.parseInt(input);						
			
			new DetailThread(this, new WorkOrderInfoByMonthUI()) {
				public Object queryFromServer() throws ServerActionException {					
					InfoByMonthChartResult result = ManageServerActionManager.getInstance().getWOInfoByMonth(monthCount);
					// An empty month map returns null rather than a wrapper holding the input
					// string and the result.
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
