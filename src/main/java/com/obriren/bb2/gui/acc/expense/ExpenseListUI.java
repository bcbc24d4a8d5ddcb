/*
 * Configures an abstract list window for expense statements: its rows are typed as
 * ExpenseListResult and its actions come from an ExpenseActionManager bound to this list.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class ExpenseListUI extends AbstractListUI {

	@Override
	protected AbstractActionManager createActionManager() {
        return new ExpenseActionManager(this);
	}

	@Override
	protected Class getVOClass() {
		return ExpenseListResult.class;
	}

}
