/*
 * Parses a month count from the home page field and queries over-issued item data for that many
 * months, passing it through a detail thread to a new WorkOrderIssuedInfoByMonthUI.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.WOIssuedByMonthChartResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

@SuppressWarnings("serial")
public class ManagementHomePageMonthlyWorkOrderIssuedChartPane extends HomePageSingleTextFieldSearchPane {

	public ManagementHomePageMonthlyWorkOrderIssuedChartPane() {
		super(ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.Title"), false);
	}
	
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		try {
			final int monthCount = Integer.parseInt(input);						
			
			new DetailThread(this, new WorkOrderIssuedInfoByMonthUI()) {
				public Object queryFromServer() throws ServerActionException {					
					WOIssuedByMonthChartResult result = ManageServerActionManager.getInstance().getOverIssueItemByMonth(monthCount);
					// The emptiness check is made on the issued list, since this result carries no
					// month map.
					if (result == null || result.getIssuedByMonthList().isEmpty()) {
						return null;
					} else {
						// Unlike its sibling chart panes, this one passes the result as a
						// two-element array with the raw input string first and the result second,
						// so the receiving UI must unpack it in that order.
						return new Object[] {input, result};
					}					
				}
			}.execute();
		} catch (NumberFormatException ex) {
			ClientUtil.showMessage(this, ManagementUtil.getString("ManagementHomePageMonthlySalesChartPane.ValidNumber"));
		}		
		
		return null;		
	}
}
