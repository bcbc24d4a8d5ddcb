/*
 * Builds a home-page form with a date range, a part number and a part type. On search it first
 * checks that a part number was entered, then fetches stock transaction info for the part key. It
 * returns a StockTransactionUI whose VO holds that result together with the date range. When the
 * part number is blank or the part is not found, it shows a message and returns null instead.
 */
package com.obriren.bb2.gui.ware.warehouse;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.StockTransactionPartInfoResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.WarehouseServerActionManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.ware.WareHouseUtil;

import java.util.Date;

import javax.swing.JComponent;

public class WarehouseHomePageSearchStockTransaction extends
		HomePageMultiRowSearchPane {

	public WarehouseHomePageSearchStockTransaction() {
		super(new String[] { WareHouseUtil.getString("WarehouseHomePage.From"),
				WareHouseUtil.getString("InvoiceItemUI.To"),
				WareHouseUtil.getString("InvoiceItemUI.Part"),
				WareHouseUtil.getString("InvoiceItemUI.PartType") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(),
						new PartNumberBrowsePane(), new PartTypeComboBox() }, WareHouseUtil
						.getString("WarehouseHomePage.SearchStockTransaction"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The dates are read straight from the pickers rather than through getValue.
		Date from = ((JDatePicker) getInputComponent(0)).getSelectedDate();
		Date to = ((JDatePicker) getInputComponent(1)).getSelectedDate();
		// Trimming means input made only of spaces becomes empty and is caught by the check below.
		String partNumber = ((PartNumberBrowsePane) getInputComponent(2))
				.getText().trim();
		String partType = ((PartTypeComboBox) getInputComponent(3))
				.getSelectedItem().toString();
		// The key is built before the blank check, but it is only used once that check passes.
		PartPK pk = new PartPK(partNumber, partType);

		if (partNumber.equalsIgnoreCase("")) {
			// The message is shown against this pane, and null means no result UI is produced.
			EngineeringUtil.showMissPartNumber(this);
			return null;
		}

		StockTransactionPartInfoResult result = WarehouseServerActionManager
				.getInstance().getStockTransactionPartInfoResultByPartPk(pk);
		// A null result means no part matches this part number and type pair.
		if (result == null) {
			EngineeringUtil.showPartNotExist(this, pk);
			return null;
		} else {
			StockTransactionUI ui = new StockTransactionUI();
			ui.setVO(new StockTransactionVO(result, from, to));
			return ui;
		}

	}

}
