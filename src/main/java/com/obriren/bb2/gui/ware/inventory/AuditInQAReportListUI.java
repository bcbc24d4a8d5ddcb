/*
 * Abstract list UI that types its rows as AuditPartInQAResult and shows them in a
 * PartInQAReportTable built with true; subclasses supply the rest.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

/**
 * Audit PartInQA Report List UI
 */

public abstract class AuditInQAReportListUI extends AbstractListUI {

	public AuditInQAReportListUI() {
        super(false);
	}
	
	@Override
	protected Class getVOClass() {
		return AuditPartInQAResult.class;
	}

	@Override
	protected TTable createTable() {
		return new PartInQAReportTable(true);
	}
}
