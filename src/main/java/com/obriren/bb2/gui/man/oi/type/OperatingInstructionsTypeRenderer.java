/*
 * Centered hyperlink renderer whose click handler opens an operating-instruction type's detail
 * tab. It takes the type id either from a type VO or from an inspection report row, and ignores
 * other values.
 */
package com.obriren.bb2.gui.man.oi.type;

import com.obriren.bb2.common.InspectionReportInfoVO;
import com.obriren.bb2.common.OperatingInstructionsTypeVO;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class OperatingInstructionsTypeRenderer extends CenteredHyperRenderer implements CustomRenderer {

    public void actionPerformed(Component parent, Object value) {
        // Inspection report rows carry only the type id, which createDetailUI resolves with a
        // server read.
        if (value instanceof InspectionReportInfoVO) {
            MainUI.getInstance().showTab(OperatingInstructionsTypeActionManager.createDetailUI(parent, ((InspectionReportInfoVO) value).getOperatingInstructionsTypeId()));
        } else if (value instanceof OperatingInstructionsTypeVO) {
            MainUI.getInstance().showTab(OperatingInstructionsTypeActionManager.createDetailUI(parent, ((OperatingInstructionsTypeVO) value).getIi()));
        }
    }

}
