/*
 * Abstract list screen for work center groups. Its quick search pages through the groups that
 * match the typed id, using the server's count and find calls. Clicking a value in the first
 * column opens that group.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.BaseListTable;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.HyperLinkAction;

import java.util.Collection;

import twaver.table.TTable;

public abstract class WorkCenterGroupListUI extends AbstractListUI{

  @Override
protected String getConfFileName()
  {
    // The list configuration is read from this file, which goes with the class returned by
    // getVOClass below.
    return "WorkCenterVO.xml";
  }

  @Override
protected AbstractActionManager createActionManager()
  {
    return new WorkCenterGroupActionManager(this);
  }

  @Override
public String getHeaderTitle()
  {
    return "";
  }

  @Override
protected Class getVOClass()
  {
    return WorkCenterVO.class;
  }

  @Override
  public int getCountOnQuickSearch(String searchText)
         throws ServerActionException
  {
    // Passes the same search text and empty second argument as getDataOnQuickSearch, so the total
    // agrees with the pages fetched.
    return ManServerActionManager.getInstance().getWorkCenterGroupCountById(searchText,"");
  }

  @Override
  public Collection getDataOnQuickSearch(String searchText, int firstIndex,
                                         int length) throws ServerActionException
  {
    // firstIndex and length select one page of results, for example 0 and 50 for the first fifty
    // groups.
    return ManServerActionManager.getInstance().findWorkCenterGroupById(searchText,"",firstIndex,length);
  }


  @Override
public String getQuickSearchTitle(String searchText)
  {
    return ManufacturingUtil.getString("WorkCenterGroupListUI.WorkCenterGroupID")+searchText;
  }

  
  @Override
public TTable createTable() {
    BaseListTable table = (BaseListTable)super.createTable();
    // Column 0 holds the group id; its cell value, as a string, is passed to showWorkCenterGroup.
    table.setHyperAction(0,new HyperLinkAction()
    {
      @Override
	public void hyperLinkClicked(int row, int col, Object value)
      {
        WorkCenterGroupActionManager.showWorkCenterGroup(WorkCenterGroupListUI.this, value.toString());
      }
    });
    return table;
  }

}
