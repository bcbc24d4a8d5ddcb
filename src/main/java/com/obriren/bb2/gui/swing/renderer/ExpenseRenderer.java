/*
 * Centered hyperlink renderer whose action opens the expense screen for the value's string form
 * under the parent component. The value must be non-null, since toString is called on it.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.acc.expense.ExpenseActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ExpenseRenderer extends CenteredHyperRenderer implements ActionRenderer {

	/* (non-Javadoc)
	 * @see com.obriren.bb2.gui.swing.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
	 */
	public void actionPerformed(Component parent, Object value) {
		ExpenseActionManager.showExpenseUI(parent, value.toString());
	}

}
