/*
 * Search pane for the asset additions report: six inputs filter the additions, and the button
 * opens a paged list of matches. Each time the list UI asks the server for the count, a page of
 * rows or the sum, it re-reads the inputs through getValue. All three calls therefore use the same
 * six filters in the same order, taken from the inputs as they are at call time. The From date
 * starts at the first date of the current year.
 */
package com.obriren.bb2.gui.acc.asset;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AssetBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class AssetHomePageAssetAdditionReportPane extends
		HomePageMultiRowSearchPane {

	public AssetHomePageAssetAdditionReportPane() {
		// Labels and components are parallel arrays: entry i of each forms one row, and
		// getValue(i) below reads that row's input. For example, indices 4 and 5 are the two date
		// pickers, which is why those getters cast to Date.
		super(
				new String[] { AccountingUtil
						.getString("AssetHomePageAssetAdditionReportPane.AssetNumber"), //$NON-NLS-1$
						AccountingUtil.getString("AssetUI.AssetType"), //$NON-NLS-1$
						AccountingUtil.getString("AssetUI.Department"), //$NON-NLS-1$
						AccountingUtil.getString("AssetUI.Location"), //$NON-NLS-1$
						AccountingUtil.getString("AssetHomePageAssetAdditionReportPane.From"), //$NON-NLS-1$
						AccountingUtil.getString("AssetHomePageAssetAdditionReportPane.To") }, //$NON-NLS-1$
				new JComponent[] { new AssetBrowserPickPane(),
						new JTextField(), new JTextField(), new JTextField(),
						new JDatePicker(), new JDatePicker() },
				AccountingUtil
						.getString("AssetHomePageAssetAdditionReportPane.ButtonTitle")); //$NON-NLS-1$

		((JDatePicker) getInputComponent(4)).setSelectedDate(BB2Util
				.getCurrentYearFirstDate());
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AssetAddOrDisposalsReportListUI ui = new AssetAddOrDisposalsReportListUI() {

			// These getters use toString rather than a cast, so any value type works, but the
			// value must not be null.
			private String getAssetNumber() {
				return getValue(0).toString();
			}

			private String getAssetType() {
				return getValue(1).toString();
			}

			private String getDepartment() {
				return getValue(2).toString();
			}

			private String getLocate() {
				return getValue(3).toString();
			}

			private Date getFromDate() {
				return (Date) getValue(4);
			}

			private Date getToDate() {
				return (Date) getValue(5);
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getAssetAdditionsCount(getAssetNumber(),
								getAssetType(), getDepartment(), getLocate(),
								getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findAssetAdditions(getAssetNumber(), getAssetType(),
								getDepartment(), getLocate(), getFromDate(),
								getToDate(), firstIndex, maxLength);
			}

			// Supplies the server's additions sum for the same filters as the info pane data.
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.getAssetAdditionsSum(getAssetNumber(), getAssetType(),
								getDepartment(), getLocate(), getFromDate(),
								getToDate());
			}

			// The header reuses the button title key.
			public String getHeaderTitle() {
				return AccountingUtil
						.getString("AssetHomePageAssetAdditionReportPane.ButtonTitle"); //$NON-NLS-1$
			}
		};

		return ui;
	}

}
