/*
 * Base list of sales-order review records, left abstract so each search supplies its own server
 * query. Rows hold SalesOrderReviewVO objects that SOReviewActionManager acts on. The first two
 * table columns are hyperlinks: column 0 opens the record's detail screen and column 1 opens the
 * employee card.
 */
package com.obriren.bb2.gui.sales.control;

import com.obriren.bb2.common.SalesOrderReviewVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class SOReviewListUI extends AbstractListUI
{
    /**
     * Read directly by SOReviewEditUI to trigger a refresh of this list after a save.
     */
    SOReviewActionManager actionManager = new SOReviewActionManager(this);

    protected AbstractActionManager createActionManager()
    {
        // Each call returns a new manager bound to this list.
        return new SOReviewActionManager(this);
    }

    public String getHeaderTitle()
    {
        return SalesUtil.getString("SOReviewListUI.ReturnText");
    }

    protected Class getVOClass()
    {
        return SalesOrderReviewVO.class;
    }

    public TTable createTable()
    {
        BaseListTable table = (BaseListTable)super.createTable();
        // Both handlers ignore row, col and value and delegate to the action manager; the employee
        // action reads the table selection, so it acts only when one row is selected.
        table.setHyperAction(0, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int col, Object value)
            {
                SOReviewActionManager actionManager = (SOReviewActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        table.setHyperAction(1, new HyperLinkAction()
        {
            public void hyperLinkClicked(int row, int col, Object value)
            {
                SOReviewActionManager actionManager = (SOReviewActionManager)getActionManager();
                actionManager.getEmployeeAction().actionPerformed(null);
            }
        });
        return table;
    }
}
