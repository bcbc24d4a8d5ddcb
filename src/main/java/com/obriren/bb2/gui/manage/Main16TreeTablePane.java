/*
 * Stacks a caller-supplied panel above a balance sheet pane, a year-to-date expense pane and a
 * general ledger pane. setVO hands the same closing statement result to each of the three panes it
 * owns.
 */
package com.obriren.bb2.gui.manage;

import com.obriren.bb2.common.ClosingStatementResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.Dimension;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Main16TreeTablePane extends JPanel {
	
	private BalanceSheetPane balanceSheetPane = new BalanceSheetPane();	
	private YtdExpensePane ytdExpensePane = new YtdExpensePane();	
	private GeneralLeaderPane generalLeaderPane = new GeneralLeaderPane();
	
	public Main16TreeTablePane(JPanel generalTablePanel) {					
		setLayout(new VerticalLayout());
				
		add(generalTablePanel);
		add(balanceSheetPane);
		add(ytdExpensePane);
		add(generalLeaderPane);		
	}
	
	public void setVO(ClosingStatementResult result) {
		balanceSheetPane.setVO(result);
		ytdExpensePane.setVO(result);
		// After the expense pane is filled, its monthToDate column header is renamed to the
		// result's year and month.
		ytdExpensePane.getTree().getColumnByName("monthToDate").setDisplayName(ClientUtil.getYearMonthString(result.getMonthYear()));
		generalLeaderPane.setVO(result);
	}

	public BalanceSheetPane getBalanceSheetPane() {
		return balanceSheetPane;
	}

	public GeneralLeaderPane getGeneralLeaderPane() {
		return generalLeaderPane;
	}

	public YtdExpensePane getYtdExpensePane() {
		return ytdExpensePane;
	}
	
	/**
	 * Only the width is fixed at 100; the height still comes from the vertical layout of the
	 * stacked panes.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(100, super.getPreferredSize().height);
	}			
}
