/*
 * Single-field search that looks up both A/R and A/P records by a tracking number or vendor
 * invoice text. Empty input shows a message and returns no result UI. Otherwise the server's
 * result map, plus the typed text under the key "input", is handed to ARAndAPResultsUI.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;

/**
 * A/R and A/P GUI
 * 
 * 
 */

public class ARHomePageSearchARAPbyTrackingOrVendorInvoicePane extends
		HomePageSingleRowSearchPane {
	public ARHomePageSearchARAPbyTrackingOrVendorInvoicePane() {
		super(
				ClientUtil
						.getRequisiteLabelString(
								AccountingUtil
										.getString("ARHomePageLookupSearchPane.TrackingOrVendorInvoice")),
				new JTextField(),
				AccountingUtil
						.getString("ARHomePageLookupSearchPane.SearchARandAPbyTrackingOrVendorInvoice"));

	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The component field holds the JTextField that was passed to the super constructor.
		JTextField txtField = (JTextField) component;
		String txtInput = txtField.getText();
		// When the input is empty, a message is shown, focus goes back to the field, and null is
		// returned, so no result UI is opened.
		if (ClientUtil.stringIsEmpty(txtInput)) {
			CommonUI
					.showMessage(
							this,
							BB2Translator
									.getString("HomePageSingleTextFieldSearchPane.Inputcantbeempty"));
			txtField.requestFocus();
			return null;
		}

		ARAndAPResultsUI ui = new ARAndAPResultsUI();
		Map map = AccountingServerActionManager.getInstance().findAPAR(
				txtInput);
		// add input to the map
		map.put("input", txtInput);
		// The cast requires findAPAR to return a HashMap. Any other Map implementation would throw
		// ClassCastException here.
		ui.setVO((HashMap) map);
		return ui;
	}

	public JTextField getTextField() {
		return (JTextField) component;
	}
}
