/*
 * Builds a calibration list for one tool part. The constructor lays out a part-number text field
 * and a part-type combo box under localized labels. getSearchResultUI reads both into a PartPK and
 * returns an anonymous CalibrationListUI whose page and count queries both go to
 * ManServerActionManager with that key.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class CalibrationHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

    public CalibrationHomePageByPNSearchPane() {
        super(ManufacturingUtil.getString("CalibrationHomePageByPNSearchPane.Part"), //$NON-NLS-1$        
                ManufacturingUtil.getString("CalibrationHomePageByPNSearchPane.Type"), //$NON-NLS-1$        
                new JTextField(), new PartTypeWithAllComboBox(), ManufacturingUtil.getString("CalibrationHomePageByPNSearchPane.2SearchbyPN")); //$NON-NLS-1$
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // The typed text is trimmed so spaces around it do not become part of the key sent to the
        // server.
        String pnRegex = ((JTextField) getComponentOne()).getText().trim();
        String type = ((PartTypeWithAllComboBox) getComponentTwo()).getSelectedItem().toString();

        // The key is final so the anonymous list can capture it. Both overridden queries use this
        // one key, so the total count and the pages describe the same result set.
        final PartPK pk = new PartPK(pnRegex, type);
        final CalibrationListUI ui = new CalibrationListUI() {
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return ManServerActionManager.getInstance().findToolCalibrationsByPart(pk, firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return ManServerActionManager.getInstance().getToolCalibrationsByPartCount(pk);
            }
        };
        // The search text and the header both take the part number back out of the key, so they
        // show the trimmed value that was actually searched.
        ui.setSearchText(pk.getPartNumber());
        ui.setTitle(ManufacturingUtil.getString("CalibrationHomePageByPNSearchPane.Title")); //$NON-NLS-1$      

        ui.setHeaderTitle(ManufacturingUtil.getString("CalibrationHomePageByPNSearchPane.HeaderTitle", //$NON-NLS-1$
                pk.getPartNumber(), pk.getPartType()));
        return ui;
    }
}
