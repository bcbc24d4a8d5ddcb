/*
 * Base for proforma invoice list windows: subclasses supply the queries, while rows are
 * ProformaInvoiceListResult and row actions go through an InvoiceActionManager.
 */
package com.obriren.bb2.gui.ware.invoice;

import com.obriren.bb2.common.ProformaInvoiceListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;

public abstract class InvoiceListUI extends AbstractListUI {

	public AbstractActionManager createActionManager() {
		return new InvoiceActionManager(this);
	}

	public Class getVOClass() {
		return ProformaInvoiceListResult.class;
	}
}
