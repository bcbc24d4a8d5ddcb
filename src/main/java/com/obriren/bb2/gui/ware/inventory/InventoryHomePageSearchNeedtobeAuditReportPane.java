/*
 * Collects a part number and a date range, checks the dates, and opens an AuditInventoryReportUI
 * for that part and range. The start date is mandatory, and its label is marked as required
 * through getRequisiteLabelString; the end date is optional.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.HistoricalInventoryDateBrowsePane;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Date;

import javax.swing.JComponent;

public class InventoryHomePageSearchNeedtobeAuditReportPane extends
		HomePageMultiRowSearchPane {

	public InventoryHomePageSearchNeedtobeAuditReportPane() {
		super(
				new String[] {
						WareHouseUtil
								.getString("InventoryHomePageHistoryInventorySearchPane.PartNumber"),

						ClientUtil
								.getRequisiteLabelString(WareHouseUtil
										.getString("InventoryHomePageHistoryInventorySearchPane.DateFrom")),
						WareHouseUtil
								.getString("InventoryHomePageHistoryInventorySearchPane.To") },
				new JComponent[] { new PartNumberBrowsePane(),
						new HistoricalInventoryDateBrowsePane(false),
						new HistoricalInventoryDateBrowsePane() },
				WareHouseUtil
						.getString("InventoryHomePageSearchNeedtobeAuditReportPane.SearchPartInventorybyBackupNeedtobeAudited"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		String partNumber = ((PartNumberBrowsePane) this
				.getInputComponent(0)).getText();
		Date dateFrom = ((HistoricalInventoryDateBrowsePane) this
				.getInputComponent(1)).getDate();
		Date dateTo = ((HistoricalInventoryDateBrowsePane) this
				.getInputComponent(2)).getDate();

		// A missing start date shows the required-input message and returns null, so no result UI
		// is produced.
		if (dateFrom == null) {
			CommonUI
					.showInputRequied(
							this,
							WareHouseUtil
									.getString("InventoryHomePageHistoryInventorySearchPane.DateFromProperty"));

			return null;
		} else {
			// the end date is optional
			if (dateTo != null) {
				// Date.after is strict, so an end date equal to the start date is rejected too,
				// for example when both hold the same instant; this case also returns null.
				if (dateTo.after(dateFrom) == false) {
					CommonUI
							.showMessage(
									this,
									WareHouseUtil
											.getString("InventoryHomePageSearchHistoricalInventoryReportPane.DateToShouldAfterDateFrom"));
					return null;
				}
			}

		}

		// The part number is used as typed, paired with the fixed second key value "P/A"; an empty
		// part number is not rejected here.
		PartPK pk = new PartPK(partNumber, "P/A");

		AuditInventoryReportUI subUI = new AuditInventoryReportUI(pk,
				dateFrom, dateTo);
		return subUI;
	}
}
