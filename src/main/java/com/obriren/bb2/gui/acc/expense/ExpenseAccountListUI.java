/*
 * Base list of expense accounts whose rows are ExpenseAccountVO objects and whose actions go
 * through ExpenseAccountActionManager. Subclasses supply the server query and count.
 */
package com.obriren.bb2.gui.acc.expense;

import com.obriren.bb2.common.ExpenseAccountVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class  ExpenseAccountListUI extends AbstractListUI {
    protected AbstractActionManager createActionManager() {
        return new ExpenseAccountActionManager(this);
    }
    public ExpenseAccountListUI() {
            super(false);
    }
    protected  Class getVOClass(){
        return ExpenseAccountVO.class;
    }
    protected TTable createTable(){
        BaseListTable table = (BaseListTable)super.createTable();
        // A click on a link in column 0 fires the detail action with a null event; the clicked
        // row, column and value are not passed on.
        table.setHyperAction(0,new HyperLinkAction(){
            public void hyperLinkClicked(int row,int column,Object value){
                getActionManager().getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }

}
