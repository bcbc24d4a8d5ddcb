/*
 * Builds the aging totals table shown under each statement block, with seven columns for currency,
 * current balance, the four past-due buckets and the statement total. Each column is bound to a
 * bb2 client property registered for BB2Node elements. The five balance columns get their own
 * renderers, and every cell outside the first column is painted green. The statement window sets
 * the stored id before it installs rows.
 */
package com.obriren.bb2.gui.acc.ap;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.CurrentBalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue1to30BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue31to60BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue61to90BalanceRenderer;
import com.obriren.bb2.gui.swing.renderer.PastDue91plusBalanceRenderer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

public class VendorStatementUINumberTable extends HyperElementTable {

    /**
     * Vendor id set by VendorStatementUI before installTableData; this class only stores it and
     * returns it from getId.
     */
    String id;

    public VendorStatementUINumberTable() {

	// Each entry pairs a client property key with a localized header; the five balance entries
	// also carry a renderer, while currency and statement total pass none.
	ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();

	att.add(HyperElementTable.createClientProperty("bb2.currency",
		AccountingUtil
			.getString("APvendorStatementUINumberpane.Currency"),
		false));

	att.add(HyperElementTable.createClientProperty("bb2.current",
		AccountingUtil
			.getString("APvendorStatementUINumberpane.Current"),
		false, new CurrentBalanceRenderer()));

	att.add(HyperElementTable
		.createClientProperty(
			"bb2.due1To30Total",
			AccountingUtil
				.getString("APvendorStatementUINumberpane.PastDue30Days"),
			false, new PastDue1to30BalanceRenderer()));

	att.add(HyperElementTable
		.createClientProperty(
			"bb2.due31To60Total",
			AccountingUtil
				.getString("APvendorStatementUINumberpane.PastDue60Days"),
			false, new PastDue31to60BalanceRenderer()));

	att.add(HyperElementTable
		.createClientProperty(
			"bb2.due61To90Total",
			AccountingUtil
				.getString("APvendorStatementUINumberpane.PastDue90Days"),
			false, new PastDue61to90BalanceRenderer()));

	att.add(HyperElementTable.createClientProperty("bb2.due91Total",
		AccountingUtil
			.getString("APvendorStatementUINumberpane.PastDue91Days"),
		false, new PastDue91plusBalanceRenderer()));

	att.add(HyperElementTable.createClientProperty("bb2.totalBalance",
		AccountingUtil
			.getString("APvendorStatementUINumberpane.StatementTotal"),
		false));

	// The attribute list is registered for BB2Node, so these columns apply to BB2Node elements in
	// the installed data.
	this.registerElementClassAttributes(BB2Node.class, att);

	this.initExtendColumn();

    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
	// The background is set on the returned component each time a cell is drawn; column index 0
	// keeps what super.prepareRenderer gave it, and every other index is set to green.
	Component render = super.prepareRenderer(renderer, row, col);
	if (col != 0)
	    render.setBackground(Color.green);

	return render;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
	this.id = id;
    }

    /**
     * @return Returns the id.
     */
    public String getId() {
	return id;
    }

}
