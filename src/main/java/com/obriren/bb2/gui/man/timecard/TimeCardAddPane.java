/*
 * Dialog body that asks for an employee ID when logging in a time card. It hands the checked ID to
 * the next screen. add() trims the picker text and rejects an empty or unknown ID, keeping the
 * dialog open. On success it stores the ID, which getFollowingUI() then uses to build the update
 * screen. getFollowingUI() therefore depends on a successful add() having run first.
 */
package com.obriren.bb2.gui.man.timecard;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeeActionManager;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TimeCardAddPane extends AddActionPane {

    VerticalLayout layout = new VerticalLayout(4);
    JLabel jLabel1 = new JLabel();
    EmployeePickerPane txtEmployeeID = new EmployeePickerPane();
    JPanel idPane = new JPanel(new BorderLayout());

    /**
     * A failure while building the layout is shown to the user instead of being thrown, so the
     * pane is still created.
     */
    public TimeCardAddPane() {
        try {
            init();
        } catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }

    private void init() {
        jLabel1.setText(ManufacturingUtil.getString("TimeCardAddPane.EmployeeID"));
        this.setLayout(layout);
        txtEmployeeID.setPreferredSize(new Dimension(120, 22));
        this.add(jLabel1, null);
        this.add(txtEmployeeID, null);
    }
    /**
     * Set by add() and read by getFollowingUI(). It stays null until add() has run.
     */
    String id = null;

    /**
     * Returns false to keep the dialog open after showing a message and focusing the picker. For
     * example, "  E100 " is trimmed to "E100" and accepted only if the employee exists.
     */
    public boolean add() throws Exception {
        id = txtEmployeeID.getText().trim();

        if (id.isEmpty()) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("TimeCardAddPane.MissingEmployeeIDMessage"));
            txtEmployeeID.requestFocus();
            return false;
        }

        if (!EmployeeActionManager.isEmployeeExist(id)) {
            CommonUI.showMessage(this, ManufacturingUtil.getString("TimeCardAddPane.EmployeeIDNotExist"));
            // Selecting the rejected text lets the user type over it straight away.
            txtEmployeeID.getTextField().selectAll();
            txtEmployeeID.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public ClientUI getFollowingUI() throws Exception {
        UpdateTimeCardUI updateTimeCardUI = new UpdateTimeCardUI();
        updateTimeCardUI.setVO(id);
        return updateTimeCardUI;
    }
}
