package com.obriren.bb2.gui.acc.ep;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ap.APAddWithReceiverItemsPane;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.swing.homepage.HomePageAddPane;

/**
 * The class is for adding an EP with receiver items, it will create a wizard panel for user to add it.
 * It will use by Home View.
 *
 */
public class EPHomePageAddEPPane extends HomePageAddPane {
	/**
	 * Add an New EP shows the wizard to input the vo data
	 * @return the pane for adding an EP with receiver items
	 * @see com.obriren.bb2.gui.swing.homepage.HomePageAddPane#getAddActionPane()
	 */
	@Override
	public AddActionPane getAddActionPane() {
		// The flag passed to the receiver items pane makes it add an estimated payable; a new pane
		// is built on each call.
		return new APAddWithReceiverItemsPane(true);
	}

	@Override
	public String getAddUiTitle() {
		return AccountingUtil.getString("EPHomePageAddEPPane.AddEPWithReceiverItems");
		
	}
}
