/*
 * Weight unit list whose first column is a hyperlink. Clicking it runs the action manager's detail
 * action with a null event; the clicked row, column and value are not passed on.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.WeightUnitVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class WeightUnitListUI extends AbstractListUI {
    WeightUnitActionManager actionManager = new WeightUnitActionManager(this);

    @Override
    protected AbstractActionManager createActionManager() {
        return new WeightUnitActionManager(this);
    }

    public String getHeaderTitle() {
        return null;
    }

    @Override
    protected Class getVOClass() {
        return WeightUnitVO.class;
    }

    public TTable createTable(){
        // The cast to BaseListTable is needed to set a hyper action by column index, here 0.
        BaseListTable table = (BaseListTable) super.createTable();
        table.setHyperAction(0,new HyperLinkAction(){
            public void hyperLinkClicked(int row, int col, Object value){
                // Uses the manager returned by getActionManager, not the actionManager field.
                WeightUnitActionManager actionManager = (WeightUnitActionManager)getActionManager();
                actionManager.getDetailAction().actionPerformed(null);
            }
        });
        return table;
    }
}
