/*
 * Shows a part's in-SIP quantity and opens the MRP in-SIP view for that part when an action fires.
 * setPartPK or setBB2Part stores the part identifier and displays the quantity. The listener
 * prefers the stored PartPK over the BB2Part, and does nothing if neither is set.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

public class InSIPBrowserPane extends BrowserPane {

    /**
     * Neither setter clears the other field, so once pk is set it decides even after setBB2Part is
     * called.
     */
    PartPK pk = null;
    BB2Part part = null;

    public InSIPBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (pk != null) {
                    MrpActionCenter.showInSipUI(pk, InSIPBrowserPane.this);
                } else if (part != null) {
                    MrpActionCenter.showInSipUI(part, InSIPBrowserPane.this);
                }
            }
        });

    }

    public void setPartPK(PartPK pk, BigDecimal inSip) {
        this.pk = pk;
        setText(inSip);
    }

    public void setBB2Part(BB2Part part, BigDecimal inSip) {
        this.part = part;
        setText(inSip);
    }

}
