/*
 * Single step of the update wizard for an existing security level. The id is display-only, and
 * only the description can be edited. Before leaving the step, it copies the fields into the
 * shared value object and requires a non-empty id.
 */
package com.obriren.bb2.gui.eng.multicom.securitylevel;

import com.obriren.bb2.common.PartSecurityLevelVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWPartSecurityLevelPane extends UpdateStepPane {

    private PartSecurityGeneralPane pane = new PartSecurityGeneralPane(PartSecurityGeneralPane.UPDATEUI);

    public UWPartSecurityLevelPane(PartSecurityLevelVO vo) {
        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
        pane.setVO(vo);
    }

    public boolean beforeLeave() {
        // The returned object is not stored, because getVO writes into the object passed to the
        // constructor, which the finish action also holds.
        pane.getVO();
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(CompanySettingsUtil
                .getString("AddSecurityLevelUI.LevelId"), pane.txtLevelId,
                this)) {
            return false;
        }
        return true;
    }
}
