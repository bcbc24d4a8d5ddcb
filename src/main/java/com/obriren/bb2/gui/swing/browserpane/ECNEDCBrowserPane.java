/*
 * Opens one of three kinds of record, chosen by the prefix of the number shown. Engineering
 * changes go to EcnActionManager, and manufacturer engineering changes are loaded from the server
 * into a new EcnUI. Anything else opens a design control. Empty or null text shows a no-data
 * notice instead.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.dc.DesignControlActionManager;
import com.obriren.bb2.gui.eng.ecn.EcnActionManager;
import com.obriren.bb2.gui.eng.ecn.EcnUI;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ECNEDCBrowserPane extends BrowserPane {

    public ECNEDCBrowserPane() {

        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String value = getText();

                if (value == null || value.isEmpty()) {
                    CommonUI.showNoData(ECNEDCBrowserPane.this);
                    return;
                }

                // "MEC..." never starts with "EC", so the two tests cannot clash; e.g. "EC100"
                // goes to EcnActionManager, "MEC100" to the server lookup, and "DC100" to design
                // control.
                if (value.startsWith("EC")) {
                    EcnActionManager.showEngineeringChange(ECNEDCBrowserPane.this, value);
                } else if (value.startsWith("MEC")) {
                    EngineeringChangeVO vo = null;
                    // If the server call throws, vo stays null, so the no-data notice also appears
                    // after the exception is shown.
                    try {
                        vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(value);
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                    if (vo == null) {
                        CommonUI.showNoData(ECNEDCBrowserPane.this);
                    } else {
                        // The manufacturer change is shown in a standalone EcnUI made visible
                        // here, not through EcnActionManager.
                        EcnUI ui = new EcnUI();
                        ui.setVO(vo);
                        ui.setVisible();

                    }
                } else {
                    DesignControlActionManager.showDesignControl(ECNEDCBrowserPane.this, value);
                }
            }
        });
    }
}
