/*
 * Gross-margin search pane with two date pickers, from (set to the first day of the month) and to.
 * A search builds an ARSalesMarginListUI whose count, page queries and totals all ask the
 * accounting server for the chosen date range. The list's title and header show the range in local
 * date format.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;
import java.util.Date;

/**
 * 
 * GUI for Gross Margin
 * 
 */

public class ARHomePageSalesMarginSearchPane extends
		HomePageDoubleRowSearchPane {
	public ARHomePageSalesMarginSearchPane() {
		super(AccountingUtil.getString("ARHomePageSalesMarginSearchPane.From"),
				AccountingUtil.getString("ARHomePageSalesMarginSearchPane.To"),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				AccountingUtil.getString("ARHomePageSalesMarginSearchPane.GrossMargin"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Both dates are read once, when the search runs, and captured as finals. Paging and total
		// calls made later therefore use the same range even if the pickers are changed
		// afterwards.
		final Date fromDate = ((JDatePicker) getComponentOne())
				.getSelectedDate();
		final Date toDate = ((JDatePicker) getComponentTwo()).getSelectedDate();
		ARSalesMarginListUI ui = new ARSalesMarginListUI() {

			// The list UI pages through results, using this total together with queryFromServer
			// for each page of firstIndex and length rows.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getGrossMarginCountByID(fromDate, toDate);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findGrossMarginByID(fromDate, toDate, firstIndex,
								length);
			}

			// Totals for the info pane are fetched separately from the rows, for the same range.
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findGrossMarginTotalByID(fromDate, toDate);
			}
		};

		// Add fromDate and toDate as Table's clientProperties
		ui.getTable().putClientProperty("fromDate", fromDate);
		ui.getTable().putClientProperty("toDate", toDate);

		ui.setTitle(AccountingUtil
				.getString("ARHomePageSalesMarginSearchPane.SalesMargin"));
		// Header reads as the localized "from" label, the from date, the "to" label and the to
		// date, each separated by spaces.
		ui
				.setHeaderTitle((new StringBuilder(
						AccountingUtil
								.getString("ARHomePageSalesMarginSearchPane.SalesMarginfrom")))
						.append(" ")
						.append(ClientUtil.getDateLocalString(fromDate))
						.append(" ")
						.append(AccountingUtil
								.getString("ARHomePageSalesMarginSearchPane.to"))
						.append("  ")
						.append(ClientUtil.getDateLocalString(toDate))
						.toString());
		return ui;
	}
}
