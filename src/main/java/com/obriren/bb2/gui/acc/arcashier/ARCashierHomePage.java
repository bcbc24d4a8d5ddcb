/*
 * Builds the AR cashier home page. The first tab has two groups: group 0 holds a caption and a
 * by-date AR search, and group 1 holds a caption and five payment and payment-run search panes. A
 * separate tab is built for the add actions and filled with four HomePageAddPane subclasses. They
 * open the forms for an AR payment run, a wire transfer payment, an AR prepayment run and a wire
 * transfer prepayment. That tab is attached at the end, and then the page title is set.
 */
package com.obriren.bb2.gui.acc.arcashier;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARHomePageByDateSearchPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.BaseHomePage;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.homepage.HomePageGroupPane;
import com.obriren.bb2.gui.swing.homepage.HomePageTabPane;

public class ARCashierHomePage extends BaseHomePage {

    public ARCashierHomePage() {
    	
        super(2);
        HomePageGroupPane group = getTabPane(0).getGroupPane(0);
        
        // A null pane with a localized string puts a caption line into the group without any
        // search action.
        group.addSearchPane(null, AccountingUtil.getString("ARCashierHomePage.AccountingARCashier"));
        group.addSearchPane( new ARHomePageByDateSearchPane() );
        // The same variable now points at the second group of the first tab, and later at the add
        // tab's group.
        group = getTabPane(0).getGroupPane(1);
        group.addSearchPane(null, AccountingUtil.getString("ARCashierHomePage.PaymentPaymentRun"));
        group.addSearchPane(new ARCashierHomePagePaymentSearchPane());
        group.addSearchPane(new ARCashierHomePagePaymentRunLookupPane());
        group.addSearchPane(new ARCashierHomePagePaymentRunSearchPane());
        group.addSearchPane(new ARCashierHomePageSearchPaymentByDatePane());
        group.addSearchPane(new ARCashierHomePageSearchAllPaymentRunPane());
	
	// This tab is filled first and attached with addTabPane only after all its add panes are in
	// place.
	HomePageTabPane addPane = new HomePageTabPane(1, 1);
	group = addPane.getGroupPane(0);

		HomePageBaseSearchPane addARPane =
            new HomePageBaseSearchPane(
            		AccountingUtil.getString("ARCashierHomePage.2AddARPaymentRun")) {
		        @Override
		        public ClientUI getSearchResultUI () throws ServerActionException {
		        	return AddUI.createAddDialog(new ARAddPaymentRunPane(), AccountingUtil.getString("ARCashierHomePage.2AddARPaymentRun"));
		        }
            };
        addARPane.getSearchButton().setIcon(IconStore.NEW_ICON);
        addARPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        
		// The add-tab entries appear in the order added here: payment run, wire transfer payment,
		// prepayment run, wire transfer prepayment.
		group.addSearchPane(new ARCashierHomePageAddARPaymentRunPane());
		
        addARPane =
            new HomePageBaseSearchPane(
            		AccountingUtil.getString("ARCashierHomePage.2AddWireTransferPayment")) {
		       
            	@Override
            	public ClientUI getSearchResultUI () throws ServerActionException {
		        	return AddUI.createAddDialog(new ARAddWireTransferPane(), AccountingUtil.getString("ARCashierHomePage.2AddARWireTransfer"));
		        }
            };
        addARPane.getSearchButton().setIcon(IconStore.NEW_ICON);
        addARPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
        group.addSearchPane(new ARCashierHomePageAddWireTransferPaymentPane());
        
        group.addSearchPane(new ARCashierHomePageAddARPrepaymentRunPane());   
        group.addSearchPane(new ARCashierHomePageAddWireTransferPrepaymentPane());

        
        // The add tab is placed after the tab built by the constructor.
        addTabPane(addPane, AccountingUtil.getString("ARCashierHomePage.2AddPayment"));
        
        setTitle(AccountingUtil.getString("ARCashierHomePage.ARCashier"));

    }
}
