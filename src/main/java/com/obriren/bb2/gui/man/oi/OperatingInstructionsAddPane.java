/*
 * A form for entering a new operating instruction: work order, instruction type, optional serial,
 * and description. It checks the input against the chosen type's serial rules and the work order
 * on the server, then saves the record. The saved record stays in this pane, so getFollowingUI can
 * open the new instruction's update dialog right after add succeeds.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.common.WorkOrderVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.oi.type.OperatingInstructionsTypeComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class OperatingInstructionsAddPane extends AddActionPane {
    private JTextField txtWorkOrderNumber = new JTextField(10);
    private OperatingInstructionsTypeComboBox cbOperatingInstructionsType = new OperatingInstructionsTypeComboBox(false);
    /**
     * The serial combo box is given the work order field and is tied to whatever work order is
     * typed there.
     */
    private SerialComboBox cbSerial =  new SerialComboBox(txtWorkOrderNumber);
    private JTextField txtResponsibility = new JTextField();
    private JTextArea txtOperatingInstructionsDescription = new JTextArea();
    /**
     * Stays null until add reaches the server. getFollowingUI uses null to mean nothing was
     * created.
     */
    private OperatingInstructionsVO vo = null;


    public OperatingInstructionsAddPane() {
        init();
    }

    private void init() {
        txtOperatingInstructionsDescription.setLineWrap(true);
        txtOperatingInstructionsDescription.setWrapStyleWord(true);
        txtOperatingInstructionsDescription.setRows(5);

        setLayout(new TableLayoutEx(new double[]{-2, -1}, new double[]{-2, -2, -2}, 5, 5));
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsAddPane.WorkOrder"))), "0,0");
        add(txtWorkOrderNumber, "1,0");
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsAddPane.OperatingInstructionsType"))), "0,1");
        add(cbOperatingInstructionsType, "1,1");
        add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsAddPane.Serial")), "0,2");
        add(cbSerial, "1,2");
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsAddPane.Responsibility"))), "0,3");
        add(txtResponsibility, "1,3");
        add(new JLabel(ManufacturingUtil.getString("OperatingInstructionsAddPane.OperatingInstructionsDescription")), "0,4,l,t");
        add(new JScrollPane(txtOperatingInstructionsDescription), "1,4");
    }

    /**
     * Validation runs cheapest first: the two required fields, then the work order lookup on the
     * server, then the serial rules. At the first failure it shows a message, focuses the faulty
     * field and returns false without saving.
     */
    public boolean add() throws Exception {
        // Trimming first means whitespace-only input counts as empty in the required-field checks
        // below.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsAddPane.WorkOrder"), txtWorkOrderNumber, this)) {
            return false;
        }
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsAddPane.OperatingInstructionsType"), cbOperatingInstructionsType, this)) {
            return false;
        }

        // A typed work order number that the server does not know stops the save. The found work
        // order also supplies the project.
        WorkOrderVO woVo =  WorkOrderServerActionManager.getInstance().getWorkOrderByWo(txtWorkOrderNumber.getText());
        if (woVo == null){
            CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsAddPane.WorkOrderDoesNotExist", txtWorkOrderNumber.getText()));
            txtWorkOrderNumber.requestFocus();
            return false;
        }

        // The type's serial number type decides the serial rule. For any value but ZERO a serial
        // is required. For SINGLE, a comma is rejected, so "A1,A2" fails while "A1" passes.
        String oiSerialCount =  cbOperatingInstructionsType.getSelectedType().getSerialNumberType();
        if(!oiSerialCount.equals(Constant.OITypeSerialNumberType.ZERO)&&
                cbSerial.getText().trim().length()==0){
            CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsAddPane.SerialNumberRequired"));
            cbSerial.requestFocus();
            return false;
        }

        if(oiSerialCount.equals(Constant.OITypeSerialNumberType.SINGLE)&&
                cbSerial.getText().trim().indexOf(',')!=-1){
            CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsAddPane.OnlyOneSerialNumberRequired"));
            cbSerial.requestFocus();
            return false;
        }
        vo = new OperatingInstructionsVO();
        vo.setWorkOrderAndItemNumber(txtWorkOrderNumber.getText());
        vo.setOperatingInstructionsTypeId(cbOperatingInstructionsType.getSelectedType().getIi());
        vo.setOperatingInstructionsType(cbOperatingInstructionsType.getSelectedType());
        // Responsibility is filled with the logged-in client user name, not with the text typed
        // into the Responsibility field.
        vo.setResponsibility(ClientContext.getUserName());
        vo.setSerial(cbSerial.getText());
        vo.setOperatingInstructionsDescription(txtOperatingInstructionsDescription.getText());
        vo.setProject(woVo.getProject());
        // The VO returned by the server replaces the local one because it carries the operating
        // instructions number.
        vo = ManServerActionManager.getInstance().addOperatingInstructions(vo);
        return true;

    }

    /**
     * Opens the update dialog for the record just created. When nothing was saved, it returns null
     * and no dialog follows.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return OperatingInstructionsActionManager.createUpdateUI(this, vo.getOperatingInstructionsNumber());
        }
        return null;
    }
}
