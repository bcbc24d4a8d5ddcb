/*
 * Collects a description for a new inspect method, saves it through ManServerActionManager and
 * then opens the update screen for the saved record. add validates the input and keeps the VO that
 * the server returns. getFollowingUI reads that VO, so it yields a screen only after a successful
 * add.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.common.InspectionReportInspectMethodVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * 新增界面
 *
 */
public class InspectionReportInspectMethodAddPane extends AddActionPane {

    private JTextField txtDescription = new JTextField(20);

    private InspectionReportInspectMethodVO vo = null;

    public InspectionReportInspectMethodAddPane() {
        init();
    }

    private void init() {
        setLayout( new TableLayout());

        add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("InspectionReportInspectMethodAddPane.Description"))));
        add(txtDescription);
    }

    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);

        // An empty description stops the add with false and leaves vo unchanged, so getFollowingUI
        // then returns null.
        if (ClientUtil.isNullString(ManufacturingUtil.getString("InspectionReportInspectMethodAddPane.Description"), txtDescription, this)) {
            return false;
        }

        vo = new InspectionReportInspectMethodVO();
        vo.setDescription(txtDescription.getText());

        // The returned VO replaces the local one because getFollowingUI needs its ii; clearing the
        // cache lets tables pick up the new method.
        vo = ManServerActionManager.getInstance().addInspectionReportInspectMethod(vo);
        InspectionReportInspectMethodActionManager.clearCache();
        return true;
    }

    public ClientUI getFollowingUI() throws Exception {
        if (vo != null) {
            return InspectionReportInspectMethodActionManager.createUpdateUI(this, vo.getIi());
        }
        return null;
    }
}
