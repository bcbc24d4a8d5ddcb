/*
 * Dialog pane that creates a work instruction from a part number, part type and part source. add
 * checks that the number is filled in and that the part or tool exists for the chosen source. It
 * then asks the server to create the work instruction and keeps the returned record in wi.
 * getFollowingUI opens that record in an update screen, so it must be called only after add has
 * returned true.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.WorkInstructionPK;
import com.obriren.bb2.common.WorkInstructionVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.PartFromComboBox;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.Dimension;

import javax.swing.JLabel;

public class WorkInstructionAddPane extends AddActionPane {

    TableLayout layout = new TableLayout(5, 3);
    JLabel jLabel1 = new JLabel();
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel jLabel3 = new JLabel();
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel jLabel4 = new JLabel();
    PartFromComboBox txtPartFrom = new PartFromComboBox();

    /**
     * Set by a successful add and read by getFollowingUI; it stays null until then.
     */
    WorkInstructionVO wi;

    public WorkInstructionAddPane() {
        init();
    }

    private void init() {
        jLabel1.setText(ManufacturingUtil.getString("WorkInstructionAddPane.PartNumber"));
        this.setLayout(layout);
        txtPartNumber.setPreferredSize(new Dimension(150, 22));
        txtPartNumber.setText("");
        jLabel3.setText(ManufacturingUtil.getString("WorkInstructionAddPane.PartType"));
        jLabel4.setText(ManufacturingUtil.getString("WorkInstructionAddPane.PartFrom"));

        // Only the part number and part type labels are marked as required.
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel3);

        add(jLabel1, "Center");
        add(txtPartNumber, "North");
        add(jLabel3, null);
        add(txtPartType, null);
        add(jLabel4, null);
        add(txtPartFrom, null);
    }

    @Override
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);

        String partNumber = txtPartNumber.getText();
        String partType = txtPartType.getSelectedItem().toString();
        String from = txtPartFrom.getSelectedItem().toString();
        PartPK partPk = new PartPK(partNumber, partType);

        if (partNumber.equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionAddPane.MissingPnMessage"));
            txtPartNumber.requestFocus();
            return false;
        }
        else {
            // Each flag needs both a matching source and an existing record, so a part that exists
            // only as a tool fails under "INVENTORY". A source other than these two leaves both
            // flags false, and add returns false without a message.
            boolean partExist = from.equalsIgnoreCase("INVENTORY") && PartActionManager.isPartExistent(partPk);
            boolean toolExist = from.equalsIgnoreCase("TOOL ROOM") && ToolActionManager.isToolExistent(partPk);
            if (!partExist && !toolExist) {
                if (from.equalsIgnoreCase("INVENTORY")) {
                    CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionAddPane.PartNotExistMessage", partNumber));
                    txtPartNumber.requestFocus();
                    txtPartNumber.getTextField().selectAll();
                }
                else if (from.equalsIgnoreCase("TOOL ROOM")) {
                    CommonUI.showMessage(this, ManufacturingUtil.getString("WorkInstructionAddPane.ToolNotExistMessage", partNumber));
                    txtPartNumber.requestFocus();
                    txtPartNumber.getTextField().selectAll();
                }
                return false;
            }
        }
        // The key is built only from the checked values; no set id is set here.
        WorkInstructionPK pk = new WorkInstructionPK();
        pk.setPartNumber(partNumber);
        pk.setPartType(partType);
        pk.setPartFrom(from);

        // The returned record is what getFollowingUI shows for editing.
        wi = ManServerActionManager.getInstance().addWorkInstruction(pk);
        return true;

    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
        ui.setUIData(wi);
        return ui;
    }
}
