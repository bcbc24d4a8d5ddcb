/*
 * Abstract sales tax list screen whose queries are supplied by subclasses. It uses
 * ARSaleTaxActionManage for its detail view and SalesTaxListResult as its row type. It shows an
 * invoice-by-date info pane and uses 8-point iText fonts for printed values and column titles.
 */
package com.obriren.bb2.gui.acc.ar;

import com.lowagie.text.Font;
import com.obriren.bb2.common.SalesTaxListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.base.ListUIInfoPane;
import com.obriren.bb2.gui.print.PrintConstant;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class ARSalesTaxListUI extends AbstractListUI {

	@Override
	protected AbstractActionManager createActionManager() {
		return new ARSaleTaxActionManage(this);
	}

	@Override
	protected Class getVOClass() {
		return SalesTaxListResult.class;
	}

	@Override
	protected TTable createTable() {
		// The superclass table must be a BaseListTable for this cast to succeed.
		BaseListTable table = (BaseListTable) super.createTable();
		// A link click in column 0 runs the manager's detail action, which opens the invoice
		// window. The clicked row, column and data are not used, and the event passed on is null.
		table.setHyperAction(0, new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object data) {
				ARSaleTaxActionManage actionManager = (ARSaleTaxActionManage) getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}

	@Override
	protected boolean hasInfoPane() {

		return true;
	}

	@Override
	public ListUIInfoPane getInfoPane() {
		return new ARInvoiceByDateListUIInfoPane(true);
	}

	@Override
	public Font getValueFont() {
		return PrintConstant.VALUE_FONT_8;
	}

	@Override
	public Font getColunmFont() {

		return PrintConstant.TITLE_FONT_8;
	}
}
