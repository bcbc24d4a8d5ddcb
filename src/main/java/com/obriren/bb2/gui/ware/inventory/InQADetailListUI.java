/*
 * Abstract list UI whose rows are AuditPartInQAResult objects, shown in a PartInQAReportTable that
 * is built with false; concrete subclasses complete it.
 */
package com.obriren.bb2.gui.ware.inventory;

import com.obriren.bb2.common.AuditPartInQAResult;
import com.obriren.bb2.gui.base.AbstractListUI;

import twaver.table.TTable;

public abstract class InQADetailListUI extends AbstractListUI {
    public InQADetailListUI() {
        super(false);
    }

    protected Class getVOClass() {
        return AuditPartInQAResult.class;
    }

    protected TTable createTable() {
        return new PartInQAReportTable(false);
    }
}
