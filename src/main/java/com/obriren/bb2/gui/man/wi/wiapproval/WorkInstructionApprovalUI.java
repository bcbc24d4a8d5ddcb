/*
 * Shows one approval record read-only in a window with help, refresh, edit, lookup and close
 * buttons. setVO fills the title, the lookup field and the info pane. retrieveVO reloads a record
 * by key from the server and, when one is found, replaces the held record. The update button opens
 * the update wizard for the held record's employee ID in a new main-window tab.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

public class WorkInstructionApprovalUI extends ClientUI implements DetailUI {
    private WorkInstructionApprovalVO vo;

    /**
     * Read-only: the checkbox is disabled and the comments cannot be edited.
     */
    private WorkInstructionApprovalInfoPane infoPane = new WorkInstructionApprovalInfoPane(false);

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close"); //$NON-NLS-1$

    public WorkInstructionApprovalUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        infoPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        add(windowButtonPane, BorderLayout.SOUTH);
        add(infoPane);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Reads vo, so setVO must have been given a record before the button is pressed; a
                // null result, whether the record is missing or a server error was already shown,
                // opens no tab.
                ClientUI ui = WorkInstructionApprovalActionManager.createUpdateUI(vo.getEmployeeId(), WorkInstructionApprovalUI.this);
                if (ui != null)
                    MainUI.getInstance().showTab(ui);
            }
        });
    }

    public void setVO(WorkInstructionApprovalVO vo) {
        this.vo = vo;
        if (vo == null) {
            return;
        }
        setTitle(vo.getEmployeeId() + " " + ManufacturingUtil.getString("WorkInstructionApprovalListUI.Properties")); //$NON-NLS-1$ //$NON-NLS-2$
        windowButtonPane.getLookUpPane().setLookupText(vo.getEmployeeId());
        infoPane.setVO(vo);
    }

    /**
     * The lookup text is the employee ID itself, used unchanged as the key.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // With a null key the held record is reloaded; otherwise the key is cast to an employee ID
        // string.
        String pk = vo.getEmployeeId();
        if (key != null) {
            pk = (String) key;
        }
        WorkInstructionApprovalVO tempVo = ManServerActionManager.getInstance().getWorkInstructionApprovalByEmployeeID(pk);
        // When nothing is found, the held record stays in place and null is returned.
        if (tempVo != null) {
            vo = tempVo;
            return vo;
        } else
            return null;
    }
}
