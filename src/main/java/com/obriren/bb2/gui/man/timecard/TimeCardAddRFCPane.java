/*
 * Form opened from a time card to raise a work instruction request for change. add() reads the
 * fields and checks the work instruction number, sequence and description in that order. The first
 * empty one produces a message, gets focus and makes add() return false. doRFC() then combines
 * these inputs with the time card's part type and work center, sends the request to the server and
 * opens the new RFC's update screen as a tab. Because doRFC() opens that tab itself,
 * getFollowingUI() returns null.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.common.BB2TimeFactory;
import com.obriren.bb2.common.WorkInstructionRequestForChangeVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.common.WorkOrderTimeCardVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.wi.WorkInstructionRfcActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TimeCardAddRFCPane extends AddActionPane {

    TableLayout layout = new TableLayout();
    JLabel lbWINumber = new JLabel();
    JLabel lbSequence = new JLabel();
    JLabel lbDescription = new JLabel();
    JTextField txtSetId = new JTextField();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    PartFromComboBox txtPartFrom = new PartFromComboBox();
    JTextField txtWiNumber = new JTextField();
    JTextField txtSequence = new JTextField();
    /**
     * Swing arguments: no document, no initial text, 5 rows and 0 columns, so the width comes from
     * the layout.
     */
    JTextArea txtDesChange = new JTextArea(null, null, 5, 0);
    JScrollPane jsDesChange = new JScrollPane(txtDesChange);
    String wiNumber = null;
    String partType;
    String partFrom;
    String setId;
    String sequence = null;
    String desChange = null;
    /**
     * The time card that supplies the part type and work center for the request. It is set by
     * setData().
     */
    WorkOrderTimeCardVO vo;
    WorkInstructionSequenceVO WISeqVo;

    /**
     * setData() runs before init(), so vo is already set when the form is used.
     */
    public TimeCardAddRFCPane(WorkOrderTimeCardVO vo) {
        setData(vo);
        init();
    }

    private void init() {
        lbWINumber.setText(ManufacturingUtil.getString("TimeCardAddRFCPane.WINumber"));
        lbSequence.setText(ManufacturingUtil.getString("TimeCardAddRFCPane.Sequence"));
        lbDescription.setText(ManufacturingUtil.getString("TimeCardAddRFCPane.DescriptionofChange"));
        this.setLayout(layout);
        txtWiNumber.setPreferredSize(new Dimension(120, 22));
        txtSequence.setPreferredSize(new Dimension(120, 22));
        // Only the work instruction number and sequence labels are marked as required. The
        // description is still checked in add().
        ClientUtil.setRequisiteLabel(new JLabel[]{lbWINumber, lbSequence});
        this.add(lbWINumber);
        this.add(txtWiNumber);
        this.add(lbSequence);
        this.add(txtSequence);
        this.add(lbDescription);
        this.add(jsDesChange);
    }

    /**
     * Replaces the time card and creates a new WorkInstructionSequenceVO each time it is called.
     */
    public void setData(WorkOrderTimeCardVO vo) {
        this.vo = vo;
        WISeqVo = new WorkInstructionSequenceVO();
    }

    /**
     * Values are trimmed before checking, so text made only of spaces counts as empty. If all
     * three fields are filled, the result is whatever doRFC() returns.
     */
    public boolean add() {
        wiNumber = txtWiNumber.getText().trim();
        sequence = txtSequence.getText().trim();
        desChange = txtDesChange.getText().trim();
        partType = txtPartType.getSelectedItem().toString();
        partFrom = txtPartFrom.getSelectedItem().toString();
        setId = txtSetId.getText().trim();

        if (wiNumber.isEmpty()) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("TimeCardAddRFCPane.PleaseinputWorkInstructionNumber"));
            txtWiNumber.requestFocus();
            return false;
        }

        if (sequence.isEmpty()) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("TimeCardAddRFCPane.PleaseinputSequence"));
            txtSequence.requestFocus();
            return false;
        }

        if (desChange.isEmpty()) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("TimeCardAddRFCPane.PleaseinputDescriptionofChange"));
            // Focus goes to the scroll pane that wraps the description area.
            jsDesChange.requestFocus();
            return false;
        }
        return doRFC(vo);
    }

    /**
     * The work instruction number is stored as the RFC's part number. The originator is the
     * logged-in user and the originated date comes from BB2TimeFactory. Part type and work center
     * come from the time card, not from the part combo boxes. The RFC number used to open the
     * update tab is taken from the object the server returns.
     */
    protected boolean doRFC(WorkOrderTimeCardVO vo) {
        WorkInstructionRequestForChangeVO rfc = new WorkInstructionRequestForChangeVO();
        rfc.setPartNumber(this.wiNumber);
        rfc.setOriginator(ClientContext.getUserName());
        rfc.setOriginatedDate(BB2TimeFactory.getBB2Time());
        rfc.setPartType(vo.getPartType());
        rfc.setWorkCenterId(vo.getWorkCenter());
        rfc.setWiSequence(this.sequence);
        rfc.setDescriptionOfChange(desChange);
        WorkInstructionRequestForChangeVO result = null;
        try {
            result = ManServerActionManager.getInstance().addRFC(rfc);
            ClientUI ui = WorkInstructionRfcActionManager.createUpdateUI(this, result.getRfcNumber());
            MainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
            return false;
        }
        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        return null;
    }
}
