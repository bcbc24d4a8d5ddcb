/*
 * Dialog pane that takes a required description, creates a new inspect standard on the server, and
 * then offers that standard's update screen as the next UI. add must reach the server call before
 * getFollowingUI returns anything.
 */
package com.obriren.bb2.gui.man.oi.std;

import com.obriren.bb2.common.OperatingInstructionsInspectStandardVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Operating instructions inspect standard's add pane.
 */
public class OperatingInstructionsInspectStandardAddPane extends AddActionPane {
    private JTextField txtDescription = new JTextField(20);
    private OperatingInstructionsInspectStandardVO vo = null;

    public OperatingInstructionsInspectStandardAddPane() {
        init();
    }

    private void init() {
        setLayout(new TableLayout());
        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsInspectStandardAddPane.Description"))));
        add(txtDescription);
    }

    public boolean add() throws Exception {
        // Trims first so the required check sees the trimmed text. When isNullString returns true,
        // add returns false and nothing is sent.
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(ManufacturingUtil.getString("OperatingInstructionsInspectStandardAddPane.Description"), txtDescription, this)) {
            return false;
        }

        vo = new OperatingInstructionsInspectStandardVO();
        vo.setDescription(txtDescription.getText());

        // vo is replaced by the VO the server returns, which carries the ii used by
        // getFollowingUI. The cache is cleared so the new standard appears in selection tables.
        vo = ManServerActionManager.getInstance().addOperatingInstructionsInspectStandard(vo);
        OperatingInstructionsInspectStandardActionManager.clearCache();

        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // vo is null until add reaches the server call, so no follow-up screen opens after a
        // rejected add.
        if (vo != null)
            return OperatingInstructionsInspectStandardActionManager.createUpdateUI(this, vo.getIi());
        return null;
    }
}
