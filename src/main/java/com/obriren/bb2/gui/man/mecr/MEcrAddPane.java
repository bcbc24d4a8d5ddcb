/*
 * Collects a tool number and tool type, asks the server to create an MECR for that tool, and keeps
 * the returned request in the ecr field. add() checks the input and does the creation.
 * getFollowingUI() then uses the stored request's number to open its update screen, so it returns
 * something other than null only after a successful add().
 */
package com.obriren.bb2.gui.man.mecr;

import com.obriren.bb2.common.EngineeringChangeRequestVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.ecr.EcrActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.ToolPickPane;

import javax.swing.JLabel;
import java.awt.BorderLayout;

public class MEcrAddPane extends AddActionPane {
    TableLayout          layout        = new TableLayout(5, 5);
    ToolPickPane txtPartNumber = new ToolPickPane();
    PartTypeComboBox     txtPartType   = new PartTypeComboBox();
    EngineeringChangeRequestVO ecr;

    public MEcrAddPane() {
        init();
    }

    private void init() {
        this.setLayout(layout);
        txtPartNumber.setText("");
        add(new JLabel(ClientUtil.getRequisiteLabelString(EngineeringUtil.getString("MEcrAddPane.Tool"))),
            BorderLayout.NORTH);
        add(txtPartNumber, null);
        add(new JLabel(EngineeringUtil.getString("MEcrAddPane.ToolType")), null);
        add(txtPartType, null);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        String pn = txtPartNumber.getText().trim();
        String partType = txtPartType.getSelectedItem().toString();
        PartPK pk = new PartPK(pn, partType);
        // The number was trimmed just above, so a value made only of spaces also counts as empty.
        // Focus goes back to the field so a number can be typed.
        if (pn.equalsIgnoreCase("")) {
            EngineeringUtil.showMissPartNumber(this);
            txtPartNumber.requestFocus();
            return false;
        } else {
            // The server is asked whether the tool exists before any request is created, so an
            // unknown number ends here with a message and no request is made.
            if (!ManServerActionManager.getInstance().isToolExistent(pk)) {
                EngineeringUtil.showPartNotExist(this, pk);
                return false;
            }
             ecr = ManServerActionManager.getInstance()
                         .addMECRequest(pk);

            return true;
        }

    }

    public ClientUI getFollowingUI() throws Exception {
       // The field stays null until add() reaches the creation step, so a failed or skipped add
       // gives no following screen.
       if(ecr != null) {
        return EcrActionManager.createUpdateUI(this,ecr.getEngineeringChangeRequestNumber());
       }else
       return null;
    }

}
