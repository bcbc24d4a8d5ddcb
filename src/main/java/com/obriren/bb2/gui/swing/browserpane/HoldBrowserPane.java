/*
 * Shows a part's hold value. When an action fires, it opens the part's traceability view for the
 * PartPK stored by setPartPK.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class HoldBrowserPane extends BrowserPane {

    PartPK pk = null;

    public HoldBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Without a prior setPartPK call the action does nothing.
                if (pk != null) {
                    PartActionManager.showPartTraceable(HoldBrowserPane.this, pk);
                }
            }
        });

    }

    public void setPartPK(PartPK pk, String hold) {
        this.pk = pk;
        setValue(hold);
    }

}
