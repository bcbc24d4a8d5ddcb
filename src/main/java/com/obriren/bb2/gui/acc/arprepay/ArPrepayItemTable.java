/*
 * Lays out the prepay item table over BB2Node rows, with each column bound to a "bb2."-prefixed
 * client property key. The update flag picks the mode. In editable mode the prepay, date required,
 * comments and status cells can be edited. In read-only mode nothing is editable and an extra
 * "Receive" link column is added. Item number, GL and due amounts are never editable.
 */
package com.obriren.bb2.gui.acc.arprepay;

import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.DateEditor;
import com.obriren.bb2.gui.swing.DateRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberwithTwoRenderer;
import com.obriren.bb2.gui.swing.PrepayHyperRenderer;
import com.obriren.bb2.gui.swing.StatusRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ArPrepayItemTable extends HyperElementTable {
	public ArPrepayItemTable(boolean update) {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		if (update) {
			// In editable mode the item number is drawn centred as a link, but CenteredHyperRenderer
			// has no click action and no link action is set on the column, so a click does nothing.
			att.add(ArPrepayItemTable.createClientProperty("bb2.pk.arPrepayItemNumber", AccountingUtil.getString("ArPrepayItemTable.Item"),
					false, new CenteredHyperRenderer()));
		} else {
			att.add(ArPrepayItemTable.createClientProperty("bb2.pk.arPrepayItemNumber", AccountingUtil.getString("ArPrepayItemTable.Item"),
					false));
		}
		att.add(ArPrepayItemTable.createClientProperty("bb2.arpiPrepay", AccountingUtil.getString("ArPrepayItemTable.Prepay"), update,
				new NumberwithTwoRenderer()));
		// Dates are drawn with DateRenderer and edited with the editor named by DateEditor's class
		// name.
		att.add(ArPrepayItemTable.createClientProperty("bb2.dateRequired", AccountingUtil.getString("ArPrepayItemTable.DateRequired"), update,
				null, new DateRenderer(), DateEditor.class.getName()));
		att.add(ArPrepayItemTable.createClientProperty("bb2.arpiPrepayGl", AccountingUtil.getString("ArPrepayItemTable.PrepayGL"), false,
				new NumberwithTwoRenderer()));
		att.add(ArPrepayItemTable.createClientProperty("bb2.arpiPrepayDue", AccountingUtil.getString("ArPrepayItemTable.PrepayDue"), false,
				new NumberwithTwoRenderer()));
		att.add(ArPrepayItemTable.createClientProperty("bb2.comments", AccountingUtil.getString("ArPrepayItemTable.Comments"), update));
		att.add(ArPrepayItemTable
				.createClientProperty("bb2.status", AccountingUtil.getString("ArPrepayItemTable.Status"), update, new StatusRenderer()));
		if (!update) {
			// The key is "bb2.text:" plus the localized Receive label; setHyperAction must be
			// called with the same string, as ArPrepayTablePane does, for the link to act.
			att.add(ArPrepayItemTable.createClientProperty("bb2.text:" + AccountingUtil.getString("ArPrepayItemTable.Receive"),
					AccountingUtil.getString("ArPrepayItemTable.Receive"), false, new PrepayHyperRenderer()));
		}
		// The column list is registered for BB2Node elements before initExtendColumn runs.
		this.registerElementClassAttributes(BB2Node.class, att);
		this.initExtendColumn();
	}
}
