/*
 * Print setting pane for the time detail window; its data is the window's current result.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.gui.print.DefaultPrintSettingPane;

public class WorkOrderItemTimeDetailUIPrintSettingPane extends DefaultPrintSettingPane
{
  WorkOrderItemTimeDetailUI parent = null;
  
  public WorkOrderItemTimeDetailUIPrintSettingPane(WorkOrderItemTimeDetailUI parent)
  {
    super(parent,true);
    this.parent = parent;
  }
  
  public boolean checkInputAndGetData() throws Exception
  {
    // Always succeeds, taking whatever result the window holds, null included.
    data = parent.getVo();
    return true;
  }

}
