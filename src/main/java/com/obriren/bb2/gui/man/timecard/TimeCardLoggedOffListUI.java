/*
 * Abstract list of logged-off time card details, one WorkOrderItemTimeDetailVO per row, with
 * actions from TimeCardLoggedOffActionManager. Building the table adds a hyperlink on one column
 * that reuses that manager's work instruction action.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import twaver.table.TTable;

/**
 * This is the list ui of logged off time card details.
 * 
 */
public abstract class TimeCardLoggedOffListUI extends AbstractListUI
{
  protected AbstractActionManager createActionManager()
  {
    return new TimeCardLoggedOffActionManager(this);
  }

  public String getHeaderTitle()
  {
    return ManufacturingUtil.getString("TimeCardListUI.ReturnText");
  }

  protected Class getVOClass()
  {
    return WorkOrderItemTimeDetailVO.class;
  }

  public TTable createTable()
  {
    BaseListTable table = (BaseListTable) super.createTable();

    // column 4 links to the work instruction
    table.setHyperAction(4, new HyperLinkAction()
    {
      // The clicked row and value are not used and the event passed is null. The work instruction
      // action instead reads the table's single selected row. The cast relies on
      // createActionManager supplying a TimeCardLoggedOffActionManager.
      public void hyperLinkClicked(int row, int col, Object value)
      {
        ((TimeCardLoggedOffActionManager) getActionManager()).getWIAction()
        .actionPerformed(null);
      }
    });

    return table;
  }
}
