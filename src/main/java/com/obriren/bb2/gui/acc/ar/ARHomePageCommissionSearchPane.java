/*
 * Builds a five-row commission search form with date type, status, a from date starting on the
 * current month's first day, a to date and a sales code. getSearchResultUI returns a fresh
 * ArCommissionListUI without reading any of these inputs itself.
 */
package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.SalesCodeComboBox;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JComponent;

public class ARHomePageCommissionSearchPane extends HomePageMultiRowSearchPane
{	
	public ARHomePageCommissionSearchPane()
	{
		super(new String[] {AccountingUtil.getString("ARHomePageCommissionSearchPane.DateType"), 
				AccountingUtil.getString("ARHomePageCommissionSearchPane.Status"),
				AccountingUtil.getString("ARHomePageCommissionSearchPane.From"),
				AccountingUtil.getString("ARHomePageCommissionSearchPane.To"),
				AccountingUtil.getString("ARHomePageCommissionSearchPane.SalesCode")},
				new JComponent[] {new InvoiceDateTypeComboBox(),
				new GeneralStatusComboBox(new String[] {"OPEN", "CLOSED", "ALL"}), 
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new SalesCodeComboBox()},
				AccountingUtil.getString("ARHomePageCommissionSearchPane.2SearchCommission"));
		
		// Index 4 is the SalesCodeComboBox only because the cast follows the order of the
		// component array passed above, so reordering that array breaks this cast.
		ClientUtil.setHighlightComponent((SalesCodeComboBox)getInputComponent(4));
	}

	public ClientUI getSearchResultUI() throws ServerActionException
	{		
		// The home page's search copies the criteria entered above into the list before it is
		// shown.
		return new ArCommissionListUI();
	}
}
