/*
 * Draws every cell of a sales margin Detail column as a fixed "Detail" link. On click, it opens an
 * AR invoice item list filtered to that row's customer and the table's date range. The render
 * method stores the table, and the click handler later reads the date range from that table's
 * client properties. A cell must therefore be rendered in a HyperElementTable before a click is
 * handled.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.SalesMarginListResult;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.ar.ARInvoiceItemListUI;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JTable;

/**
 * @Description: Sales Margin 列表中Detail列的自定义Renderer实现.
 */
public class SalesMarginDetailRenderer extends CenteredHyperRenderer implements CustomRenderer{
	/**
	 * Holds the table captured by the most recent render call; actionPerformed reads its fromDate
	 * and toDate client properties.
	 */
	HyperElementTable table;
	
	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected,hasFocus, row, column);
		// The cell value is not shown; every row gets the same link text.
		setText("<html><font color='blue'><u>Detail</u></font></html>");
		setToolTipText("Detail");
		
		if(table instanceof HyperElementTable)
			this.table = (HyperElementTable)table;
		
		return this;
	}
	/**
	 * @Description: 实现actionPerformed()方法, 响应单击操作并跳转到ARList
	 */
	public void actionPerformed(Component parent, Object value) {
		
		// These must be set on the table as Date client properties by whoever fills it; a missing
		// key yields null.
		final Date from = (Date)table.getClientProperty("fromDate");
		final Date to = (Date)table.getClientProperty("toDate");
		
		SalesMarginListResult res = null;
		
		if(value instanceof SalesMarginListResult)
			res = (SalesMarginListResult)value;
		
		// Locals are final because the anonymous list UI below captures them.
		final String customerId = res.getCustomerId();
		final String dateType = "INVOICEDATE";
		final int whichFrequent = 1;
		final String prefix = "ALL";

		// The three overrides pass the same customer, INVENTORY type, invoice-date basis, "ALL"
		// prefix and date range to the server. This keeps the count, each page and the money
		// totals in agreement.
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI(){

			@Override
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getInvoiceByDateCount(
						"", true, "", "INVENTORY", customerId, 
							true, "", prefix, dateType, "", "0", true, 
							from, to, null,	null);		
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findInvoiceByDate(
						"", true, "", "INVENTORY", customerId, 
							true, "", prefix, dateType, "", "0", true, 
							from, to, null,	null, firstIndex, length);
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findARTotalMoneyByDate("", "", true, "", customerId, 
								true, "", prefix, dateType, "", "0", true, 
								from, to, null, null);
			}

			@Override
			public boolean isShowMar() {
				return true;
			}
		};
		
		// Data is loaded first; the tab then opens read-only, with Add and Edit disabled.
		ui.initData();
		ui.setTitle(AccountingUtil.getString("ARHomePageByDateSearchPane.Title"));
		ui.setHeaderTitle(AccountingUtil.getString("ARHomePageByDateSearchPane.HeaderTitle")+".");
		ui.getOperationPane().getAddButton().setEnabled(false);
		ui.getOperationPane().getEditButton().setEnabled(false);
		MainUI.getInstance().showTab(ui);
	}
}
