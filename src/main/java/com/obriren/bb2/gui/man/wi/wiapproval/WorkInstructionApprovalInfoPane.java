/*
 * Lays out one approval record as an employee ID, a can-approve-own-work-instruction checkbox and
 * a comments area, and is used both by the read-only detail window and by the editable update
 * step. setVO fills the widgets from a record and keeps a reference to it. beforeLeave writes the
 * two editable values back into that same record, so a record must be set before leaving.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.browserpane.EmployeeBrowserPane;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.swing.TableLayout;

public class WorkInstructionApprovalInfoPane extends JPanel {
    private EmployeeBrowserPane txtEmployeeId = new EmployeeBrowserPane();
    private JCheckBox txtCanApprovalOwn = new JCheckBox();
    private JTextArea txtComments = new JTextArea();

    private WorkInstructionApprovalVO vo;

    public WorkInstructionApprovalInfoPane(boolean isEditable) {
        // Only the checkbox and the comments follow isEditable; the employee browser field is left
        // as it is.
        txtCanApprovalOwn.setEnabled(isEditable);
        txtComments.setEditable(isEditable);
        txtComments.setWrapStyleWord(true);
        txtComments.setLineWrap(true);
        txtComments.setRows(13);
        txtComments.setColumns(20);

        // Two columns, labels at preferred width and fields filling the rest, and three rows, the
        // last filling the remaining height so the comments area grows with the pane.
        setLayout(new TableLayout(new double[]{-2.0, -1.0},
                new double[]{-2.0, -2.0, -1.0}, 5, 5));
        add(new JLabel(ManufacturingUtil.getString("WorkInstructionApprovalInfoPane.EmployeeID")), "0,0"); //$NON-NLS-1$ //$NON-NLS-2$
        add(txtEmployeeId, "1,0"); //$NON-NLS-1$
        add(new JLabel(ManufacturingUtil.getString("WorkInstructionApprovalInfoPane.CanApproveOwnWI")), "0,1"); //$NON-NLS-1$ //$NON-NLS-2$
        add(txtCanApprovalOwn, "1,1"); //$NON-NLS-1$
        // The comments label is anchored left and top so it lines up with the first line of the
        // tall text area.
        add(new JLabel(ManufacturingUtil.getString("WorkInstructionApprovalInfoPane.Comments")), "0,2,l,t"); //$NON-NLS-1$ //$NON-NLS-2$
        add(new JScrollPane(txtComments), "1,2"); //$NON-NLS-1$
    }

    public void setVO(WorkInstructionApprovalVO vo) {
        this.vo = vo;
        // The record is stored even when null, so a later beforeLeave sees null and refuses.
        if (vo == null) return;
        txtEmployeeId.setText(vo.getEmployeeId());
        txtCanApprovalOwn.setSelected(vo.isCanApproveOwnWorkInstruction());
        txtComments.setText(vo.getComments());
    }

    public boolean beforeLeave() {
        // With no record there is nothing to write into, so leaving is refused.
        if (vo == null) return false;
        vo.setCanApproveOwnWorkInstruction(txtCanApprovalOwn.isSelected());
        vo.setComments(txtComments.getText());
        return true;
    }
}
