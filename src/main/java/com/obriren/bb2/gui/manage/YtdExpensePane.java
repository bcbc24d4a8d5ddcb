/*
 * Shows a year-to-date expense and revenue report as a tree table under a title label. setVO fills
 * seven sections in report order. Each section gets a header row from setOneNode, using a
 * resource-string name and the name of that section's item property on ClosingStatementResult, and
 * then a totals row built by treeAddTotal. A final retained-earnings totals row follows.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementItemResult;
import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.common.ClosingStatementTotalResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import twaver.TDataBox;

public class YtdExpensePane extends JPanel {

	private ClosingStatementItemResultNodeHyperTTreeTable tree;

	public ClosingStatementItemResultNodeHyperTTreeTable getTree() {
		return tree;
	}

	public YtdExpensePane() {
		setLayout(new VerticalLayout());
		TDataBox box = new TDataBox(ManagementUtil
				.getString("CloseStatementsStrings.YTDEXPENSEANDREVENUEREPORT"));
		JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(10, 0, 10, 0));
		panel.setLayout(new BorderLayout());
		add(panel);
		// These names are passed to the tree table as its columns, in this order.
		String[] columnName = { "addOrSubtract", "balance", "accountType",
				"debit", "credit" };
		tree = new ClosingStatementItemResultNodeHyperTTreeTable(box,
				columnName);
		panel.add(WindowUtil.getPanelfromTable(tree));
		panel
				.add(new JLabel(ManagementUtil
						.getString("YtdExpensePane.YTDEXPENSEANDREVENUEREPORT")),
						BorderLayout.NORTH);
	}

	public void setVO(ClosingStatementResult result) {
		setTree(result);
	}

	/**
	 * One header element is reused, with its account number changed before each section. The
	 * property names are looked up by name, so they must match the ClosingStatementResult
	 * properties exactly, including "otherExpenseItemsItems".
	 */
	private void setTree(ClosingStatementResult result) {
		ClosingStatementItemResult ele = new ClosingStatementItemResult();
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.REVENUE"));
		tree.setOneNode(result, "revenueItems", ele);
		treeAddTotal(result, tree, "revenueTotal", ManagementUtil
				.getString("CloseStatementsStrings.REVENUETOTALS"));
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.COSTOFGOODSSOLD"));
		tree.setOneNode(result, "costOfGoodsSoldItems", ele);
		treeAddTotal(result, tree, "costOfGoodsSold", ManagementUtil
				.getString("CloseStatementsStrings.COSTOFGOODSSOLDTOTALS"));
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.COSTOFLABOR"));
		tree.setOneNode(result, "costOfLaborItems", ele);
		treeAddTotal(result, tree, "costOfLabor", ManagementUtil
				.getString("CloseStatementsStrings.COSTOFLABORTOTALS"));

		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.OPERATINGEXPENSES"));
		tree.setOneNode(result, "operatingExpenseItems", ele);
		treeAddTotal(result, tree, "operatingExpenses", ManagementUtil
				.getString("CloseStatementsStrings.OPERATINGEXPENSESTOTALS"));
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.WRITEOFFEXPENSES"));
		tree.setOneNode(result, "writeOffExpenseItems", ele);
		treeAddTotal(result, tree, "writeOffExpenses", ManagementUtil
				.getString("CloseStatementsStrings.WRITEOFFEXPENSESTOTALS"));
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.OTHEREXPENSES"));
		tree.setOneNode(result, "otherExpenseItemsItems", ele);
		treeAddTotal(result, tree, "otherExpenses", ManagementUtil
				.getString("CloseStatementsStrings.OTHEREXPENSESTOTALS"));
		ele.setAccountNumber(ManagementUtil
				.getString("CloseStatementsStrings.INCOMETAXES"));
		tree.setOneNode(result, "incomeTaxItems", ele);
		treeAddTotal(result, tree, "incomeTax", ManagementUtil
				.getString("CloseStatementsStrings.INCOMETAXESTOTALS"));
		treeAddTotal(result, tree, "retainedEarningTotal", ManagementUtil
				.getString("CloseStatementsStrings.RETAINEDEARNINGSTOTALS"));

	}

	/**
	 * Reads the named property reflectively as a ClosingStatementTotalResult and copies only its
	 * month-to-date and year-to-date values into a new item, added under rowName. A reflection
	 * failure is reported through ClientUtil.showException.
	 */
	private void treeAddTotal(ClosingStatementResult result,
			ClosingStatementItemResultNodeHyperTTreeTable tree, String field,
			String rowName) {
		ClosingStatementItemResult ele = new ClosingStatementItemResult();
		ClosingStatementTotalResult tempResult = null;
		try {
			tempResult = (ClosingStatementTotalResult) ReflectUtil
					.getObjectBeanValue(result, field);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		ele.setMonthToDate(tempResult.getMonthToDate());
		ele.setYearToDate(tempResult.getYearToDate());
		tree.addSingleElement(ele, rowName);
	}

}
