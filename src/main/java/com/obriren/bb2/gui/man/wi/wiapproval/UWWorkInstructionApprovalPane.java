/*
 * Presents an editable approval info pane as one update step: it is filled from the given record,
 * and leaving the step writes the checkbox and comments back into that record.
 */
package com.obriren.bb2.gui.man.wi.wiapproval;

import com.obriren.bb2.common.WorkInstructionApprovalVO;
import com.obriren.bb2.gui.swing.UpdateStepPane;

public class UWWorkInstructionApprovalPane extends UpdateStepPane {

    private WorkInstructionApprovalInfoPane infoPane = new WorkInstructionApprovalInfoPane(true);

    public UWWorkInstructionApprovalPane(WorkInstructionApprovalVO vo) {
        init();
        infoPane.setVO(vo);

    }

    private void init() {
        add(infoPane);
    }

    public boolean beforeLeave() {
        return infoPane.beforeLeave();
    }
}
