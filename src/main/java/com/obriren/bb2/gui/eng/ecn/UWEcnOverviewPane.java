/*
 * Shows and edits the overview of one engineering change as a step in an update sequence. The
 * constructor picks the status choices from the change's current status, lays out the fields
 * through init(), then fills them from the value object. The pane keeps the same value object it
 * was given. beforeLeave() validates the due date and new revision before writing the edited
 * fields back into that object, so the object changes only when a step is left successfully.
 * Cancelling asks the user to confirm, while finishing and the other step hooks accept without
 * checks.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWEcnOverviewPane
    extends JPanel implements UpdateStep, HelpTarget
{
  BorderLayout layout = new BorderLayout();
  JLabel jLabel4 = new JLabel();
  BorderLayout leftPaneLayput = new BorderLayout();
  JPanel leftPane = new JPanel();
  JLabel jLabel2 = new JLabel();
  JTextField txtOldRevision = new DisplayTextField();
  JTextField txtEcnNumber = new DisplayTextField(true);
  PartPKPane txtPartNumber = new PartPKPane();
  JLabel jLabel10 = new JLabel();
  JLabel jLabel1 = new JLabel();
  JPanel descriptionPane = new JPanel();
  /**
   * Replaced in the constructor before init() runs, so the combo added to the form is the one
   * chosen there, not this one.
   */
  GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]
      {"OPEN", "CLOSED", "HOLD", "OBSOLETE"});
  JLabel jLabel3 = new JLabel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextField txtPartDescription = new DisplayTextField();
  JButton btnDescription = new BrowserButton();
  JDatePicker txtDueDate = new JDatePicker();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JTextField txtOriginator = new JTextField();
  JLabel jLabel6 = new JLabel();
  JTextField txtRefDoc1 = new JTextField();
  JTextField txtRefDoc2 = new JTextField();
  JLabel jLabel11 = new JLabel();
  JLabel jLabel12 = new JLabel();
  DisplayTextField txtApproved = new DisplayTextField();
  JCheckBox txtHold = new JCheckBox();
  JLabel jLabel7 = new JLabel();
  JLabel jLabel8 = new JLabel();
  JTextField txtNewRevision = new JTextField();
  JLabel jLabel13 = new JLabel();
  JDateField txtEffectiveDate = new JDateField();

  /**
   * Shared with the caller: beforeLeave() writes edits directly into this object, and getHelpKey()
   * and getDescription() read its change number.
   */
  EngineeringChangeVO vo = null;
  JLabel lbImportEcn = new JLabel(EngineeringUtil.getString(
      "EcnUIGeneralPane.ImportECN"));
  DisplayTextField txtImportEcn = new DisplayTextField();
  JLabel lbImportCompany = new JLabel(EngineeringUtil.getString(
      "EcnUIGeneralPane.ImportCompany"));
  DisplayTextField txtImportCompany = new DisplayTextField();
  JLabel lbImportComments = new JLabel(EngineeringUtil.getString(
      "EcnUIGeneralPane.ImportComments"));
  DisplayTextField txtImportComments = new DisplayTextField();

  JPanel panel1 = new JPanel();
  /**
   * Two columns, 10 pixels apart. panel2 on the left holds the change identity, revisions, status
   * and dates. panel3 on the right holds the originator, references, approval and import details.
   */
  GridLayout layout1 = new GridLayout(1, 2);
  JPanel panel2 = new JPanel();
  JPanel panel3 = new JPanel();
  TableLayout layout2 = new TableLayout();

  public UWEcnOverviewPane(EngineeringChangeVO vo)
  {
    this.vo = vo;

    // getStatus() is dereferenced here, so the value object and its status must be non-null. A
    // change that is NOT APPROVED or CANCELLED (in any letter case) can only be set to one of
    // those two statuses, and its hold check box is disabled. Every other status gets the four
    // regular choices.
    if(vo.getStatus().equalsIgnoreCase("NOT APPROVED") ||
       vo.getStatus().equalsIgnoreCase("CANCELLED"))
    {
      txtStatus = new GeneralStatusComboBox(new String[]
                                            {"NOT APPROVED", "CANCELLED"});
      txtHold.setEnabled(false);
    }
    else
    {
      txtStatus = new GeneralStatusComboBox(new String[]
                                            {"OPEN", "CLOSED", "HOLD", "OBSOLETE"});
    }

    // Must follow the combo replacement above, since init() adds txtStatus to the panel.
    init();

    txtEcnNumber.setText(vo.getEngineeringChangeNumber());

    // The same part key feeds both the description lookup, which uses the client's language code,
    // and the part number pane.
    BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
    txtPartDescription.setText(PartActionManager.getPartDescription(
        part,
        ClientContext.getLanguageCode()));
    txtNewRevision.setText(vo.getNewRev());
    txtPartNumber.setBB2Part(part);
    txtEffectiveDate.setDate(vo.getEffectiveDate());
    txtStatus.setSelectedItem(vo.getStatus());
    txtOldRevision.setText(vo.getOldRev());
    txtApproved.setText(vo.getApproved());
    txtDueDate.setSelectedDate(vo.getDueDate());
    txtOriginator.setText(vo.getOriginator());
    txtRefDoc1.setText(vo.getRefDoc1());
    txtRefDoc2.setText(vo.getRefDoc2());
    txtHold.setSelected(vo.isHold());
    txtImportComments.setText(vo.getImportComment());
    txtImportCompany.setText(vo.getImportCompany());
    txtImportEcn.setText(vo.getImportEc());
  }

  public String getHelpKey()
  {
    // Change numbers starting with "EC" (case-sensitive), e.g. "EC1001", map to the ECN help page;
    // any other number, e.g. "M1001" or "ec1001", maps to the MECN page.
    if (vo.getEngineeringChangeNumber().startsWith("EC"))
    {
      return "UpdateEcnOverview";
    }
    return "UpdateMecnOverview";
  }

  private void init()
  {
    panel1.setLayout(layout1);
    layout1.setHgap(10);
    panel2.setLayout(layout2);
    panel3.setLayout(layout2);

    leftPane.setLayout(leftPaneLayput);
    jLabel4.setText(EngineeringUtil.getString(
        "UWEcnOverviewPane.OldRevision"));
    this.setLayout(layout);
    jLabel2.setText(EngineeringUtil.getString("UWEcnOverviewPane.ECN"));
    jLabel10.setText(EngineeringUtil.getString("UWEcnOverviewPane.PartNumber"));
    jLabel1.setText(EngineeringUtil.getString("UWEcnOverviewPane.PartDescription"));
    jLabel3.setText(EngineeringUtil.getString("UWEcnOverviewPane.Status"));
    descriptionPane.setLayout(borderLayout1);
    btnDescription.setText("");
    btnDescription.addActionListener(new java.awt.event.ActionListener()
    {

      public void actionPerformed(ActionEvent e)
      {
        btnDescription_actionPerformed(e);
      }
    });
    jLabel9.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.DueDate"));
    jLabel5.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.Originator"));
    txtOriginator.setText("");
    jLabel6.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.ReferenceDoc1"));
    txtRefDoc1.setText("");
    txtRefDoc2.setText("");
    jLabel11.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.ReferenceDoc2"));
    jLabel12.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.Approved"));
    txtApproved.setText("");
    txtHold.setBorder(BorderFactory.createEmptyBorder());
    txtHold.setText("");
    jLabel7.setText(EngineeringUtil.getString(
        "UWEcnGeneralPane.Hold"));
    jLabel8.setText(EngineeringUtil.getString(
        "UWEcnOverviewPane.NewRevision"));
    txtNewRevision.setText("");
    jLabel13.setText(EngineeringUtil.getString(
        "UWEcnOverviewPane.EffectiveDate"));
    // Gives the description field a preferred size of 250 by 24 pixels; it fills the centre of
    // descriptionPane with the browse button to its east.
    txtPartDescription.setPreferredSize(new Dimension(250, 24));
    // Components are added as label, field pairs in the order they appear on the form.
    panel2.add(jLabel2, null);
    panel2.add(txtEcnNumber, null);
    panel2.add(jLabel10, null);
    panel2.add(txtPartNumber, null);
    panel2.add(jLabel1, null);
    panel2.add(descriptionPane, null);
    descriptionPane.add(txtPartDescription, BorderLayout.CENTER);
    descriptionPane.add(btnDescription, BorderLayout.EAST);
    panel2.add(jLabel4, null);
    panel2.add(txtOldRevision, null);
    panel2.add(jLabel8, null);
    panel2.add(txtNewRevision, null);

    panel2.add(jLabel3, null);
    panel2.add(txtStatus, null);
    panel2.add(jLabel7, null);
    panel2.add(txtHold, null);
    panel2.add(jLabel13, null);
    panel2.add(txtEffectiveDate, null);

    panel2.add(jLabel9, null);
    panel2.add(txtDueDate, null);

    panel3.add(jLabel5, null);
    panel3.add(txtOriginator, null);
    panel3.add(jLabel6, null);
    panel3.add(txtRefDoc1, null);
    panel3.add(jLabel11, null);
    panel3.add(txtRefDoc2, null);
    panel3.add(jLabel12, null);
    panel3.add(txtApproved, null);

    panel3.add(lbImportEcn, null);
    panel3.add(txtImportEcn, null);
    panel3.add(lbImportCompany, null);
    panel3.add(txtImportCompany, null);
    panel3.add(lbImportComments, null);
    panel3.add(txtImportComments, null);
    this.add(leftPane, BorderLayout.NORTH);
    leftPane.add(panel1);
    panel1.add(panel2);
    panel1.add(panel3);
    // Marks the new revision label as required, matching the check in beforeLeave() that rejects a
    // blank new revision.
    ClientUtil.setRequisiteLabel(jLabel8);
  }

  public void afterActive()
  {
  }

  public boolean beforeCancel()
  {
    return true;
  }

  public boolean beforeFinish()
  {
    return true;
  }

  public String getDescription()
  {
    return EngineeringUtil.getString("UWEcnOverviewPane.Description",
                                     vo.getEngineeringChangeNumber());
  }

  public String getTitle()
  {
    return EngineeringUtil.getString("UWEcnOverviewPane.Title");
  }

  public void doHelp()
  {
  }

  public boolean isCancelable()
  {
    // Only a YES answer lets the step be cancelled; any other answer, including closing the
    // dialog, keeps it open.
    int answer = CommonUI.showCancelWarningMessage(this);
    if (answer == JOptionPane.YES_OPTION) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isFinishable()
  {
    return true;
  }

  /**
   * Returning false keeps the user on this step. Text fields are trimmed first. Then a missing
   * value object, a null due date and a blank new revision each stop the step, in that order. Only
   * after all checks pass are the fields copied into the value object, so a failed check leaves it
   * unchanged.
   */
  public boolean beforeLeave()
  {
    ClientUtil.trimWindowTextFields(this);
    
    if (vo == null) {
      return false;
    }

    String rev = txtNewRevision.getText().trim();
    // isNullDate receives the localized due-date label for its message; when it reports the date
    // missing, the step stays open.
    if (ClientUtil.isNullDate(
            EngineeringUtil.getString("UWEcnGeneralPane.DueDate"),
            txtDueDate, this)) {
      return false;
    }
    if (rev.equalsIgnoreCase("")) {
      CommonUI.showMessage(this,
                           EngineeringUtil.getString(
                               "UWEcnOverviewPane.MissingNewRevMessage"));
      // Puts the cursor on the missing field so the user can type the revision straight away.
      txtNewRevision.requestFocus();
      return false;
    }
    // The status comes from the combo, so a NOT APPROVED change can only be saved as NOT APPROVED
    // or CANCELLED.
    vo.setStatus(txtStatus.getSelectedItem().toString());
    vo.setNewRev(txtNewRevision.getText());
    vo.setOriginator(txtOriginator.getText());
    vo.setApproved(txtApproved.getText());
    vo.setRefDoc1(txtRefDoc1.getText());
    vo.setRefDoc2(txtRefDoc2.getText());
    vo.setDueDate(txtDueDate.getSelectedDate());
    vo.setEffectiveDate(txtEffectiveDate.getDate());
    vo.setHold(txtHold.isSelected());
    return true;
  }

  void btnDescription_actionPerformed(ActionEvent e)
  {
    // Shows the whole description in a text-area dialog, since the field itself has a fixed
    // preferred width.
    CommonUI.showTextArea(this, txtPartDescription.getText());
  }

}
