/*
 * An update-wizard step that edits an engineering group through a PartOrganizationGeneralPane
 * built with mode 1 and preloaded from the given vo. Leaving the step trims the window's text
 * fields and calls pane.getVO(). It then refuses to continue while the organization id field is
 * empty.
 */
package com.obriren.bb2.gui.eng.multicom.organization;

import com.obriren.bb2.common.EngGroupVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;

public class UWPartOrganizationPane extends UpdateStepPane {

	private PartOrganizationGeneralPane pane = new PartOrganizationGeneralPane(
            1);

	public UWPartOrganizationPane(EngGroupVO vo){
		setLayout(new BorderLayout());
		
        
        this.add(pane, BorderLayout.CENTER);
        pane.setVO(vo);
	}

	
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
        pane.getVO();
        // The localized field label is passed so the empty-field message can name the field. A
        // true result keeps the user on this step.
        if (ClientUtil.isNullString(EngineeringUtil
                .getString("PartOrganizationGeneralPane.OrganizationId"),
                pane.txtId, this)) {
            return false;
        }
        return true;
	}
}
