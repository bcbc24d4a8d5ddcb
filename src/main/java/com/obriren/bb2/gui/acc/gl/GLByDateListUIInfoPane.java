/*
 * Adds fixed summary strips above and below a general ledger list, each showing starting balance,
 * month total and ending balance rows. setData fills both strips from a GLByDateTotalResult and
 * attaches them to the list's scroll pane; any other data detaches them. Each strip's table shares
 * the list's column model, so its columns line up with the list columns. After it is filled, each
 * strip widens the list's number, debit and credit columns to fit its own text.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.common.GLByDateTotalResult;
import com.obriren.bb2.common.GeneralLedgerByDateListResult;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.RightRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class GLByDateListUIInfoPane extends JPanel implements ListUIInfoPane
{
	private HyperElementTable parentTable;
	private GLByDateInfoPane topPane;
	private GLByDateInfoPane bottomPane;
	private GeneralLedgerListUI listUI;
	public GLByDateListUIInfoPane(GeneralLedgerListUI listUI)
	{
		this.listUI = listUI;
		this.parentTable = (HyperElementTable)listUI.getTable();
		topPane = new GLByDateInfoPane(listUI);
		bottomPane = new GLByDateInfoPane(listUI);
		// Both strips are attached as soon as the pane is built, before any data arrives.
		listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
		listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
	}
	public String getLayoutLocation()
	{
		return null;
	}
	/**
	 * Re-adding on each total result puts the strips back after an earlier non-total call removed
	 * them.
	 */
	public void setData(Object data)
	{
		if(data instanceof GLByDateTotalResult)
		{
			GLByDateTotalResult item = (GLByDateTotalResult)data;
			topPane.setVO(item);
			bottomPane.setVO(item);
			listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
			listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
		}
		else
		{
			listUI.getScrollPane().remove(topPane);
			listUI.getScrollPane().remove(bottomPane);
		}
	}
	private class GLByDateInfoPane extends JScrollPane
    {
		private HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/GeneralLedgerByDateListResult.xml")
		{
			private RightRenderer renderer = new RightRenderer();
			// The table's invalidate flags are cleared before every paint.
			public void paintComponent(Graphics g)
	        {
				invalidateRows = false;
		        invalidateColumns = false;
	            super.paintComponent(g);
	        }
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col)
			{
				Component render = super.prepareRenderer(renderer, row, col);
				// Columns 3 and 4 are painted with a green background in every summary row.
				if(col == 3 || col == 4)
					render.setBackground(Color.green);
				return render;
			}
			public TableCellRenderer getCellRenderer(int row, int column)
			{
				// Column 0, which holds the row titles, uses one shared RightRenderer; every other
				// column keeps its normal renderer.
				if(column != 0)return super.getCellRenderer(row, column);
				return renderer;
			}
		};
		
		public GLByDateInfoPane(GeneralLedgerListUI listUI)
		{
			// Sharing the list's column model keeps widths and order in step with the list. The
			// header is dropped so that only the three rows show.
			table.setColumnModel(listUI.getTable().getColumnModel());
			table.setTableHeader(null);
			table.getColumnByName("bb2.glNumber").setRenderer(new RightRenderer());
			this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	        this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	        this.getViewport().add(table);
		}
		public void setVO(GLByDateTotalResult item)
		{
			// The table is cleared first, so a null item leaves the strip empty and skips the
			// width updates below.
			table.getDataBox().clear();
			if(item == null)return;
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), item.getStartingBalanceDebit(), item.getStartingBalanceCredit());
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.MonthTotal"), item.getTotalDebit(), item.getTotalCredit());
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.EndingBalance"), item.getEndingBalanceDebit(), item.getEndingBalanceCredit());
			
			TTableColumn colomn = GLByDateListUIInfoPane.this.parentTable.getColumnByName("bb2.totalBalance");
			colomn = GLByDateListUIInfoPane.this.parentTable.getColumnByName("bb2.glNumber");
			// Each parent column's minimum pack width becomes the widest cell this strip has in
			// that column. Packing the list therefore cannot cut off summary titles or totals.
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = GLByDateListUIInfoPane.this.parentTable.getColumnByName("bb2.debit");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = GLByDateListUIInfoPane.this.parentTable.getColumnByName("bb2.credit");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
		}
		/**
		 * Reuses the by-date list row type: the title goes in the GL number column, with the debit
		 * and credit beside it.
		 */
		private void addRow(String title, BigDecimal debit, BigDecimal credit)
		{
			GeneralLedgerByDateListResult result = new GeneralLedgerByDateListResult();
			result.setGlNumber(title);
			result.setDebit(debit);
			result.setCredit(credit);
			table.addElement(result);
		}
		public Dimension getPreferredSize()
		{
			Dimension size = super.getPreferredSize();
			// Height is exactly three rows plus 3 pixels, since the scroll bars are off. For
			// example, a row height of 16 gives 51.
			size.height = table.getRowHeight() * 3 + 3;
			return size;
		}
    }
}
