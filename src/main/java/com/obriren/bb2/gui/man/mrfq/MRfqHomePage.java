/*
 * Builds the manufacturing RFQ home page as a single tab with one group of panes. In order, they
 * are an add pane, the check list, a combined lookup and by-number search, and a part number
 * search. A reports heading then precedes the due and open searches. Each pane builds its own
 * result UI when used, and the title comes from the purchasing strings.
 */
package com.obriren.bb2.gui.man.mrfq;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.pur.rfq.RfqAddPane;
import com.obriren.bb2.gui.swing.MulHomePage;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class MRfqHomePage extends BaseHomePage {


	public MRfqHomePage() {
		super(1);

		// The constructor asked for one tab, so tab 0 and its first group receive every pane
		// below.
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);

		HomePageBaseSearchPane addRfqPane = new HomePageBaseSearchPane(ManufacturingUtil.getString("MPurchasingHomePage.2AddMRFQ")) {
			@Override
			public ClientUI getSearchResultUI() throws ServerActionException{
				return AddUI.createAddDialog(new RfqAddPane(true), ManufacturingUtil.getString("MPurchasingHomePage.AddMRFQ"));
			}
		};
		addRfqPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		addRfqPane.getSearchButton().setIcon(IconStore.ADD_ICON);
		group.addSearchPane(new MRfqHomePageAddMRfqPane());

		JPanel pane = new MRfqHomePageCheckListPane();
		group.addSearchPane(pane);

		// Holds two search panes together as one entry in the group.
		MulHomePage lookUpAndSearchPane = new MulHomePage();
		pane = new MRfqHomePageLookupSearchPane();
		lookUpAndSearchPane.add(pane);
		pane = new MRfqHomePageByRfqSearchPane();
		lookUpAndSearchPane.add(pane);
		group.addSearchPane(lookUpAndSearchPane);

		pane = new MRfqHomePageByPNSearchPane();
		group.addSearchPane(pane);
		
		// Adds an entry with no pane and only the reports text, ahead of the two report panes that
		// follow.
		group.addSearchPane(null, PurchasingUtil.getString("RfqHomePage.GroupReports"));
		pane = new MRfqHomePageDueSearchPane();
		group.addSearchPane(pane);		

		pane = new MRfqHomePageOpenSearchPane();
		group.addSearchPane(pane);
		
		setTitle(PurchasingUtil.getString("RfqHomePage.Title"));
	}

}
