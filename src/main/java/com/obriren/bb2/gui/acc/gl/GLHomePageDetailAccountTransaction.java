/*
 * Search pane that collects an account, a month range, a customer and two flags, then loads that
 * account's detailed ledger transactions into a cash-entry list. The constructor gives the
 * multi-row pane six labels and six input components in matching order. getSearchResultUI reads
 * those components back by the same indices 0 to 5, so reordering either array breaks both the
 * labels and the casts. The fetch runs through a DetailThread that is handed the list UI, and the
 * method itself returns null.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLInfoByPeriodResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddressAndEmployeeBrowserPickPane;
import com.obriren.bb2.gui.swing.CompanyUnitAccountPickPane;
import com.obriren.bb2.gui.swing.DetailThread;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class GLHomePageDetailAccountTransaction extends HomePageMultiRowSearchPane{
    public GLHomePageDetailAccountTransaction() {
        this(null, null, null);
    }
    public GLHomePageDetailAccountTransaction(String labels[], JComponent components[], String href) {
        // The account label is marked as required because getSearchResultUI refuses to search
        // without an account. The from-month box starts at the current month-year, while the
        // to-month box uses the no-argument constructor.
        super(    new String[]{
	        			ClientUtil.getRequisiteLabelString(AccountingUtil.getString("GLHomePageSearchJounalEntry.account")), 
	        			AccountingUtil.getString("GLHomePageSearchJounalEntry.fromDate"), 
	        			AccountingUtil.getString("GLHomePageSearchJounalEntry.toDate"), 
	        			AccountingUtil.getString("GLNotePrintGenerator.Customer"),
	        			AccountingUtil.getString("GLHomePageDetailAccountTransaction.includeUnPost"),
	        			AccountingUtil.getString("GLHomePageDetailAccountTransaction.showOpposeAcct")
        		 },
        		 new JComponent[] { 
        			 	new CompanyUnitAccountPickPane(),
        			 	new GLMonthComboBox(ClientUtil.getCurrentMonthYear(), false), 
        			 	new GLMonthComboBox(), 
        			 	new AddressAndEmployeeBrowserPickPane(), 
        			 	new JCheckBox(), 
        			 	new JCheckBox() 
        		 },
        		 AccountingUtil.getString("GLHomePageDetailAccountTransaction.searchDetailGLTranaction"));
        ((JCheckBox)getInputComponent(4)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        ((JCheckBox)getInputComponent(5)).setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        
    }
    
    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
    	CompanyUnitAccountPickPane companyUnitPicker = (CompanyUnitAccountPickPane)getInputComponent(0);    	
    	// Without a chart-of-account the user gets an input-required prompt, and the method
    	// returns null before any server call.
    	if(companyUnitPicker.getChartOfAccount() == null){
    		CommonUI.showInputRequied(this, AccountingUtil.getString("GLHomePageSearchBalence.AccountName"));
    		return null;
    	}
    	
    	// Every input is copied into a final local before the DetailThread starts, so the query
    	// uses the values as they were when the search was pressed.
    	final String accountNumber = companyUnitPicker.getChartOfAccount();
    	final String companyUnit = companyUnitPicker.getCompanyUnitID();
        GLMonthComboBox cbFromDate = (GLMonthComboBox)getInputComponent(1);
        GLMonthComboBox cbToDate = (GLMonthComboBox)getInputComponent(2);
        final String customerId = ((AddressAndEmployeeBrowserPickPane)getInputComponent(3)).getText();
		final JCheckBox cbUnpost = (JCheckBox)getInputComponent(4);
		final JCheckBox cbOppose = (JCheckBox)getInputComponent(5);

		final String fromDate = (String)cbFromDate.getSelectedItem();
		final String toDate = (String)cbToDate.getSelectedItem();
		// Boolean.valueOf is unboxed straight back to a primitive, so each flag equals the
		// checkbox's isSelected state.
		final boolean includeUnPost = Boolean.valueOf(cbUnpost.isSelected());
		final boolean showOpposeAcct = Boolean.valueOf(cbOppose.isSelected());
		
		// The anonymous subclass only overrides the title and keeps the account-stated cash-entry
		// list behaviour.
		final CashEntryListUI ui = new CashEntryListUI(this, CashEntryListUI.CashEntyType.Accountstated){
            @Override
            public String getTitle() {
                return AccountingUtil.getString("GLHomePage.SearchDetailGLTranaction");
            }
        };
        // The relevant-account column is visible only when opposing accounts were requested; the
        // same flag is also sent to the server.
        ui.table.getColumnByName("bb2.relevantAccount").setVisible(showOpposeAcct);
        
		new DetailThread(this, ui){
			@Override
			public Object queryFromServer() throws ServerActionException {
				// The arguments go in the order account, company unit, from-month, to-month,
				// unposted flag, opposing flag, customer.
				GLInfoByPeriodResult periodResult = AccountingServerActionManager.getInstance().findAllDetailAccountTransaction(
						accountNumber, companyUnit, fromDate, toDate, includeUnPost, showOpposeAcct, customerId);
				return periodResult;
			}
    	}.execute();
        // Returns null because the result UI is given to the DetailThread rather than to the
        // caller.
        return null;
    }
}
