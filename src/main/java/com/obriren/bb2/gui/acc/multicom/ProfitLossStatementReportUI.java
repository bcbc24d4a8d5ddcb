/*
 * Builds a multi-company profit and loss table while running on a ReportWorkerThread, posting
 * progress to that worker as it goes. Columns are laid out as header, one column per subcompany,
 * the mother company, then the grand total; with three subcompanies these are 1 to 3, 4 and 5.
 * Mother balances for the selected month are filtered to accounts whose type starts with E or R,
 * and each subcompany's balances are then merged in. Finally, on the event thread, revenue rows,
 * expense rows and their marker total rows are appended, followed by fillTotals and the net profit
 * row.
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

public class ProfitLossStatementReportUI extends BaseReportUI {

	public ProfitLossStatementReportUI() {
		initComponents();
	}

	private void initComponents() {
		setTitle(AccountingUtil.getString("ProfitLossStatementReportUI.Title"));
	}

	@Override
	public void setupData(final ReportWorkerThread worker) throws Exception {
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingcompanyinformation"), 5);
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingallsubcompanies"), 10);
		Collection<SubcompanyVO> subcompanies = CompanySettingServerActionManager.getInstance().findAllSubcompanysById("", 0, Integer.MAX_VALUE);
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Settingtablecolumns"), 15);
		final Collection<SubcompanyVO> subcompanies1 = subcompanies;
		// invokeAndWait makes the columns exist before any row is written. Exceptions are shown in
		// a dialog instead of being passed back to the worker.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				try {
					initColumns(subcompanies1);
					packTable();
				} catch (Exception ex) {
					ClientUtil.showException(ProfitLossStatementReportUI.this, ex);
				}
			}
		});
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Gettingmothercompanybalances"), 20);
		AccountingServerActionManager.getInstance().closeGeneralLedger();
		Collection<AmountsStatementResult> balances = AccountingServerActionManager.getInstance().getAllFirstLevelAccountBalanceByMonth(getSelectedMonth());
		for (Iterator<AmountsStatementResult> iterator = balances.iterator(); iterator.hasNext();) {
			AmountsStatementResult item = iterator.next();
			String type = item.getAccountType().toUpperCase();
			// Filtering happens before initRowHeaders, so only E and R accounts get rows.
			if (!(type.toUpperCase().startsWith("E") || type.toUpperCase().startsWith("R"))) {
				iterator.remove();
			}
		}
		final SortedMap<String, Vector> rows = initRowHeaders(balances);
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Addingupmothercompanybalances"), 25);
		// Starts from the mother company's totals per account number; each subcompany's balances
		// go through addUpSubCompanyBalance before these values fill the total column.
		final SortedMap<String, BigDecimal> balanceTotal = Collections.synchronizedSortedMap(new TreeMap<String, BigDecimal>());
		for (Iterator<AmountsStatementResult> iterator = balances.iterator(); iterator.hasNext();) {
			AmountsStatementResult item  = iterator.next();
			String accountNumber = item.getAccountNumber();
			BigDecimal total = item.getTotalAmount();
			balanceTotal.put(accountNumber, total);
		}
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Updatingtabledata"), 30);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Iterator<AmountsStatementResult> iterator = balances.iterator(); iterator.hasNext();) {
					AmountsStatementResult item = iterator.next();
					String accountNumber = item.getAccountNumber();
					BigDecimal total = item.getTotalAmount();
					Vector row = rows.get(accountNumber);
					// The mother company's column follows all subcompany columns.
					int columnIndex = 1 + subcompanies1.size();
					row.setElementAt(total, columnIndex);
				}
			}
		});
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Addingupsubcompanybalances"), 35);
		if (subcompanies.size() > 0) {
			// Progress for subcompanies is spread over 45 points from 35. With 4 subcompanies the
			// step is 11, giving 46, 57, 68 and 79, all below the 80 reported next; with more than
			// 45 subcompanies the step is 0.
			int step = 45 / subcompanies.size();
			int subCompanyColumnIndex = 1;
			for (SubcompanyVO vo : subcompanies) {
				worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.AddingupBalances", vo.getCompanyName()), 35 + step * subCompanyColumnIndex);
				addUpSubCompanyBalance(vo, balanceTotal, rows, subCompanyColumnIndex);
				subCompanyColumnIndex++;
			}
		}
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Calculatingtotals"), 80);
		for (Iterator it = balanceTotal.keySet().iterator(); it.hasNext();) {
			String acctNumber = (String)it.next();
			BigDecimal total = balanceTotal.get(acctNumber);
			int columnIndex = 1 + subcompanies.size() + 1;
			Vector row = rows.get(acctNumber);
			// An account with no row, for example one present only in a subcompany, is left out of
			// the table.
			if (row != null) {
				row.setElementAt(total, columnIndex);
			}
		}
		worker.updateMessage(AccountingUtil.getString("BalanceSheetReportUI.Finishdisplayingreport"), 100);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Revenue rows must be added before expense rows: fillNetProfitRow treats the
				// first marker row it finds as revenue and the later one as expense.
				addRowsByCategory("R", rows);
				table.getTableModel().addRow(createEmptyRowData());
				Vector revenueTotalRow = createEmptyRowData();
				// The "bb2.total.category" prefix is the marker that fillNetProfitRow searches for
				// when it picks out the category total rows.
				revenueTotalRow.setElementAt("bb2.total.category " + AccountingUtil.getString("BalanceSheetReportUI.Revenues"), 0);
				table.getTableModel().addRow(revenueTotalRow);
				addRowsByCategory("E", rows);
				table.getTableModel().addRow(createEmptyRowData());
				Vector expenseTotalRow = createEmptyRowData();
				expenseTotalRow.setElementAt("bb2.total.category " + AccountingUtil.getString("BalanceSheetReportUI.Expenses"), 0);
				table.getTableModel().addRow(expenseTotalRow);
				table.getTableModel().addRow(createEmptyRowData());
				fillTotals();
				fillNetProfitRow();
			}
		});
	}

	/**
	 * Appends a blank row and then a bold net profit row. For each column from 1 up to the one
	 * before last, it finds the two marker rows and subtracts expense from revenue; for example,
	 * 100 revenue and 70 expense gives 30. The marker cells are cast to BigDecimal, so fillTotals
	 * must already have filled them.
	 */
	private void fillNetProfitRow() {
		table.getTableModel().addRow(createEmptyRowData());
		Vector netProfitRow = createEmptyRowData();
		netProfitRow.set(0, "<html><b>" + AccountingUtil.getString("ProfitLossStatementReportUI.NET_PROFIT"));
		BigDecimal motherCompanyTotal = BigDecimal.ZERO;
		for (int column = 1; column < table.getColumnCount() - 1; column++) {
			BigDecimal revenueTotal = null;
			BigDecimal expenseTotal = null;
			for (int row = 0; row < table.getRowCount(); row++) {
				Object header = table.getTableModel().getValueAt(row, 0);
				if (header != null) {
					if (header.toString().trim().startsWith("bb2.total.category")) {
						BigDecimal subcompanyTotal = (BigDecimal)table.getTableModel().getValueAt(row, column);
						if (revenueTotal == null) {
							revenueTotal = subcompanyTotal;
						} else {
							expenseTotal = subcompanyTotal;
						}
					}
				}
			}
			BigDecimal subcompanyTotal = revenueTotal.subtract(expenseTotal);
			netProfitRow.set(column, subcompanyTotal);
			motherCompanyTotal = motherCompanyTotal.add(subcompanyTotal);
		}
		// The last column receives the sum of the net figures from every earlier numeric column.
		netProfitRow.set(table.getColumnCount() - 1, motherCompanyTotal);
		table.getTableModel().addRow(netProfitRow);
	}

	@Override
	public String getPrintFileName() {
		return "multicom_profit_loss_report";
	}
}
