/*
 * Collects the fields of a new work instruction request for change, checks that the required ones
 * are filled, and sends it to the manufacturing server. The constructor builds the form once
 * through init, with a label beside each input and the description text area inside a scroll pane.
 * The add method must run before getFollowingUI, because add stores the server's returned record
 * in resultVo and getFollowingUI reads it to open the update screen for the new RFC number.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkInstructionRfcAddPane extends AddActionPane {

    /**
     * Stays null until the server call in add returns, so getFollowingUI returns null for a pane
     * whose add never reached the server.
     */
    WorkInstructionRequestForChangeVO resultVo = null;
    TableLayout layout = new TableLayout(5, 3, true);
    JLabel lbID = new JLabel();
    JLabel lbPart = new JLabel();
    /**
     * Starts with the text "01", so the ID check in add passes unless the user clears the field.
     */
    JTextField txtID = new JTextField("01");
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbSeq = new JLabel();
    JTextField txtSequence = new JTextField();
    JLabel lbDesc = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    JLabel lbPartType = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel lbPartFrom = new JLabel();
    PartFromComboBox txtPartFrom = new PartFromComboBox();

    public WorkInstructionRfcAddPane() {
        super();

        init();
    }

    private void init() {
        lbID.setText(ManufacturingUtil.getString("WorkInstructionRfcAddPane.ID"));
        lbPart.setText(ManufacturingUtil.getString("WorkInstructionRfcAddPane.part"));
        lbPartType.setText(ManufacturingUtil.getString("WorkInstructionAddPane.PartType"));
        lbPartFrom.setText(ManufacturingUtil.getString("WorkInstructionAddPane.PartFrom"));
        lbSeq.setText(ManufacturingUtil.getString("WorkInstructionRfcAddPane.Sequence"));
        lbDesc.setText(ManufacturingUtil.getString("WorkInstructionRfcAddPane.DescriptionofChange"));

        this.setLayout(layout);

        // Only ID, part, sequence and description are marked as required, matching the four
        // empty-field checks in add; part type and part from are never checked.
        ClientUtil.setRequisiteLabel(lbID);
        ClientUtil.setRequisiteLabel(lbPart);
        ClientUtil.setRequisiteLabel(lbSeq);
        ClientUtil.setRequisiteLabel(lbDesc);

        // The preferred size goes on the scroll pane, not the text area, so with word wrapping on,
        // long descriptions grow downward and scroll instead of widening the form.
        jScrollPane1.setPreferredSize(new Dimension(200, 100));
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);

        this.add(lbID, null);
        this.add(txtID, null);
        this.add(lbPart, null);
        this.add(txtPartNumber, null);
        this.add(lbPartType, null);
        this.add(txtPartType, null);
        this.add(lbPartFrom, null);
        this.add(txtPartFrom, null);
        this.add(lbSeq, null);
        this.add(txtSequence, null);
        this.add(lbDesc, null);
        this.add(jScrollPane1, null);
        jScrollPane1.getViewport().add(txtDescription, null);
    }

    /** {@inheritDoc} */
    public boolean add() throws Exception {
        // Runs before the values are read, so id, partNumber and seq are taken after this pass
        // over the pane's text fields.
        ClientUtil.trimWindowTextFields(this);
        final String id = txtID.getText();
        final String partNumber = txtPartNumber.getText();
        final String seq = txtSequence.getText();

        // Each check uses the field's caption minus its last colon and stops add with false at the
        // first empty field, in the order ID, part, sequence, description; nothing is sent to the
        // server in that case.
        if (ClientUtil.isNullString(
                StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionRfcAddPane.ID")), txtID, this))
            return false;
        if (ClientUtil.isNullString(
                StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionRfcAddPane.part")),
                txtPartNumber.getTextField(),
                this)) return false;
        if (ClientUtil.isNullString(
                StringUtil.removeLastColon(ManufacturingUtil.getString("WorkInstructionRfcAddPane.Sequence")),
                txtSequence, this)) return false;
        if (ClientUtil.isNullString(
                StringUtil.removeLastColon(
                        ManufacturingUtil.getString("WorkInstructionRfcAddPane.DescriptionofChange")),
                txtDescription, this)) return false;

        WorkInstructionRequestForChangeVO vo = new WorkInstructionRequestForChangeVO();
        vo.setSetId(id);
        vo.setPartNumber(partNumber);
        // Concatenating with an empty string turns the selected item into its text; with no
        // selection the stored value becomes the text "null".
        vo.setPartType(txtPartType.getSelectedItem() + "");
        vo.setPartFrom(txtPartFrom.getSelectedItem() + "");
        vo.setWiSequence(seq);
        vo.setDescriptionOfChange(txtDescription.getText());
        // If addRFC throws, the exception leaves add and resultVo keeps its previous value.
        resultVo = ManServerActionManager.getInstance().addRFC(vo);
        return true;
    }

    /** {@inheritDoc} */
    public ClientUI getFollowingUI() throws Exception {
        if (resultVo != null) {
            return WorkInstructionRfcActionManager.createUpdateUI(this, resultVo.getRfcNumber());
        }
        return null;
    }
}
