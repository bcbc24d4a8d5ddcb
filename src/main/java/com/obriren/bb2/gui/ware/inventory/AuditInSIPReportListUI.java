/*
 * Abstract list UI that types its rows as InSipAudittListResult and shows them in an
 * AuditInSIPReportTable; subclasses supply the rest.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.InSipAudittListResult;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class AuditInSIPReportListUI extends AbstractListUI {

	@Override
	protected Class getVOClass() {
		return InSipAudittListResult.class;
	}

	@Override
	protected TTable createTable() {
		return new AuditInSIPReportTable();
	}
}
