/*
 * Search pane for AR records to audit, filtered by AR number, address ID, currency and start date.
 * getSearchResultUI reads the four inputs and starts an AbstractDetailThread. Its queryFromServer
 * fills an AccountAuditAgent and asks AccountingServerActionManager for AR numbers. Its
 * actionPerformed shows the result in an ARToAuditUI.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.common.AccountAuditAgent;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.CurrencyComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class ARHomePageAuditSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageAuditSearchPane() {
		// The four labels and components pair by index: 0 text field, 1 address picker, 2 currency
		// combo built with false, 3 date picker.
		super(new String[]{
				AccountingUtil.getString("ARHomePageAuditSearchPane.AR"),
				AccountingUtil.getString("ARHomePageAuditSearchPane.AddressID"),
				AccountingUtil.getString("ARHomePageAuditSearchPane.Currency"),
				AccountingUtil.getString("ARHomePageAuditSearchPane.StartDate")},
				new JComponent[]{
				new JTextField(),
				new AddressBrowserPickPane(),
				new CurrencyComboBox(false),
				new JDatePicker()
		}, 
		AccountingUtil.getString("ARHomePageAuditSearchPane.2SearchARtoAudit"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// All inputs are read into finals before the thread starts, so the background query uses
		// the values present at search time.
		final String arNumber = ((JTextField)getInputComponent(0)).getText();
		final String id = ((AddressBrowserPickPane)getInputComponent(1)).getText();
		// getSelectedItem() is dereferenced directly, so the currency combo must have a selection
		// when the search runs.
		final String currency = ((CurrencyComboBox)getInputComponent(2)).getSelectedItem().toString();
		final Date startDate = ((JDatePicker)getInputComponent(3)).getSelectedDate();
		// actionPerformed receives res and casts it to ArrayList. The same currency string is
		// passed to the UI alongside the rows.
		new AbstractDetailThread(this) {
			public void actionPerformed(Object res) throws Exception {
				ARToAuditUI ui = new ARToAuditUI();
				ui.setVO((ArrayList)res, currency);				
				ui.setVisible();
			} 

			public Object queryFromServer() throws ServerActionException {
				// AR number and address ID go into the agent's Like setters. Currency and start
				// date are set as given.
				AccountAuditAgent agent = new AccountAuditAgent();
				agent.setOrderNumLike(arNumber);
				agent.setAddressIDLike(id);				
				agent.setCurrency(currency);
				agent.setStartDate(startDate);
				return AccountingServerActionManager.getInstance().getARNumbers(agent);
			}
		}.execute();
		// The result window is opened by setVisible inside actionPerformed, so this method returns
		// null instead of a UI.
		return null;
	}
}
