/*
 * Contract-price home page that puts four panes into the first group of its first tab: add a
 * contract price, look one up, search by ID, and list all contracts.
 */
package com.obriren.bb2.gui.sales.ccp;

import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;

import javax.swing.JPanel;

public class ContractPriceHomePage extends BaseHomePage {

	public ContractPriceHomePage(){
		super(1);
		
		// Panes appear in the order they are added here.
		HomePageGroupPane group = this.getTabPane(0).getGroupPane(0);
		group.addSearchPane(new ContractPriceHomePageAddContractPricePane() );
		group.addSearchPane(new ContractPriceHomePageLookupPane());
        group.addSearchPane(new ContractPriceHomePageSearchByIDPane());
        JPanel pane = new ContractPriceHomePageAllSearchPane();
        group.addSearchPane(pane);
        
        this.setTitle( SalesUtil.getString("ContractPriceHomePage.Title"));
	}
}
