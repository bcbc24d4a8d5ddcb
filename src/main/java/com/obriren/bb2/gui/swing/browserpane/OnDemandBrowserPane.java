/*
 * Browser pane showing an on-demand quantity whose action opens the on-demand screen for a part. A
 * caller supplies the part as a key or as a full part object, together with the quantity to
 * display. The click handler reads whichever of the two was stored.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.math.BigDecimal;

/**
 *
 * Customized BrowserPane to launch On Demand
 *
 */
public class OnDemandBrowserPane extends BrowserPane {
    /**
     * Key of the part; when set, it takes precedence over the part object at click time.
     */
    PartPK pk = null;
    BB2Part part = null;

    public OnDemandBrowserPane() {
        super();

        // now the functionality
        addActionListener(new java.awt.event.ActionListener() {
            // The key is checked before the part, so a non-null key wins even if a part was set
            // later. If neither was set, the click does nothing.
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(pk != null)
                    MrpActionCenter.showOnDemandUI(pk, OnDemandBrowserPane.this);
                else if(part != null)
                    MrpActionCenter.showOnDemandUI(part, OnDemandBrowserPane.this);
            }
        });
    }

    /**
     *
     * @param pk PartPK
     * @param onDemand BigDecimal
     */
    public void setPartPK(PartPK pk, BigDecimal onDemand) {
        // Neither setter clears the other field, so a key stored here keeps overriding any part
        // object.
        this.pk = pk;
        this.setText(onDemand);
    }

    /**
     *
     * @param part BB2Part
     * @param onDemand BigDecimal
     */
    public void setBB2Part(BB2Part part, BigDecimal onDemand) {
        this.part = part;
        this.setText(onDemand);
    }

}
