/*
 * Supplies the row actions for the list of logged-off time card details. The constructor builds
 * six listeners that the getters hand out to the list UI. Five of them read the single selected
 * row and open the matching employee, work order, work center, part or tool, or work instruction.
 * Adding and updating are reported as unavailable, and the detail and edit lookups return null.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.gui.base.AbstractActionManager;
import com.obriren.bb2.gui.base.AbstractListUI;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterActionManager;
import com.obriren.bb2.gui.wo.workorder.WorkOrderActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * The TimeCard action manager
 * 
 * 
 */
public class TimeCardLoggedOffActionManager extends AbstractActionManager
{

  private ActionListener employeeAction = null;

  private ActionListener woAction = null;
  
  private ActionListener wcAction = null;

  private ActionListener partAction = null;

  private ActionListener timeAction = null;

  private ActionListener wiAction = null;

  public TimeCardLoggedOffActionManager(TimeCardLoggedOffListUI ui)
  {
    super(ui);

    employeeAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AbstractListUI ui = getListUI();

        // Acts only when exactly one row is selected; with no selection or several rows the event
        // is ignored.
        if (ui.getTable().getSelectedRowCount() == 1)
        {
          Vector currentRow = (Vector) getListUI().getTable().getTableModel()
              .getSelectedRows().get(0);

          // Each row keeps its WorkOrderItemTimeDetailVO in the last cell, so the cast depends on
          // the table model putting it after the visible columns; the same lookup is repeated in
          // the listeners below.
          Object o = currentRow.get(currentRow.size() - 1);
          WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) o;

          String employeeId = vo.getEmployeeId();
          EmployeeActionManager.showEmployeeCard(ui, employeeId);
        }
      }
    };

    woAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AbstractListUI ui = getListUI();

        if (ui.getTable().getSelectedRowCount() == 1)
        {
          Vector currentRow = (Vector) getListUI().getTable().getTableModel()
              .getSelectedRows().get(0);

          Object o = currentRow.get(currentRow.size() - 1);
          WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) o;

          String wo = vo.getWorkOrderNumber();
          WorkOrderActionManager.showWorkOrder(ui, wo);
        }
      }
    };
    
    wcAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if (ui.getTable().getSelectedRowCount() == 1)
        {
          Vector currentRow = (Vector) getListUI().getTable().getTableModel()
              .getSelectedRows().get(0);

          Object o = currentRow.get(currentRow.size() - 1);
          WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) o;

          String wc = vo.getWorkCenter();
          WorkCenterActionManager.showWorkCenter(ui, wc);
        }
      }
    };
    
    partAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AbstractListUI ui = getListUI();

        if (ui.getTable().getSelectedRowCount() == 1)
        {
          Vector currentRow = (Vector) getListUI().getTable().getTableModel()
              .getSelectedRows().get(0);

          Object o = currentRow.get(currentRow.size() - 1);
          WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) o;

          // Tools and parts are both keyed by part number and part type; only the view opened
          // differs.
          PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());

          // The part source is compared, ignoring case, with the localized tool room label. A tool
          // room source opens the tool view and any other source opens the part view; getPartFrom
          // must not return null here.
          if (vo.getPartFrom().equalsIgnoreCase(ManufacturingUtil.getString("TimeCardActionManager.TOOLROOM")))
          {
            ToolActionManager.showTool(ui, pk);
          }
          else
          {
            PartActionManager.showPart(ui, pk);
          }
        }
      }
    };

    timeAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {

      }
    };

    wiAction = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        AbstractListUI ui = getListUI();

        if (ui.getTable().getSelectedRowCount() == 1)
        {
          Vector currentRow = (Vector) getListUI().getTable().getTableModel()
              .getSelectedRows().get(0);

          Object o = currentRow.get(currentRow.size() - 1);
          WorkOrderItemTimeDetailVO vo = (WorkOrderItemTimeDetailVO) o;

          // The work instruction key is filled from the row's part type, part number and part
          // source.
          WorkInstructionPK pk = new WorkInstructionPK();

          pk.setPartType(vo.getPartType());
          pk.setPartNumber(vo.getPartNumber());
          pk.setPartFrom(vo.getPartFrom());

          WorkInstructionActionManager.showWorkInstruction(ui, pk);
        }
      }
    };
  }

  /**
   * Wraps a new TimeCardAddPane in an add dialog titled with the login time card text.
   */
  protected ClientUI getAddUI()
  {
    return AddUI.createAddDialog(new TimeCardAddPane(),
        ManufacturingUtil
            .getString("TimeCardActionManager.LoginTimeCard"));
  }

  protected ClientUI getDetailUI(Object id)
  {
    return null;
  }

  protected ClientUI getEditUI(Object id)
  {
    return null;
  }

  /**
   * Together with isUpdateable, this marks logged-off rows as neither addable nor updatable.
   */
  protected boolean isAddable()
  {
    return false;
  }

  protected boolean isUpdateable()
  {
    return false;
  }

  public ActionListener getEmployeeAction()
  {
    return employeeAction;
  }

  public ActionListener getWOAction()
  {
    return woAction;
  }
  
  public ActionListener getWCAction()
  {
    return wcAction;
  }
  
  public ActionListener getPartAction()
  {
    return partAction;
  }

  public ActionListener getTimeAction()
  {
    return timeAction;
  }

  public ActionListener getWIAction()
  {
    return wiAction;
  }
}
