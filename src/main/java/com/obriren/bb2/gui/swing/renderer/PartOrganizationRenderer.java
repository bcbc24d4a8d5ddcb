package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.multicom.organization.PartOrganizationActionManger;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * Opens the engineering group (part organization) whose id is the cell value; an empty cell
 * does nothing.
 */
public class PartOrganizationRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        if (value == null || value.toString().trim().equals(""))
            return;
        // The id is passed as it is, not trimmed; when no UI is returned, no tab is opened.
        ClientUI ui = PartOrganizationActionManger.creatDetailUI(parent, value.toString());
        if (ui != null)
            MainUI.getInstance().showTab(ui);
    }
}
