/*
 * Centered hyperlink renderer for the ii column; acting on a cell fetches that method and opens
 * its detail screen in a main-window tab.
 */
package com.obriren.bb2.gui.man.oi.method;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class InspectionReportInspectMethodRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public void actionPerformed(Component parent, Object value) {
        MainUI.getInstance().showTab(InspectionReportInspectMethodActionManager.createDetailUI(parent, (Integer) value));
    }
}
