/*
 * Add dialog body with a single required description field. add trims the field, rejects an empty
 * value, creates the record on the server and keeps the returned VO. getFollowingUI then opens the
 * update wizard for that new record.
 */
package com.obriren.bb2.gui.man.oi.manual;

import com.obriren.bb2.common.OperatingInstructionsManualVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * OperatingInstructionsManual Add Pane
 */
public class OperatingInstructionsManualAddPane extends AddActionPane {

    private JTextField txtDescription = new JTextField(20);

    /**
     * Stays null until add succeeds, and getFollowingUI relies on that to return nothing after a
     * failed or skipped add.
     */
    private OperatingInstructionsManualVO vo = null;

    /**
     * Construct
     */
    public OperatingInstructionsManualAddPane() {
        init();
    }

    /**
     * Initialization
     */
    private void init() {

        setLayout(new TableLayout());

        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsManualAddPane.Description"))));
        add(txtDescription);
    }

    /**
     * Method invoked when add button be clicked
     * @return true if success
     */
    public boolean add() throws Exception {

        // Trimming happens before the check, so a description made only of spaces counts as empty.
        ClientUtil.trimWindowTextFields(this);

        // When the field is empty, the message is shown against this pane and false keeps the
        // dialog open.
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsManualAddPane.Description"), txtDescription, this)) {
            return false;
        }

        vo = new OperatingInstructionsManualVO();
        vo.setDescription(txtDescription.getText());

        // The VO is replaced with the server's copy because the new ii comes from that result.
        vo = ManServerActionManager.getInstance().addOperatingInstructionsManual(vo);

        OperatingInstructionsManualActionManager.clearCache();

        return true;
    }

    /**
     * Get the ui displayed after the add
     */
    public ClientUI getFollowingUI() throws Exception {

        // Only reached with a VO after a successful add, and it opens the edit wizard for the new
        // ii.
        if (vo != null) {

            return OperatingInstructionsManualActionManager.createUpdateUI(this, vo.getIi());
        }
        return null;
    }
}
