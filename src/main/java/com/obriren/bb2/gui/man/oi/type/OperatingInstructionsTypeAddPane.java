/*
 * Form for creating an operating-instruction type from a required description. add validates the
 * input, creates the type on the server and clears the shared type cache. getFollowingUI then
 * opens the update wizard for the newly created id so the remaining fields can be set.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class OperatingInstructionsTypeAddPane extends AddActionPane {

    private JTextField txtDescription = new JTextField(20);

    private OperatingInstructionsTypeVO vo = null;

    public OperatingInstructionsTypeAddPane() {
        init();
    }

    private void init() {
        this.setLayout(new TableLayout());
        this.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.Description"))));
        this.add(txtDescription);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        // With an empty description the helper reports it against this pane, and add returns false
        // without contacting the server.
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsTypeAddPane.Description"), txtDescription, this)) {
            return false;
        }
        vo = new OperatingInstructionsTypeVO();
        vo.setDescription(txtDescription.getText());
        // Keeps the VO the server returns, because it carries the assigned id that getFollowingUI
        // opens.
        vo = ManServerActionManager.getInstance().addOperatingInstructionsType(vo);
        OperatingInstructionsTypeActionManager.clearCache();
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // vo stays null until add has passed validation, in which case no following UI is offered.
        if (vo != null) {
            return OperatingInstructionsTypeActionManager.createUpdateUI(this, vo.getIi());
        }
        return null;
    }

}
