package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ProfitLossStatementResult;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.TDataBox;

/**
 * The nine sections of the profit and loss statement, one tree table each, stacked top to bottom
 * in a scroll pane: sales revenue, cost of sales, sales and marketing, research and development,
 * wage and labor, general and admin, income from operating, other income and tax. Each section
 * ends with its total line, and the running results (gross profit, total operating expense, net
 * profit) follow the section they close.
 */
public class ProfitAndLostStatement9TablePane extends JPanel {

	/**
	 * The index of each title key is also the index of its tree; setData fills the trees by these
	 * fixed indexes, so reordering here means reordering setData too.
	 */
	private static final String[] SECTIONS = new String[] { "SalesRevenue", "CostOfSales", "SalesMarketing",
			"ResearchDevelopment", "WageLabor", "GeneralAdmin", "IncomeFromOperating", "OtherIncome", "Tax" };

	private ProfitLossStatementItemResultHyperTTreeTable[] trees = new ProfitLossStatementItemResultHyperTTreeTable[SECTIONS.length];

	public ProfitAndLostStatement9TablePane() {
		setLayout(new BorderLayout());
		JPanel panel = new JPanel(new VerticalLayout());
		for (int i = 0; i < SECTIONS.length; i++) {
			String title = ManagementUtil.getString("ProfitAndLostStatement9TablePane." + SECTIONS[i]);
			// The data box is named with the section title shown in the border.
			trees[i] = new ProfitLossStatementItemResultHyperTTreeTable(new TDataBox(title));
			// Header and rows sit in one panel so every section is as high as its rows; the outer
			// scroll pane scrolls the whole statement.
			JPanel section = new JPanel(new BorderLayout());
			section.setBorder(BorderFactory.createTitledBorder(title));
			section.add(trees[i].getTableHeader(), BorderLayout.NORTH);
			section.add(trees[i], BorderLayout.CENTER);
			panel.add(section);
		}
		add(new JScrollPane(panel), BorderLayout.CENTER);
	}

	/**
	 * The nine section trees, in the order of the statement.
	 */
	public ProfitLossStatementItemResultHyperTTreeTable[] get9Trees() {
		return trees;
	}

	/**
	 * Fills every section from the result, replacing what was shown before.
	 */
	public void setData(ProfitLossStatementResult result) {
		// The result must not be null. setVO clears the box, which also drops the total lines of
		// the previous result, so it must come before the totals of each section.
		trees[0].setVO(result.getSalesRevenue());
		trees[0].addSingleElement(result.getTotalSalesRevenue(), total("TotalSalesRevenue"));

		trees[1].setVO(result.getCostOfSales());
		trees[1].addSingleElement(result.getTotalCostOfSales(), total("TotalCostOfSales"));
		// Gross profit closes the cost of sales section, after its own total.
		trees[1].addSingleElement(result.getGrossProfit(), total("GrossProfit"));

		trees[2].setVO(result.getSalesMarketing());
		trees[2].addSingleElement(result.getTotalSalesMarketing(), total("TotalSalesMarketing"));

		trees[3].setVO(result.getResearchDevelopment());
		trees[3].addSingleElement(result.getTotalResearchDevelopment(), total("TotalResearchDevelopment"));

		trees[4].setVO(result.getWageLabor());
		trees[4].addSingleElement(result.getTotalWageLabor(), total("TotalWageLabor"));

		trees[5].setVO(result.getGeneralAdmin());
		trees[5].addSingleElement(result.getTotalGeneralAdmin(), total("TotalGeneralAdmin"));
		// Total operating expense follows general and admin, the last expense section.
		trees[5].addSingleElement(result.getTotalOperatingExpense(), total("TotalOperatingExpense"));

		trees[6].setVO(result.getIncomeFromOperating());
		trees[6].addSingleElement(result.getTotalIncomeFromOperating(), total("TotalIncomeFromOperating"));

		trees[7].setVO(result.getOtherIncome());
		trees[7].addSingleElement(result.getTotalOtherIncome(), total("TotalOtherIncome"));

		trees[8].setVO(result.getTax());
		trees[8].addSingleElement(result.getTotalTax(), total("TotalTax"));
		// Net profit follows the total tax, closing the whole statement.
		trees[8].addSingleElement(result.getNetProfit(), total("NetProfit"));

		// The sections change height with their rows, so the vertical layout has to be computed
		// again.
		revalidate();
		repaint();
	}

	private static String total(String key) {
		return ManagementUtil.getString("ProfitAndLostStatement9TablePane." + key);
	}
}
