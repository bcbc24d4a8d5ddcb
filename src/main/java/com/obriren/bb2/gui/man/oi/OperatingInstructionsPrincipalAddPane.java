/*
 * Collects the two responsible-person names for operating instructions in an add dialog and
 * creates the record on the server. add() requires the QC field, builds a new OIPrincipalVO from
 * both fields and sends it through ManServerActionManager. getFollowingUI then reads the stored
 * record back from the server and opens it in the edit pane.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.OIPrincipalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OperatingInstructionsPrincipalAddPane extends AddActionPane {
    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    TableLayout mainPaneLayout = new TableLayout(5, 5, true);
    JPanel infoPane = new JPanel();
    /**
     * The item field is optional. Only the QC label goes through getRequisiteLabelString, matching
     * the single check in add().
     */
    JLabel lbItem = new JLabel(ManufacturingUtil.getString("OperatingInstructionsPrincipalAddPane.Responsibility"));
    JTextField txtItem = new JTextField();
    JLabel lbQC = new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("OperatingInstructionsPrincipalAddPane.ResolveResultSign")));
    JTextField txtQC = new JTextField();

    private OIPrincipalVO vo = null;

    public OperatingInstructionsPrincipalAddPane() {
        this.setLayout(layout);
        infoPane.setLayout(mainPaneLayout);
        add(mainPane);
        mainPane.add(infoPane);

        infoPane.add(lbItem, null);
        infoPane.add(txtItem, null);
        infoPane.add(lbQC, null);
        infoPane.add(txtQC, null);

        WindowUtil.setRequestFocus(txtItem);
    }

    public boolean add() throws Exception {
        // Only an exact empty string is rejected. No trimming happens in this pane, so a QC value
        // of spaces passes.
        if (txtQC.getText().equals("")) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("OperatingInstructionsPrincipalEditPane.pleaseinputQC"));
            txtQC.requestFocus();
            // Returns false without contacting the server.
            return false;
        }
        vo = new OIPrincipalVO();
        vo.setItemPrincipal(txtItem.getText());
        vo.setQCPrincipal(txtQC.getText());
        // The field is replaced by the object the server returns.
        vo = ManServerActionManager.getInstance().addOIPrincipal(vo);
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        // A fresh server read. The local variable shadows the vo field, so the result of add() is
        // not reused here.
        OIPrincipalVO vo = ManServerActionManager.getInstance().getOIPrincipal();
        return new OperatingInstructionsPrincipalEditPane(vo);
    }
}
