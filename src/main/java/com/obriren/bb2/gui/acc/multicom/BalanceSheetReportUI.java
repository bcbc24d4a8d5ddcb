/*
 * Builds a multi-company balance sheet on a background report worker. It reads the subcompanies,
 * creates their columns, loads the mother company's first-level balances for the selected month,
 * adds each subcompany's balances, and then fills a total column. Server calls run on the worker
 * thread, while table changes go through SwingUtilities.invokeAndWait. Progress messages climb
 * from 5 to 100.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AmountsStatementResult;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class BalanceSheetReportUI extends BaseReportUI {
	
	public BalanceSheetReportUI() {
		initComponents();
	}
	
	private void initComponents() {
		setTitle(AccountingUtil.getString("BalanceSheetReportUI.Title"));
	}
	


	@SuppressWarnings("unchecked")
	@Override
	public void setupData(final ReportWorkerThread worker) throws Exception {
		//get subcompanies and create subcompany columns
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingcompanyinformation"), 5);
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingallsubcompanies"), 10);
		final Collection<SubcompanyVO> subcompanies = CompanySettingServerActionManager
				.getInstance().findAllSubcompanysById("", 0, Integer.MAX_VALUE);
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Settingtablecolumns"), 15);
		// invokeAndWait blocks the worker until the columns exist on the event thread, because
		// later steps write into rows sized by them. An exception there is only shown, and
		// setupData carries on.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					initColumns(subcompanies);
					packTable();
				} catch (Exception ex) {
					ClientUtil.showException(BalanceSheetReportUI.this, ex);
				}
			}
		});
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingmothercompanybalances"), 20);
		
		//query balance data of mother company from server
		AccountingServerActionManager.getInstance().closeGeneralLedger();
		
		// Balances are read after the ledger close above, for the month selected in the report UI.
		// The loop below filters this list in place by the first letter of the account type.
		final Collection<AmountsStatementResult> balances = AccountingServerActionManager.getInstance()
					.getAllFirstLevelAccountBalanceByMonth(getSelectedMonth());
		// keep only assets, liabilities and equity accounts
		for (Iterator<AmountsStatementResult> iterator = balances.iterator(); iterator.hasNext();) {
			AmountsStatementResult item = iterator.next();
			String type = item.getAccountType().toUpperCase();
			if (!type.toUpperCase().startsWith("A")
					&& !type.toUpperCase().startsWith("L")
					&& !type.toUpperCase().startsWith("Q")) {
				iterator.remove();
			}
		}
		
		// Row vectors are keyed by account number, and every later step looks rows up by that same
		// key.
		final SortedMap<String, Vector> rows = initRowHeaders(balances);
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Addingupmothercompanybalances"), 25);
		
		//add up mother company balance
		final SortedMap<String, BigDecimal> balanceTotal = Collections
				.synchronizedSortedMap(new TreeMap<String, BigDecimal>());
		// balanceTotal starts with the mother company's total per account and is then passed to
		// addUpSubCompanyBalance for each subcompany. Its final contents feed the total column.
		for (AmountsStatementResult item : balances) {
			String accountNumber = item.getAccountNumber();
			BigDecimal total = item.getTotalAmount();
			balanceTotal.put(accountNumber, total);
		}
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Updatingtabledata"), 30);
				
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (AmountsStatementResult item : balances) {
					String accountNumber = item.getAccountNumber();
					BigDecimal total = item.getTotalAmount();
					Vector row = rows.get(accountNumber);
					// Column layout: 0 holds the row header, 1 to n the n subcompanies, n+1 the
					// mother company and n+2 the total. With two subcompanies, the mother company
					// lands in column 3 and the total in column 4.
					int columnIndex = 1 + subcompanies.size();
					row.setElementAt(total, columnIndex);
				}
			};
		});


		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Addingupsubcompanybalances"), 35);
		//add up the balance of each subcompany
		if (subcompanies.size() > 0) {
			// Integer division splits 45 progress points. With 3 subcompanies the step is 15 and
			// the messages report 50, 65 and 80. With more than 45 subcompanies the step is 0 and
			// every message reports 35.
			int step = 45 / subcompanies.size();
			// This counter serves both as the progress multiplier and as the subcompany's column
			// index.
			int subCompanyColumnIndex = 1;
			for (SubcompanyVO vo : subcompanies) {
				worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.AddingupBalances", vo.getCompanyName()),
						35 + step * subCompanyColumnIndex);
				addUpSubCompanyBalance(vo, balanceTotal, rows, subCompanyColumnIndex);
				subCompanyColumnIndex ++;
			}
		}
		
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Calculatingtotals"), 80);
		
		//add total columns
		for (Iterator it = balanceTotal.keySet().iterator(); it.hasNext();) {
			String acctNumber = (String) it.next();
			BigDecimal total = balanceTotal.get(acctNumber);
			int columnIndex = 1 + subcompanies.size() + 1;
			Vector row = rows.get(acctNumber);
			// Accounts in balanceTotal that have no row are skipped.
			if (row != null) {
				row.setElementAt(total, columnIndex);
			}
		}
		

		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Finishdisplayingreport"), 100);
		
		// On the event thread, the display is appended in this order: asset rows, a blank row, the
		// assets total row and another blank, then the L category rows, a blank and the
		// liabilities-and-equity total row. fillTotals runs last.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				//add assets
				addRowsByCategory("A", rows);
				table.getTableModel().addRow(createEmptyRowData());
				Vector assetsTotalRow = createEmptyRowData();
				// Total rows carry a fixed label prefix ahead of the localized category name in
				// column 0.
				assetsTotalRow.setElementAt("bb2.total.category "
						+ AccountingUtil.getString("BalanceSheetReportUI.Assets"), 0);
				table.getTableModel().addRow(assetsTotalRow);
				table.getTableModel().addRow(createEmptyRowData());
				
				//add liabilities & equity
				addRowsByCategory("L", rows);
				table.getTableModel().addRow(createEmptyRowData());
				
				Vector liabilitiesTotalRow = createEmptyRowData();
				liabilitiesTotalRow.setElementAt("bb2.total.category "
						+ AccountingUtil.getString("BalanceSheetReportUI.LiabilitiesAndEquity"), 0);
				table.getTableModel().addRow(liabilitiesTotalRow);
				fillTotals();
			};
		});
	}
	
	public String getPrintFileName() {
		return "multicom_balance_sheet_report";
	}
}
