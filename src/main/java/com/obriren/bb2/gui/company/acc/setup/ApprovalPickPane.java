/*
 * Panel that pairs a GLApprovedByPickPane, whose text field is not editable, with an add button on
 * its east side, both on the add-pane background color. The button wraps a new GLApprovalAddPane
 * in a dialog from AddUI.createAddDialog and hands it to MainUI to show as a tab. getApprovedPick
 * exposes the picker itself, so callers work with it directly rather than through this panel.
 */
package com.obriren.bb2.gui.company.acc.setup;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLApprovalAddPane;
import com.obriren.bb2.gui.acc.gl.GLApprovedByPickPane;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BrowserButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class ApprovalPickPane extends JPanel {

    private GLApprovedByPickPane approvedPick = new GLApprovedByPickPane();
    private JButton btnAdd = new BrowserButton();
    
    public ApprovalPickPane() {
        super();
        setLayout(new BorderLayout());
        btnAdd.setIcon(IconStore.ADD_ICON);
        approvedPick.setTextFieldEditable(false);
        approvedPick.getTextField().setBackground(ColorStore.BACKGROUND_ADD_PANE);
        setBackground(ColorStore.BACKGROUND_ADD_PANE);
        add(approvedPick);
        add(btnAdd, BorderLayout.EAST);
        btnAdd.setToolTipText(AccountingUtil.getString("ApprovalPickPane.addGLApprovedBy"));
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI addGLApprovalPane = 
                    AddUI.createAddDialog(new GLApprovalAddPane(), 
                                                        AccountingUtil.getString("GLHomePageAddGLApprovalPane.AddGLApproval"), true);
                MainUI.getInstance().showTab(addGLApprovalPane);
            }
        });
    }
    
    /**
     * Returns the picker created with this panel; the same instance every call.
     */
    public GLApprovedByPickPane getApprovedPick() {
        return approvedPick;
    }

    
}
