package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.renderer.GLTypeRenderer;
import com.obriren.bb2.gui.swing.renderer.GeneralLedgerRenderer;

import java.math.BigDecimal;
import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The transactions (general ledger entries, GeneralLedgerVO rows) of one document. The document
 * type decides the amount column: money received for the sales side ("SO", "AR", "ARP"), money
 * paid for the purchasing side ("PO", "AP", "APP" and the others).
 */
@SuppressWarnings("serial")
public class GLTable extends HyperElementTable {

	private String type = "";

	public GLTable(String type) {
		// The type is normalised so " ar " counts as "AR". Null becomes "" and so falls on the
		// paid side.
		this.type = type == null ? "" : type.trim().toUpperCase();
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		list.add(createClientProperty("bb2.transactionNumber", AccountingUtil.getString("GLTable.GeneralLedger"), false,
				new GeneralLedgerRenderer()));
		list.add(createClientProperty("bb2.transactionType", AccountingUtil.getString("GLTable.TransactionType"), false,
				new GLTypeRenderer()));
		list.add(createClientProperty("bb2.transactionDate", AccountingUtil.getString("GLTable.TransactionDate"), false,
				new DateRenderer()));
		// There is exactly one amount column: "bb2.received" for SO, AR and ARP, and "bb2.paid"
		// for every other type, the empty one included.
		if (isReceiving()) {
			list.add(createClientProperty("bb2.received", AccountingUtil.getString("GLTable.Received"), false,
					BigDecimal.class));
		} else {
			list.add(createClientProperty("bb2.paid", AccountingUtil.getString("GLTable.Paid"), false, BigDecimal.class));
		}
		list.add(createClientProperty("bb2.checkNumber", AccountingUtil.getString("GLTable.CheckNumber"), false,
				new CenteredRenderer()));
		// The description column takes a share of the width left over.
		list.add(createClientProperty("bb2.description", AccountingUtil.getString("GLTable.Description"), false, true));
		// Columns are registered for BB2Node rows before initExtendColumn builds and sizes them.
		registerElementClassAttributes(BB2Node.class, list);
		initExtendColumn();
	}

	/** Whether the document is on the sales side, where money is received. */
	private boolean isReceiving() {
		return type.equals("SO") || type.equals("AR") || type.equals("ARP");
	}
}
