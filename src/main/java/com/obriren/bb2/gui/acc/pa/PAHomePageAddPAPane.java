/*
 * Supplies the home page's add entry. Each call to getAddActionPane builds a new
 * APAddWithReceiverItemsPane constructed with true, and the entry's title is read from the
 * accounting resource bundle.
 */
package com.obriren.bb2.gui.acc.pa;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APAddWithReceiverItemsPane;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

@SuppressWarnings("serial")
public class PAHomePageAddPAPane extends HomePageAddPane {

	
	public PAHomePageAddPAPane(){
		super();
	}
	
	@Override
	public AddActionPane getAddActionPane() {
		return new APAddWithReceiverItemsPane(true);
	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil.getString("PAHomePageAddPAPane.AddPAWithReceiverItems"); //$NON-NLS-1$
	}
}
