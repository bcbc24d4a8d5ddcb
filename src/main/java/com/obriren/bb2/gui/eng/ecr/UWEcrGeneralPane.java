/*
 * Edits the general header of an engineering change request as one update wizard step: status, due
 * date, originator, priority and part. The constructor chooses which statuses to offer from the
 * request's current status, builds a six-column grid of label/field pairs, then loads the
 * request's values. It also looks up the part's description and revision for display. The part is
 * edited through a PartEditBrowersPane placed inside the PartPKPane and handed the description and
 * revision fields. beforeLeave writes status, due date, originator, part number, type, source and
 * priority back into the request object.
 */
package com.obriren.bb2.gui.eng.ecr;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.ECRPriorityComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.GeneralStatusComboBox;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Ecr general update wizard step.
 */
public class UWEcrGeneralPane extends JPanel implements UpdateStep, HelpTarget {

    /**
     * The ECR number and ECR date are display fields filled from the request. beforeLeave does not
     * read them back, so this step never saves them.
     */
    JTextField txtEcrNumber = new DisplayTextField(true);

    PartPKPane txtPart = new PartPKPane();

    JTextField txtPartRev = new DisplayTextField();

    JDatePicker txtDueDate = new JDatePicker();

    JTextField txtEcrDate = new DisplayTextField();

    JTextField txtOriginator = new JTextField();

    PartEditBrowersPane txtPartEditable = new PartEditBrowersPane();

    /**
     * The constructor replaces this initial list before init adds the box to the layout.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(
            new String[] { "OPEN", "CLOSED", "ACCEPTED", "NOT ACCEPTED", "ACCEPTED W/CHANGE" });

    ECRPriorityComboBox txtEcrPriority = new ECRPriorityComboBox(new String[] { "1", "2", "3" });

    JTextArea txtPartDescription = new JTextArea(2, 2);

    private EngineeringChangeRequestVO vo = null;

    // -2.0 = preferred size, -1.0 = fill
    double[] columns = new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 };

    /**
     * Six rows, indexed 0 to 5, all at preferred height. The constraint strings in init refer to
     * these row indices and to the column indices above.
     */
    double[] rows = new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 };

    /**
     * Two-number constraints in init name column then row. For example, "2,0" puts the Status
     * label in column 2, a preferred-width column, and its field in column 3, a fill column.
     */
    TableLayoutEx tablelayout = new TableLayoutEx(columns, rows, 5, 5);

    public UWEcrGeneralPane(EngineeringChangeRequestVO vo) {
        this.vo = vo;
        // a not approved or cancelled request can only switch between those two statuses
        if (vo.getStatus().equalsIgnoreCase("NOT APPROVED")
                || vo.getStatus().equalsIgnoreCase("CANCELLED"))
            txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "CANCELLED" });
        else
            txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ACCEPTED", "NOT ACCEPTED",
                    "ACCEPTED W/CHANGE" });

        // init must run after txtStatus is reassigned, because it adds whichever combo box the
        // field holds at that moment. The selection set below then lands on the displayed box.
        init();
        if (vo == null) {
            return;
        }
        // The date picker is set only when the request has a due date; otherwise it keeps its
        // default.
        if (vo.getDueDate() != null) {
            txtDueDate.setSelectedDate(vo.getDueDate());
        }
        txtEcrNumber.setText(vo.getEngineeringChangeRequestNumber());
        txtOriginator.setText(vo.getOriginator());
        txtEcrDate.setText(ClientUtil.getDateLocalString(vo.getEcrDate()));
        BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
        txtPart.setBB2Part(part);
        // The description and revision come from a part lookup, not from the request. When the
        // lookup returns null, both fields stay empty.
        PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
        if (part != null && info != null) {
            txtPartDescription.setText(info.getDescription());
            txtPartRev.setText(info.getRevision());
        }
        // The editable pane gets the same part because beforeLeave reads the part number, type and
        // source back from it rather than from txtPart.
        txtPartEditable.setBB2Part(part);
        txtStatus.setSelectedItem(vo.getStatus());
        txtEcrPriority.setSelectedItem(vo.getEcrPriority());
    }

    public String getHelpKey() {
        // The prefix test ignores case. For example, "ecr-0042" gives UpdateEcrGeneral, while
        // "MECR-7" does not start with ECR and gives UpdateMecrGeneral.
        if (vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("ECR")) {
            return "UpdateEcrGeneral";
        }
        return "UpdateMecrGeneral";
    }

    private void init() {
        this.setLayout(tablelayout);
        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.ECR")), "0,0"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtEcrNumber, "1,0"); //$NON-NLS-1$
        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.Status")), "2,0"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtStatus, "3,0"); //$NON-NLS-1$
        this.add(new JLabel(EngineeringUtil.getString("EcrUI.EcrDate")), "4,0"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtEcrDate, "5,0"); //$NON-NLS-1$

        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.PartNumber")), "0,1"); //$NON-NLS-1$ //$NON-NLS-2$
        // The part pane uses a four-number constraint, unlike the single-cell constraints around
        // it. Row 2 has no other component in columns 0 and 1.
        this.add(txtPart, "1,1,1,3"); //$NON-NLS-1$
        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.PartRev")), "2,1"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtPartRev, "3,1"); //$NON-NLS-1$
        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.DueDate")), "4,1"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtDueDate, "5,1"); //$NON-NLS-1$

        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.Originator")), "2,2"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtOriginator, "3,2"); //$NON-NLS-1$
        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.ECRPriority")), "4,2"); //$NON-NLS-1$ //$NON-NLS-2$
        this.add(txtEcrPriority, "5,2"); //$NON-NLS-1$

        this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.PartDescription")), "0,4"); //$NON-NLS-1$ //$NON-NLS-2$

        // The description area sits beside its label at 0,4 under a four-number constraint. It is
        // read-only because its text comes from the part lookup and the bound part pane, not from
        // the user.
        this.add(new JScrollPane(txtPartDescription), "1,4,5,5"); //$NON-NLS-1$
        txtPartDescription.setEditable(false);
        txtPartDescription.setLineWrap(true);

        // The PartPKPane's own children are removed and the editable browser pane is added in
        // their place, so the part cell shows that pane. The pane is then handed the description
        // area and the revision field.
        txtPart.removeAll();
        txtPart.add(txtPartEditable, BorderLayout.CENTER);
        txtPartEditable.bindParentComponent(txtPartDescription, txtPartRev);

    }

    void btnPartDescription_actionPerformed(ActionEvent e) {
        // Shows the part description text through CommonUI.showTextArea.
        CommonUI.showTextArea(txtPartDescription);
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#afterActive()
     */
    public void afterActive() {
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeCancel()
     */
    public boolean beforeCancel() {
        // The cancel goes ahead only when the user answers YES to the warning; any other answer
        // keeps the step open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeFinish()
     */
    public boolean beforeFinish() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#getDescription()
     */
    public String getDescription() {
        return EngineeringUtil.getString("UWEcrGeneralPane.Description", vo.getEngineeringChangeRequestNumber()); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#getTitle()
     */
    public String getTitle() {
        return EngineeringUtil.getString("UWEcrGeneralPane.Title"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#doHelp()
     */
    public void doHelp() {
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#isCancelable()
     */
    public boolean isCancelable() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#isFinishable()
     */
    public boolean isFinishable() {
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.UpdateStep#beforeLeave()
     */
    public boolean beforeLeave() {
        // Values are read after trimming. Status and priority are taken from the combo boxes'
        // selected items through toString. The part identity comes from the editable pane, so a
        // part changed there is what gets saved.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setStatus(txtStatus.getSelectedItem().toString());
            vo.setDueDate(txtDueDate.getSelectedDate());
            vo.setOriginator(txtOriginator.getText());
            vo.setPartNumber(txtPartEditable.getPartNumber());
            vo.setPartType(txtPartEditable.getPartType());
            vo.setPartFrom(txtPartEditable.getPartFrom());
            vo.setEcrPriority(txtEcrPriority.getSelectedItem().toString());
        }
        return true;
    }

}
