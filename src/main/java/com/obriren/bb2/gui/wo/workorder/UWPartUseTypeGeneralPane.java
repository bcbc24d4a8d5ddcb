/*
 * One step of an update wizard for a part-use-type: it shows the use type and description
 * read-only and lets the user change the part. The VO-taking constructor builds the layout and
 * fills the fields. The no-arg constructor builds nothing and leaves vo null. When the step is
 * left, beforeLeave checks that the entered part exists. It then writes the part number, type and
 * source into the same VO object passed to the constructor, so the caller sees the edits through
 * its own reference.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.PartUseTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.PartEditBrowersPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWPartUseTypeGeneralPane extends JPanel implements UpdateStep {
    /**
     * The record being edited. Changes are written into this object in place, not into a copy.
     */
    private PartUseTypeVO vo = null;
    JLabel lbPart = new JLabel(EngineeringUtil.getString("AddPartUI.PartNumber"));
    PartEditBrowersPane txtPart = new PartEditBrowersPane();

    JLabel lbUseType = new JLabel(WorkOrderUtil.getString("PartUseTypeAddPane.PartUseType"));
    JTextField txtUseType = new DisplayTextField();

    JLabel lbDesc = new JLabel(WorkOrderUtil.getString("PartUseTypeUI.Description"));
    JTextArea txtDescription = new JTextArea(3, 1);

    JPanel general = new JPanel(new TableLayout(5, 5, true));

    /**
     * Adds no components and leaves vo null, so beforeLeave skips the part check and returns true.
     */
    public UWPartUseTypeGeneralPane() {
    }

    public UWPartUseTypeGeneralPane(PartUseTypeVO vo) {
        this.vo = vo;
        init();
        setVo(vo);
    }

    private void init() {
        txtPart.bindParentComponent(txtDescription);
        general.add(lbUseType, null);
        general.add(txtUseType, null);
        general.add(lbPart, null);
        general.add(txtPart, null);
        general.add(lbDesc, null);
        general.add(new JScrollPane(txtDescription), null);
        txtDescription.setLineWrap(true);
        // Only the part can be changed here. The description is shown but cannot be edited.
        txtDescription.setEditable(false);
        this.setLayout(new BorderLayout());
        this.add(general, BorderLayout.NORTH);
    }

    private void setVo(PartUseTypeVO vo) {
        if (vo != null) {
            txtUseType.setText(vo.getUseType());
            txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
            txtDescription.setText(vo.getDescription());
        }
    }

    public void afterActive() {
    }

    public boolean beforeFinish() {
        return true;
    }

    /**
     * Trims the text fields before the check, so stray spaces do not alter the part lookup.
     */
    public boolean beforeLeave() {
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // When the part cannot be found, the step returns false and vo is left unchanged.
            if (!PartActionManager.isBB2PartExistent(
                    txtPart.getTxtPartNumber(),
                    txtPart.getPartType(), txtPart.getPartFrom(), true)) {
                return false;
            }
            // These writes run only after the existence check passes, so vo never holds a part
            // that failed the check.
            vo.setPartNumber(txtPart.getPartNumber());
            vo.setPartType(txtPart.getPartType());
            vo.setPartFrom(txtPart.getPartFrom());
        }
        return true;
    }

    public void doHelp() {
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isFinishable() {
        return true;
    }
}
