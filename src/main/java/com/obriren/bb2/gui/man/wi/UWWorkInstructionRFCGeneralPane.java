/*
 * Shows one work instruction request-for-change record as a wizard step, with read-only display
 * fields on the left and status, approval and date controls on the right. The constructor first
 * builds the layout through init, then loads the given value object into the controls; beforeLeave
 * later writes the edited values back into that same object, so the caller sees the changes in
 * place. Whether the record counts as approved is judged by whether its approvedBy text starts
 * with "NOT", and that choice decides which approval control is shown and whether approval data is
 * written back.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWWorkInstructionRFCGeneralPane extends    JPanel
                                        implements  UpdateStep
{
  /**
   * Record shared with the caller; when null the controls keep their defaults and beforeLeave
   * writes nothing back.
   */
  WorkInstructionRequestForChangeVO vo = null;
  JPanel centerPane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel leftPane = new JPanel();
  TableLayout rightPaneLayout = new TableLayout(5,5);
  JLabel lbRevisedDate = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.RevisedDate"));
  JLabel lbApprovedBy = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.ApprovedBy"));
  GeneralStatusComboBox txtStatus =
      new GeneralStatusComboBox(new String[]
                       { "OPEN",
                         "CLOSED" } );
  JLabel lbType = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Type"));
  JLabel lbSeq = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Seq"));
  JLabel lbApprovedDate = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.ApprovedDate"));
  JLabel lbWIID = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.WI"));
  JLabel lbDueDate = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.DueDate"));
  JLabel lbPart = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Part"));
  YesNoComboBox txtRevised = new YesNoComboBox();
  JDatePicker txtDueDate = new JDatePicker();
  JTextField txtApprovedDate = new DisplayTextField();
  JTextField txtWIID = new DisplayTextField();
  JTextField txtPart = new DisplayTextField();
  TableLayout leftPaneLayout = new TableLayout(5,5);
  JTextField txtRfc = new DisplayTextField();
  GridLayout labelPaneLayout = new GridLayout(1,2, 0, 0);
  JDatePicker txtRevisedDate = new JDatePicker();
  JLabel lbWC = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.WC"));
  JLabel lbEffectiveDate = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.EffectiveDate"));
  JLabel lbOriginator = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Originator"));
  /**
   * The "NOT APPROVED" entry is what the startsWith("NOT") checks rely on: storing it as
   * approvedBy keeps the record unapproved the next time the pane opens.
   */
  GeneralStatusComboBox txtApproved = new GeneralStatusComboBox(
      new String[]{"NOT APPROVED", "APPROVED"});
  JLabel lbRfc = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.RFC"));
  JTextField txtSeq = new DisplayTextField();
  JLabel lbStatus = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Status"));
  JLabel lbRevised = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Revised"));
  JLabel lbDate = new JLabel(ManufacturingUtil.getString(
      "WorkInstructionRfcUI.Date"));
  JTextField txtType = new DisplayTextField();
  JTextField txtDate = new DisplayTextField();
  JPanel labelPane = new JPanel();
  JTextField txtWC = new DisplayTextField();
  JDatePicker txtEffectiveDate = new JDatePicker();
  JPanel rightPane = new JPanel();
  JTextField txtOriginator = new JTextField();
  BorderLayout borderLayout2 = new BorderLayout();
  /**
   * Holder with a BorderLayout so its single child can be swapped between the approval combo box
   * and the approver text field.
   */
  JPanel panelApprovedBy = new JPanel();
  JTextField txtApprovedBy = new JTextField();

  public UWWorkInstructionRFCGeneralPane(WorkInstructionRequestForChangeVO
      vo)
  {
    try
    {
      // Layout must be built before loading values, because the swap below removes the combo box
      // that init placed in panelApprovedBy.
      init();

      this.vo = vo;
      if (vo != null)
      {
        txtRfc.setText(vo.getRfcNumber());
        txtStatus.setSelectedItem(vo.getStatus());
        txtDate.setText(
            ClientUtil.getDateLocalString(vo.getOriginatedDate()));
        txtOriginator.setText(vo.getOriginator());
        // For example "Not Approved" upper-cases to "NOT APPROVED" and keeps the combo box, while
        // an approver's user name does not start with NOT and is shown as text with its date.
        if (!vo.getApprovedBy().toUpperCase().startsWith("NOT"))
        {
          panelApprovedBy.remove(txtApproved);
          panelApprovedBy.add(txtApprovedBy); //already approved: show approver instead of the combo box
          txtApprovedBy.setText(vo.getApprovedBy());
          txtApprovedDate.setText(
              ClientUtil.getDateLocalString(vo.getApprovedDate()));
        }
        txtPart.setText(vo.getPartNumber());
        txtWIID.setText(vo.getSetId());
        if (vo.getDueDate() != null)
        {
          txtDueDate.setSelectedDate(vo.getDueDate());
        }
        else //no due date set: default to one month after origination
        {
          // Calendar.add clamps to the last valid day, so a record originated on 31 January gets a
          // default due date at the end of February.
          Calendar dueDate = Calendar.getInstance();
          dueDate.setTime(vo.getOriginatedDate());
          dueDate.add(Calendar.MONTH, 1);
          txtDueDate.setSelectedDate(dueDate.getTime());
        }
        txtType.setText(vo.getPartType());
        txtSeq.setText(vo.getWiSequence());
        txtWC.setText(vo.getWorkCenterId());
        // The selection can be the blank entry added in init; only "YES", in any case, enables the
        // revised date picker.
        txtRevised.setSelectedItem(vo.getWasWiRevised());
        if (vo.getWasWiRevised().equalsIgnoreCase("YES"))
        {
          txtRevisedDate.setEnabled(true);
          txtRevisedDate.setSelectedDate(vo.getWiRevisedDate());
        }
        else
        {
          txtRevisedDate.setEnabled(false);
        }
      }
    }
    catch(Exception ex)
    {
      // Any failure while building or loading is reported through ClientUtil.showException, and
      // the pane is still created, possibly only partly filled.
      ClientUtil.showException(ex);
    }
  }

  private void init()
  {
    // A blank first entry lets the revised flag start with no answer chosen until a value object
    // supplies one.
    txtRevised.insertItemAt("",0);
    txtRevised.setSelectedIndex(0);
    this.setLayout(borderLayout1);
    panelApprovedBy.setLayout(new BorderLayout());
    leftPane.setLayout(leftPaneLayout);
    labelPane.setLayout(labelPaneLayout);
    rightPane.setLayout(rightPaneLayout);
    rightPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    centerPane.setLayout(borderLayout2);
    centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // Selection changes on the revised flag are routed to txtRevised_itemStateChanged.
    txtRevised.addItemListener(new ItemListener()
                              {
      public void itemStateChanged(ItemEvent e)
      {
        txtRevised_itemStateChanged(e);
      }
    });

    this.add(centerPane, BorderLayout.CENTER);
    leftPane.add(lbRfc,   null);
    leftPane.add(txtRfc,  null);
    leftPane.add(lbDate,  null);
    leftPane.add(txtDate, null);
    leftPane.add(lbOriginator, null);
    leftPane.add(txtOriginator, null);
    leftPane.add(lbWIID,  null);
    leftPane.add(txtWIID, null);
    leftPane.add(lbSeq,   null);
    leftPane.add(txtSeq,  null);
    leftPane.add(lbWC,    null);
    leftPane.add(txtWC,   null);
    leftPane.add(lbPart,  null);
    leftPane.add(txtPart, null);
    leftPane.add(lbType,  null);
    leftPane.add(txtType, null);
    labelPane.add(leftPane, null);

    rightPane.add(lbStatus,   null);
    rightPane.add(txtStatus,  null);
    rightPane.add(lbApprovedBy,  null);
    rightPane.add(panelApprovedBy,  null);
    panelApprovedBy.add(txtApproved);
    rightPane.add(lbApprovedDate,  null);
    rightPane.add(txtApprovedDate, null);
    rightPane.add(lbDueDate,  null);
    rightPane.add(txtDueDate, null);
    rightPane.add(lbRevised,  null);
    rightPane.add(txtRevised, null);
    rightPane.add(lbRevisedDate,  null);
    rightPane.add(txtRevisedDate, null);
    rightPane.add(lbEffectiveDate,  null);
    rightPane.add(txtEffectiveDate, null);
    centerPane.add(labelPane, BorderLayout.CENTER);
    labelPane.add(leftPane,  null);
    labelPane.add(rightPane, null);
  }

  /**
   * Empty UpdateStep callback: this step does nothing when it becomes active.
   */
  public void afterActive()
  {
  }

  public boolean beforeCancel()
  {
    int answer = CommonUI.showCancelWarningMessage(this);
    // Cancel proceeds only when the warning dialog is answered Yes.
    if (answer == JOptionPane.YES_OPTION)
      return true;
    else
      return false;
  }

  /**
   * Always true, so this step never blocks finishing the wizard.
   */
  public boolean beforeFinish()
  {

    return true;
  }

  public String getDescription()
  {
    return "General";
  }

  public String getTitle()
  {
    return "General";
  }

  public void doHelp()
  {
  }

  /**
   * Cancelling is allowed from this step, subject to the confirmation in beforeCancel.
   */
  public boolean isCancelable()
  {
    return true;
  }

  public boolean isFinishable()
  {
    return true;
  }

  public boolean beforeLeave()
  {
    // Text fields are trimmed first so the values copied into the record carry no surrounding
    // spaces.
    ClientUtil.trimWindowTextFields(this);
    if (vo != null)
    {
      vo.setStatus( (String) txtStatus.getSelectedItem());
      // The approval combo box is read only while the stored approver still starts with NOT, that
      // is, when the combo box is the control on screen.
      if (vo.getApprovedBy().toUpperCase().startsWith("NOT")) //don't update approved info if already approved
      {
        // Choosing APPROVED stores the logged-in user name and the current BB2 time rather than
        // the word itself.
        if (((String)txtApproved.getSelectedItem()).equalsIgnoreCase("APPROVED"))
        {
          vo.setApprovedBy(ClientContext.getUserName());
          vo.setApprovedDate(BB2TimeFactory.getBB2Time());
        }
        else
        {
          // Any other choice, here "NOT APPROVED", is stored as the approver text and keeps the
          // record unapproved.
          vo.setApprovedBy((String)txtApproved.getSelectedItem());
        }
      }

      // The due date is always copied; the revised date is copied only when the flag is YES, so
      // with NO or blank the record keeps whatever revised date it already held.
      vo.setDueDate(txtDueDate.getSelectedDate());
      vo.setWiSequence(txtSeq.getText());
      vo.setWasWiRevised( (String) txtRevised.getSelectedItem());
      if (vo.getWasWiRevised().equalsIgnoreCase("YES"))
        vo.setWiRevisedDate(txtRevisedDate.getSelectedDate());
    }
    return true;
  }

  /**
   * Called for every item event on the revised flag; it reads the combo box's current selection
   * from the event source rather than the event's item, and enables the revised date picker when
   * that selection is YES.
   */
  void txtRevised_itemStateChanged(ItemEvent e)
  {
    if (((String)((JComboBox)e.getSource()).getSelectedItem()).
        equalsIgnoreCase("YES"))
    {

      txtRevisedDate.setEnabled(true);
    }
  }

}
