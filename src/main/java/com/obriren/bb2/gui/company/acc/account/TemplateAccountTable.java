/*
 * Narrows the chart-of-accounts tree table for previewing a template: the root is hidden, three
 * columns are turned off, and grid lines are removed.
 */
package com.obriren.bb2.gui.company.acc.account;

import com.obriren.bb2.gui.acc.gl.ChartOfAccountTreeTable;

import twaver.table.TTableColumn;

public class TemplateAccountTable extends ChartOfAccountTreeTable
{

    public TemplateAccountTable()
    {
        super();

        getTree().setRootVisible(false);

        ((TTableColumn) getColumnModel().getColumn(4)).setVisible(false);
        ((TTableColumn) getColumnModel().getColumn(2)).setVisible(false);
        ((TTableColumn) getColumnModel().getColumn(1)).setVisible(false);
        this.setShowVerticalLines(false);
        this.setShowHorizontalLines(false);
    }
}
