/*
 * Search pane for the AR summary aging report, filtered by included and excluded address IDs.
 * getSearchResultUI builds an ARAgingListUI whose count, page and totals queries all send the same
 * ID arrays, flag and current BB2 time to AccountingServerActionManager. It loads that list, then
 * embeds its main pane in an ARAgingReportUI that shows the original filter text.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

public class ARHomePageAgingSearchPane extends HomePageDoubleRowSearchPane {
	@SuppressWarnings("unchecked")
	public ARHomePageAgingSearchPane() {
		// Both rows use AddressBrowserPickPane constructed with true. The first row gives the IDs
		// to include and the second the IDs to exclude.
		super(AccountingUtil.getString("ARHomePageAgingSearchPane.IncludeID"),
				AccountingUtil.getString("ARHomePageAgingSearchPane.ExcludeID"),
				new AddressBrowserPickPane(true),
				new AddressBrowserPickPane(true),
				AccountingUtil.getString("ARHomePageAgingSearchPane.ARAging"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {

		// The raw texts are kept only to refill the report's filter fields. The split arrays from
		// getTexts are what the server queries receive.
		final String inIDs = ((AddressBrowserPickPane)getComponentOne()).getText();
		final String exIDs = ((AddressBrowserPickPane)getComponentTwo()).getText();
		final String[] includeIds = ((AddressBrowserPickPane)getComponentOne()).getTexts();
		final String[] excludeIds = ((AddressBrowserPickPane)getComponentTwo()).getTexts();
		ARAgingListUI ui = new ARAgingListUI() {
			@SuppressWarnings("unchecked")
			public int getTotalCount() throws ServerActionException {
				// Each of the three queries passes false and calls BB2TimeFactory.getBB2Time()
				// when it runs, rather than using one stored time.
				return AccountingServerActionManager.getInstance().getAgingARsCount(includeIds, excludeIds,false,BB2TimeFactory.getBB2Time());
			}

			public Collection queryFromServer(int offset, int length) throws ServerActionException {				
				return AccountingServerActionManager.getInstance().findAgingARs(includeIds, excludeIds,false,BB2TimeFactory.getBB2Time(),offset, length);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAccountAgingTotalResult(includeIds,excludeIds,false,BB2TimeFactory.getBB2Time());
			}			
		};
		// initData loads the list before its main pane, without the title, is taken and added to
		// the report UI.
		ui.initData();
		final ARAgingReportUI ui2 = new ARAgingReportUI(ui);
		// Copies the user's include and exclude text into the report's upper pane so the shown
		// filter matches the query.
		ui2.getUpPane().getTxtIncludeIDS().setText(inIDs);
		ui2.getUpPane().getTxtExcludeIDS().setText(exIDs);
		ui2.getMainPane().add(ui.getMainPaneWithoutTitle());
		ui2.setTitle(AccountingUtil.getString("ARHomePageAgingSearchPane.AccountsReceivableSummaryAgingReport"));
		return ui2;

	}
}
