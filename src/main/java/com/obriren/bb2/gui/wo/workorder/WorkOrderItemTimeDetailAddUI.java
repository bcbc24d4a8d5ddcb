/*
 * Add pane that records hours worked at a work center against the work order item shown in a
 * WorkOrderItemTimeEditUI. add validates the hours, the work center and the hour range. It then
 * copies the item's order, part and description from the edit UI's VO, stamps the current user's
 * employee id and sends the record to the server. After a successful add, getFollowingUI refreshes
 * the edit UI so the new entry appears.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemTimeDetailVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.WorkCenterPickPane;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderItemTimeDetailAddUI extends AddActionPane
{
  private JLabel lbHours = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Hours")); //$NON-NLS-1$
  private JTextField txtHours = new JTextField();
  private WorkCenterPickPane txtWC = new WorkCenterPickPane();

  /**
   * One VO is kept for the pane's lifetime; each add overwrites its fields and then replaces it
   * with the object the server returns.
   */
  private WorkOrderItemTimeDetailVO vo = new WorkOrderItemTimeDetailVO();
  private JLabel lbWC = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.WorkCenter")); //$NON-NLS-1$
  private JLabel lbWiSeq = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.WorkInstructionSeq")); //$NON-NLS-1$
  private JTextField txtWiSeq = new JTextField();
  private WorkOrderItemTimeEditUI editUI = null;

  public WorkOrderItemTimeDetailAddUI(WorkOrderItemTimeEditUI editUI)
  {
    super();
    this.editUI = editUI;
    this.setLayout(new TableLayout());

    // Work center and hours are marked required; the work instruction sequence is optional and is
    // saved as typed, possibly empty.
    ClientUtil.setRequisiteLabel(lbWC);
    ClientUtil.setRequisiteLabel(lbHours);
    txtWC.getTextField().setColumns(10);
    this.add(lbWC);
    this.add(txtWC);

    this.add(lbWiSeq);
    this.add(txtWiSeq);

    this.add(lbHours);
    this.add(txtHours);
  }

  public ClientUI getFollowingUI() throws Exception
  {
    // Returns null so no further UI opens; the refresh keeps the edit UI in step with the record
    // just stored.
    editUI.refresh();
    return null;
  }

  public boolean add() throws Exception
  {
    ClientUtil.trimWindowTextFields(this);
    BigDecimal hh = null;
    if(ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Hours"),this.txtHours,this)) //$NON-NLS-1$
    {
      hh = new BigDecimal(ClientUtil.getStringNumber(txtHours.getText()));
      String wc = txtWC.getText();
      if(ClientUtil.stringIsEmpty(wc))
      {
        CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Requiredfieldsincomplete")); //$NON-NLS-1$
        txtWC.requestFocus();
        return false;
      }
      //verify the work center
      boolean wcisExist = ManServerActionManager.getInstance().isWorkCenterExist(wc);
      if(!wcisExist)
      {
        CommonUI.showMessage(this, new StringBuilder(wc).append(" ").append(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.theworkCenterisnotexist")).toString()); //$NON-NLS-1$ //$NON-NLS-2$
        return false;
      }
      vo.setWorkCenter(wc);

      // Accepts 0 through 24 inclusive: 24 passes, while 24.5 and -1 are rejected.
      if(hh.compareTo(BigDecimal.valueOf(24.0))>0||hh.compareTo(BigDecimal.ZERO)<0)
      {
        CommonUI.showMessage(this,WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Hoursmustbebetween")); //$NON-NLS-1$
        return false;
      }

      vo.setHours(hh);
      vo.setWorkOrderItemNumber(editUI.getVo().getWoItemPk().getWorkOrderItemNumber());
      vo.setWorkOrderNumber(editUI.getVo().getWoItemPk().getWorkOrderNumber());
      vo.setWorkInstructionSequence(txtWiSeq.getText());
      vo.setPartFrom(editUI.getVo().getPartFrom());
      vo.setPartNumber(editUI.getVo().getPartPk().getPartNumber());
      vo.setPartType(editUI.getVo().getPartPk().getPartType());
      vo.setDescription(editUI.getVo().getDescription());
      String employeeId = UserActionManager.getUserBySelf().getRefId();
      // A user without a reference id is saved with an empty employee id instead of null.
      employeeId = ClientUtil.isNullObject(employeeId) ? "" : employeeId;
      vo.setEmployeeId(employeeId);
      vo = WorkOrderServerActionManager.getInstance().addWorkOrderItemTimeDetail(vo);
      return true;
    }
    else
    {
      return false;
    }

  }

}
