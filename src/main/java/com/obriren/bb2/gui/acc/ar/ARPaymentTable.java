package com.obriren.bb2.gui.acc.ar;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;
import com.obriren.bb2.gui.swing.renderer.VoidARGLRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * This table is used in AR Payment Table Pane. Each row displays the AR
 * invoice payment information.
 * 
 */
public class ARPaymentTable extends HyperElementTable {
	/**
	 * create a AR payment table when you do not do a printing for this table
	 * 
	 * @param type
	 *            the type
	 */
	public ARPaymentTable(String type) {
		// Defaults to the screen layout, so the void column is added when type is "AR".
		this(false, type);
	}

	/**
	 * create a AR payment table
	 * 
	 * @param isPrint
	 *            whether the table is used for printing
	 * @param type
	 *            the type
	 */
	public ARPaymentTable(boolean isPrint, String type) {
		// define the attributes which will be shown on this table
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		// The order of entries in this list is the column order of the table.
		ElementAttribute attr = createClientProperty("bb2.transactionNumber", AccountingUtil.getString("ARpayment.GeneralLedger"),
				false, new GeneralLedgerRenderer());
		list.add(attr);

		attr = createClientProperty("bb2.transactionType", AccountingUtil.getString("ARPayment.TransactionType"), false, new GLTypeRenderer());
		list.add(attr);

		attr = createClientProperty("bb2.received", AccountingUtil.getString("ARPayment.Received"), false, BigDecimal.class);
		list.add(attr);

		attr = createClientProperty("bb2.checkNumber", AccountingUtil.getString("ARpayment.CheckNumber"), false, new CenteredRenderer());
		list.add(attr);

		attr = createClientProperty("bb2.transactionDate", AccountingUtil.getString("ARpayment.DatePaid"), false, new DateRenderer());
		list.add(attr);

		attr = createClientProperty("bb2.comments", AccountingUtil.getString("ARpayment.Comment"), true);
		list.add(attr);

		// The void column is for on-screen use only, so print tables and non-AR types never get
		// it. Any type other than "AR" (case ignored) leaves six columns.
		if (!isPrint && "AR".equalsIgnoreCase(type)) {
			attr = createClientProperty("bb2.text:void", AccountingUtil.getString("Appayment.Void"), false,
					new VoidARGLRenderer());
			list.add(attr);
		}

		// Columns are registered for BB2Node rows, so data installed later must be BB2Node
		// elements.
		this.registerElementClassAttributes(BB2Node.class, list);

		// Runs after the attributes are registered, because the extended column setup works from
		// the registered columns.
		initExtendColumn();
	}
}
