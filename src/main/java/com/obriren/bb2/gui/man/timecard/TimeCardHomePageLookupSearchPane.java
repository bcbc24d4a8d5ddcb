/*
 * Looks up one employee's open time cards from a single text field on the home page. The entered
 * ID is checked for blank input and then for existence. Only then does it make two server calls:
 * one for the employee card from the HR server and one for the open time cards from the
 * manufacturing server. Both results are handed to a new update time card view, which is returned.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * The ui to search open time cards by employee id
 * 
 */
public class TimeCardHomePageLookupSearchPane extends HomePageSingleTextFieldSearchPane
{
  public TimeCardHomePageLookupSearchPane()
  {
    super(ManufacturingUtil.getString("TimeCardHomePageLookupSearchPane.Super"),
        false);
  }

  protected ClientUI getSearchResultUI(String employeeid)
      throws ServerActionException
  {
    // A null or empty ID shows a message and yields null instead of a view; an ID made only of
    // spaces is not caught here and goes on to the existence check.
    if (employeeid == null || "".equalsIgnoreCase(employeeid))
    {
      CommonUI.showMessage(this, ManufacturingUtil
          .getString("TimeCardAddPane.MissingEmployeeIDMessage"));
      return null;
    }
    else if (!EmployeeActionManager.isEmployeeExist(employeeid))
    {
      CommonUI.showMessage(this, ManufacturingUtil
          .getString("TimeCardAddPane.EmployeeIDNotExist"));
      return null;
    }
    else
    {
      UpdateTimeCardUI uui = new UpdateTimeCardUI();
      EmployeeCardVO vo = HRServerActionManager.getInstance()
          .getEmployeeCardById(employeeid);

      // First index 0 with length Integer.MAX_VALUE asks for every open card of the employee in
      // one page.
      Collection tc = ManServerActionManager.getInstance()
          .findOpenTimeCardsById(employeeid, 0, Integer.MAX_VALUE);

      // The view receives a two-element array with the employee card at index 0 and the card
      // collection at index 1.
      uui.setVO(new Object[]
      { vo, tc });

      return uui;
    }
  }
}
