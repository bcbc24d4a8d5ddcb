/*
 * Base list screen for sales order check-list results. It links the list to its action manager and
 * to the row type it shows. createTable() turns column 9 into a link that runs the review action.
 * That action works on the table's current selection, not on the clicked row, column or value
 * passed to the callback.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderCheckListResult;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

public abstract class SalesOrderCheckListUI extends AbstractListUI {

  protected AbstractActionManager createActionManager() {
    return new SalesOrderCheckListActionManager(this);
  }

  protected Class getVOClass() {
    return SalesOrderCheckListResult.class;
  }



  public TTable createTable() {
    BaseListTable t = (BaseListTable)super.createTable();
    t.setHyperAction(9, new HyperLinkAction() {
      public void hyperLinkClicked(int row, int col, Object value) {
        SalesOrderCheckListActionManager actionManager =
            (SalesOrderCheckListActionManager) getActionManager();
        actionManager.getReviewAction().actionPerformed(null);
      }
    });
    return t;
  }


}
