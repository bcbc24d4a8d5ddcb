/*
 * Builds a home-page search that takes a general-ledger month and lists that month's entries for
 * the material valuation storage variance account named in the company accounting settings. The
 * result list is an anonymous GLLedgerListUI: getTotalCount and queryFromServer page the ledger
 * rows, and getInfoPaneData loads the month's balance into the cached result field. That cached
 * result feeds the extra variance button. The button takes month debits minus month credits and,
 * once the user confirms, asks the server to post that amount for the month. It then refreshes the
 * view and opens the general ledger entry whose number the server returns.
 */
package com.obriren.bb2.gui.acc.ep;

import com.obriren.bb2.common.AccountingSettingsVO;
import com.obriren.bb2.common.CurrentBalanceResult;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.acc.gl.GLLedgerListUI;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GLMonthComboBox;
import com.obriren.bb2.gui.base.ListUIOperationButton;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;
import com.obriren.bb2.gui.swing.renderer.APaymentRenderer;
import com.obriren.bb2.gui.swing.renderer.CVAddressRenderer;
import com.obriren.bb2.gui.swing.renderer.ChartOfAccountRenderer;
import com.obriren.bb2.gui.swing.renderer.CheckRenderer;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.InvoiceRenderer;
import com.obriren.bb2.gui.swing.renderer.POSOWORenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Search pane whose result view lists the variance account's ledger and can post its net variance.
 */
public class EPHomePageDealWithEPMaterialVariance extends HomePageMultiRowSearchPane  {
	  
	  /**
	   * Sets up one labelled search field, a month combo box, whose value later reaches the server
	   * as the GL month string.
	   */
	  public EPHomePageDealWithEPMaterialVariance(){
	        super( new String[]{ AccountingUtil.getString("GLHomePageSearchBalence.Month")},
	               new JComponent[]{new GLMonthComboBox()},
	               AccountingUtil.getString("EPHomePageDealWithEPMaterialVariance.Search"));
	    }
	  /**
	   * Looks up the accounting settings on each search and returns null instead of a list when no
	   * variance account is configured.
	   */
	  public ClientUI getSearchResultUI() throws ServerActionException{
		  AccountingSettingsVO accSettingVo = CompanySettingServerActionManager.getInstance()
		  			.getAccountingSettings();
		  
		  // Both a missing settings object and a variance account that ClientUtil.isNullObject
		  // rejects lead to the same message and a null result.
		  if (accSettingVo==null||ClientUtil.isNullObject(accSettingVo.getMaterialValuationStorageVarianceAccount())){
		        CommonUI.showMessage(this, AccountingUtil.getString("EPHomePageDealWithEPMaterialVariance.DirectMaterialVarianceAccount"));
		  		return null;
		  }
		  // Held in a final local so the anonymous list class below can read it in every server
		  // query.
		  final String varianceAccountNumber = accSettingVo.getMaterialValuationStorageVarianceAccount();
		  
		  // The instance initializer block runs when the list is created and adds the variance
		  // button to its operation pane.
		  final GLLedgerListUI ui =new  GLLedgerListUI(){
		        {
		            ListUIOperationButton btnDealWithVariance =  
		                new ListUIOperationButton(AccountingUtil.getString("GLHomePageDealwithVariancePane.DealWithVariance"));
		            btnDealWithVariance.addActionListener(new ActionListener(){
		                public void actionPerformed(ActionEvent e){
		                    try{
		                      
		                    	// A null month total is read as zero, so a month with entries on
		                    	// only one side still yields a variance.
		                    	BigDecimal debitTotal = result.getDebitMonthTotal()==null? BigDecimal.ZERO:result.getDebitMonthTotal();
		                    	
		                    	BigDecimal creditTotal =result.getCreditMonthTotal()==null? BigDecimal.ZERO:result.getCreditMonthTotal();
		                    	
		                    	// Debit minus credit, sign kept: debits 1200.50 and credits
		                    	// 1000.00 give 200.50, while no debits and credits of 300 give
		                    	// -300.
		                    	BigDecimal variance = debitTotal.subtract(creditTotal);
		                    
		                        // compareTo ignores scale, so a variance of 0.00 counts as zero
		                        // here; BigDecimal.equals would treat it as different from ZERO.
		                        if ( BigDecimal.ZERO.compareTo(variance) ==0 ){
		                            CommonUI.showMessage(btnDealWithVariance, AccountingUtil.getString("GLHomePageDealwithVariancePane.NoVariance"));
		                        }else{
		                            String message =AccountingUtil.getString("EPHomePageDealWithEPMaterialVariance.message");
		                              
			                        // With OK_CANCEL_OPTION, pressing OK returns OK_OPTION, which
			                        // has the same value as YES_OPTION, so this test passes on OK.
			                        if ( CommonUI.showWarningConfirm(btnDealWithVariance,  message, JOptionPane.OK_CANCEL_OPTION ) 
			                                == JOptionPane.YES_OPTION ){
			                            // The signed variance goes to the server with the
			                            // displayed month, and the call returns the number of the
			                            // general ledger entry it created.
			                            String glNumber = AccountingServerActionManager.getInstance().dealWithEstimatedPayalbeMaterialVariance(getGLMonth(),variance);
			                            // The view is refreshed first, so the list and balance
			                            // reflect the new posting before the entry's detail window
			                            // opens.
			                            ClientUtil.invokeRefresh(btnDealWithVariance, null);
			                            
			                            GLActionManager.showGLDetailUI(btnDealWithVariance, glNumber );
			                        }
		                        }
		                        
		                    }catch(ServerActionException e1 ){
		                        ClientUtil.showException(btnDealWithVariance, e1 );
		                    }
		            	
		                }
		            });
		            getOperationPane().addRelationButton(btnDealWithVariance );
		        }
		        // Reads the first search field's value, the chosen month, as a String; every
		        // query, the posting and the header title go through it.
		        private String getGLMonth(){
		            return (String) getValue(0);
		        }

		        // Balance for the current month and account, set each time getInfoPaneData runs
		        // and read by the variance button.
		        private CurrentBalanceResult result=null;
		        @Override
				public boolean checkInput() throws ServerActionException {
					return true;
				}
		        @Override
				public int getTotalCount() throws ServerActionException {
		            // Each count first calls closeGeneralLedger on the server, then counts the
		            // variance account's rows for the month.
		            AccountingServerActionManager.getInstance().closeGeneralLedger();
					return AccountingServerActionManager.getInstance()
		            .getCurrentBalanceCount("0", varianceAccountNumber, getGLMonth());
		        }

		        @Override
				 public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		            return AccountingServerActionManager.getInstance()
		            .findCurrentBalanceResult("0", varianceAccountNumber, 
		                    ClientContext.getLanguageCode(), 
		                    getGLMonth(),  firstIndex,   maxLength);
		        }

		        @Override
				public Object getInfoPaneData() throws ServerActionException {
		            // The fetched balance is both returned for the info pane and kept for the
		            // variance button.
		            result = AccountingServerActionManager.getInstance()
		            .getCurrentBalanceResult("0", varianceAccountNumber, getGLMonth());
		            return result;
		        }

		        // Builds a table whose columns read BB2Node properties named by the "bb2." prefix
		        // plus a field name; the trailing number sets each column's width.
		        protected TTable createTable() {
		            HyperElementTable table = new HyperElementTable();
		            
		            String prefix = "bb2.";
		            
		            ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		            
		            att.add(HyperElementTable.createClientProperty(prefix + "glNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.GL"), false,
		                    new GeneralLedgerRenderer(), new Integer(9)));
		            att.add(HyperElementTable.createClientProperty(prefix + "accountType", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Type"), false,
		                    new GLTypeRenderer(),new Integer(5)));
		            att.add(HyperElementTable.createClientProperty(prefix + "transactionDate", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Date"), false,
		                    new DateRenderer(), new Integer(9 )));
		            	
		            att.add(HyperElementTable.createClientProperty(prefix + "debit", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"), false,
		                    new NumberwithTwoRenderer(), new Integer(10)));
		            att.add(HyperElementTable.createClientProperty(prefix + "credit", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"), false,
		                    new NumberwithTwoRenderer(),new Integer(10)));
		            att.add(HyperElementTable.createClientProperty(prefix + "accountNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.AccountNumber"), false,
		                    new ChartOfAccountRenderer(), new Integer(5)));
		            // Columns built without a renderer use the overload that takes a plain int
		            // width.
		            att.add(HyperElementTable.createClientProperty(prefix + "accountDesctiption", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.AccountDesctiption"), false,
		                    12));
		            att.add(HyperElementTable.createClientProperty(prefix + "description", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.GLDesctiption"), false,
		                    12));
		            att.add(HyperElementTable.createClientProperty(prefix + "addressId", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.VendorID"), false,
		                    new CVAddressRenderer(),new Integer(6)));
		            att.add(HyperElementTable.createClientProperty(prefix + "addressName", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Name"), false,
		                    20));
		            att.add(HyperElementTable.createClientProperty(prefix + "poNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.PO"), false,
		                    new POSOWORenderer(),new Integer(9)));
		            // This column's header text is taken from PurchasingUtil, while the other
		            // headers come from AccountingUtil or its account payable key.
		            att.add(HyperElementTable.createClientProperty(prefix + "apNumber", 
		                	PurchasingUtil.getString("GeneralLedgerByDateListResult.EP"), false,
		                    new APaymentRenderer(),new Integer(9)));
		            
		            att.add(HyperElementTable.createClientProperty(prefix + "vendorInvoice", 
		                   AccountingUtil.getString("AccountsPayableInfoVO.VendorInvoice"), false,
		                   10));
		            
		            att.add(HyperElementTable.createClientProperty(prefix + "soNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.SO"), false,
		                    new POSOWORenderer(),new Integer(8)));
		            att.add(HyperElementTable.createClientProperty(prefix + "arNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.AR"), false,
		                    new InvoiceRenderer(), new Integer(9)));
		            att.add(HyperElementTable.createClientProperty(prefix + "checkNumber", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Check"), false,
		                    new CheckRenderer(), new Integer(8)));
		            att.add(HyperElementTable.createClientProperty(prefix + "paid", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Paid"), false,
		                    new NumberwithTwoRenderer(), new Integer(8)));
		            att.add(HyperElementTable.createClientProperty(prefix + "received", 
		                    AccountingUtil.getString("GeneralLedgerByDateListResult.Received"), false,
		                    new NumberwithTwoRenderer(), new Integer(8)));
		            
		            
		            // Ties the column list to BB2Node elements, so rows of any other element class
		            // will not map onto these columns.
		            table.registerElementClassAttributes( BB2Node.class , att );
		            table.initExtendColumn();
		            return table;
		        }

		        @Override
				public String getHeaderTitle() {
		            // The title text is formatted with the selected month.
		            return   AccountingUtil.getString("EPHomePageDealWithEPMaterialVariance.Title",getGLMonth());
		        }
		    };
			return ui;
	  }
}
