/*
 * A home-page search pane that takes a GL month and, on search, builds a ledger list of the
 * material valuation storage variance account named in the accounting settings. The list pages its
 * rows from the server through getTotalCount and queryFromServer. getInfoPaneData loads that
 * month's balance totals into the shared result field. An added button reads those totals,
 * computes debit minus credit and, once the user confirms, asks the server to post that variance
 * for the month. It then refreshes the list and opens the new GL entry. The button acts on
 * whatever totals the info pane last loaded.
 */
package com.obriren.bb2.gui.acc.pa;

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

public class PAHomePageDealWithPAMaterialVariance extends HomePageMultiRowSearchPane {

	public PAHomePageDealWithPAMaterialVariance() {		
		// The month combo box is the only search input, so getGLMonth later reads it back as value
		// 0.
		super(new String[] { AccountingUtil.getString("GLHomePageSearchBalence.Month") },
	    		new JComponent[] { new GLMonthComboBox()}, AccountingUtil.getString("PAHomePageDealWithPAMaterialVariance.Search"));	    
	}
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		AccountingSettingsVO accSettingVo = CompanySettingServerActionManager
		.getInstance().getAccountingSettings();
		// With no settings or no configured variance account there is nothing to list, so a
		// message is shown and null is returned in place of a result UI.
		if (accSettingVo == null
				|| ClientUtil.isNullObject(accSettingVo
						.getMaterialValuationStorageVarianceAccount())) {
			CommonUI.showMessage(this,AccountingUtil.getString("PAHomePageDealWithPAMaterialVariance.DirectMaterialVarianceAccount"));
			return null;
		}
		// Final so the anonymous list below can capture the account number for every server query.
		final String varianceAccountNumber = accSettingVo.getMaterialValuationStorageVarianceAccount();
		GLLedgerListUI ui = new GLLedgerListUI() {
			
			{
				final ListUIOperationButton btnDealWithVariance = new ListUIOperationButton(AccountingUtil.getString("GLHomePageDealwithVariancePane.DealWithVariance"));
				btnDealWithVariance.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						try {
							// Missing month totals count as zero; for example, debit 120.50 and
							// credit 100.00 give a variance of 20.50, while a null debit and a
							// credit of 30 give -30.
							BigDecimal debitTotal = result
									.getDebitMonthTotal() == null ? BigDecimal.ZERO
									: result.getDebitMonthTotal();
							BigDecimal creditTotal = result
									.getCreditMonthTotal() == null ? BigDecimal.ZERO
									: result.getCreditMonthTotal();
							BigDecimal variance = debitTotal.subtract(creditTotal);
							// compareTo is used rather than equals because BigDecimal.equals also
							// compares scale, and 0 and 0.00 must both mean there is no variance.
							if(BigDecimal.ZERO.compareTo(variance)==0){
								CommonUI.showMessage(btnDealWithVariance, AccountingUtil.getString("GLHomePageDealwithVariancePane. NoVariance"));
							}else {
								// This local int holds the dialog answer and hides the result
								// field inside this block; the totals above were read from the
								// field before it was declared.
								int result = CommonUI.showWarningConfirm(
										btnDealWithVariance,
										AccountingUtil
												.getString("GLHomePageDealwithVariancePane.message"),
										JOptionPane.OK_CANCEL_OPTION);
								// OK is the confirming choice of the dialog; any other answer
								// leaves the ledger untouched.
								if (result == JOptionPane.OK_OPTION) {
									// The server posts the signed variance for the selected month
									// and returns the GL number. The list is refreshed before that
									// GL's detail is opened.
									String glNumber = AccountingServerActionManager.getInstance().dealWithEstimatedPayalbeMaterialVariance(getGLMonth(), variance);	
									ClientUtil.invokeRefresh(btnDealWithVariance, null);
									GLActionManager.showGLDetailUI(btnDealWithVariance, glNumber);
								}								
							}
						} catch (ServerActionException e1) {
							// A server failure is shown against the button; the refresh and the GL
							// detail are skipped.
							ClientUtil.showException(btnDealWithVariance, e1);
						}
					}					
				});
				getOperationPane().addRelationButton(btnDealWithVariance);
			}
			// Written by getInfoPaneData and read by the button, so the amount posted matches the
			// totals on display.
			private CurrentBalanceResult result = null;
			// Value 0 is the month combo registered in the outer constructor.
			private String getGLMonth() {
				return (String) getValue(0);
			}

			@Override
			public boolean checkInput() throws ServerActionException {
				// Any month is accepted, so a search always proceeds.
				return true;
			}

			

			@Override
			public int getTotalCount() throws ServerActionException {
				// closeGeneralLedger is called on the server before each count. The count then
				// uses the same "0", account and month arguments as the row and balance queries.
				AccountingServerActionManager.getInstance().closeGeneralLedger();
				return AccountingServerActionManager.getInstance().getCurrentBalanceCount("0", varianceAccountNumber,getGLMonth());
			}

			@Override
			public Collection queryFromServer(int firstIndex, int maxLength)
					throws ServerActionException {
				// The server returns one page: maxLength rows starting at firstIndex, with text in
				// the client's language.
				return AccountingServerActionManager
						.getInstance().findCurrentBalanceResult("0",
								varianceAccountNumber,
								ClientContext.getLanguageCode(), getGLMonth(),
								firstIndex, maxLength);

			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				 // Kept in the field as well as returned, so the variance button uses the same
				 // totals.
				 result = AccountingServerActionManager
						.getInstance().getCurrentBalanceResult("0", varianceAccountNumber,
								getGLMonth());
				return result;
			}

			@Override
			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// Every column key takes this prefix, and the attributes are registered for
				// BB2Node rows. The trailing integer on each column is its maxChars: the column is
				// never packed wider than about that many characters.
				String prefix = "bb2.";
                ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
                
                att.add(HyperElementTable.createClientProperty( prefix + "glNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.GL"),
   						 false, new GeneralLedgerRenderer(), 9));
   					att.add(HyperElementTable.createClientProperty( prefix + "accountType", AccountingUtil.getString("GeneralLedgerByDateListResult.Type"),
   						 false, new GLTypeRenderer(), 5));
   					att.add(HyperElementTable.createClientProperty( prefix + "transactionDate", AccountingUtil.getString("GeneralLedgerByDateListResult.Date"),
   						 false, new DateRenderer(),9));
   					att.add(HyperElementTable.createClientProperty( prefix + "debit", AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"),
   						 false, new NumberwithTwoRenderer(),10));
   					att.add(HyperElementTable.createClientProperty( prefix + "credit", AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"),
   						 false, new NumberwithTwoRenderer(),10));
   					att.add(HyperElementTable.createClientProperty( prefix + "accountNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.AccountNumber"),
      						 false, new ChartOfAccountRenderer(), 5));
      					// This column and the description column have no renderer and only a width
      					// limit.
      					att.add(HyperElementTable.createClientProperty( prefix + "accountDesctiption", AccountingUtil.getString("GeneralLedgerByDateListResult.AccountDesctiption"),
      						 false, 12));
      					att.add(HyperElementTable.createClientProperty( prefix + "description", AccountingUtil.getString("GeneralLedgerByDateListResult.GLDesctiption"),
      						 false, 12));
   					att.add(HyperElementTable.createClientProperty( prefix + "addressId", AccountingUtil.getString("GeneralLedgerByDateListResult.VendorID"),
   						 false, new CVAddressRenderer(),6));
   					att.add(HyperElementTable.createClientProperty( prefix + "addressName", AccountingUtil.getString("GeneralLedgerByDateListResult.Name"),
   						 false, 20));
   					
   					att.add(HyperElementTable.createClientProperty( prefix + "poNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.PO"),
   						 false, new POSOWORenderer(),9));
   					      					
   					// Unlike the other column labels, this one comes from PurchasingUtil.
   					att.add(HyperElementTable.createClientProperty( prefix + "apNumber", PurchasingUtil.getString("GeneralLedgerByDateListResult.PA"),
   						 false, new APaymentRenderer(), 9));   					
         			att.add(HyperElementTable.createClientProperty( prefix + "vendorInvoice", AccountingUtil.getString("AccountsPayableInfoVO.VendorInvoice"),
      						 false, 10));
					
					att.add(HyperElementTable.createClientProperty( prefix + "soNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.SO"),
						 false, new POSOWORenderer(),8));
					
					att.add(HyperElementTable.createClientProperty( prefix + "arNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.AR"),
						 false, new InvoiceRenderer(), 9));   					
					att.add(HyperElementTable.createClientProperty( prefix + "checkNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.Check"),
						 false, new CheckRenderer(), 8));  
					
					att.add(HyperElementTable.createClientProperty( prefix + "paid", AccountingUtil.getString("GeneralLedgerByDateListResult.Paid"),
					 	false, new NumberwithTwoRenderer(), 8));
					att.add(HyperElementTable.createClientProperty( prefix + "received", AccountingUtil.getString("GeneralLedgerByDateListResult.Received"),
						false, new NumberwithTwoRenderer(), 8));
					
   					table.registerElementClassAttributes(BB2Node.class, att);		
                
                table.initExtendColumn();
				return table;
			}

			@Override
			public String getHeaderTitle() {
				// The month is passed as a format argument, so the title names the period shown.
				return AccountingUtil
						.getString(
								"PAHomePageDealWithPAMaterialVariance.Title",
								getGLMonth());

			}

		};
		return ui;
	}
}
