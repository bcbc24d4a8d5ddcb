/*
 * Home page for manufacturer addresses. It builds the base page with 1 and takes the first group
 * pane of the first tab. Into that group it adds, in order, the add-manufacturer pane, a titled
 * entry with no pane, and the lookup, ID, name, all and inactive search panes, then sets the page
 * title.
 */
package com.obriren.bb2.gui.addr.mfr;

import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class MfrHomePage extends BaseHomePage
{
	public MfrHomePage()
	{
		super(1);

		HomePageGroupPane group = (HomePageGroupPane) getTabPane(0).getGroupPane(0);
		group.addSearchPane(new MfrHomePageAddMfrPane());
		group.addSearchPane(null, AddressUtil.getString("MfrInfoHomePage.Name"));
		JPanel pane = new MfrHomePageLookupPane();
		group.addSearchPane(pane);
		pane = new MfrHomePageByIDPane();
		group.addSearchPane(pane);
		pane = new MfrHomePageByNamePane();
		group.addSearchPane(pane);
		pane = new MfrHomePageAllPane();
		group.addSearchPane(pane);
		pane = new MfrDeletedHomePagePane();
		group.addSearchPane(pane);
		setTitle(AddressUtil.getString("MfrInfoHomePage.Title"));
	}
}
