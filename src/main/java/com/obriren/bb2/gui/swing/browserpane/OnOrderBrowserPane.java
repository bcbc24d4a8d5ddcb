/*
 * Browser pane showing an on-order quantity whose action opens the on-order screen for a part. The
 * part is identified either by key or by a full part object, and each setter also shows the
 * quantity.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.math.BigDecimal;

/**
 *
 * Customized BrowserPane to launch On Order
 *
 */
public class OnOrderBrowserPane extends BrowserPane {
    PartPK pk = null;
    BB2Part part = null;

    public OnOrderBrowserPane() {
        super();

        // now the functionality
        addActionListener(new java.awt.event.ActionListener() {
            // The key takes priority over the part object. With both null, the click has no
            // effect.
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(pk != null)
                    MrpActionCenter.showOnOrderUI(pk, OnOrderBrowserPane.this);
                else if(part != null)
                    MrpActionCenter.showOnOrderUI(part, OnOrderBrowserPane.this);
            }
        });
    }

    /**
     *
     * @param pk PartPK
     * @param onOrder BigDecimal
     */
    public void setPartPK(PartPK pk, BigDecimal onOrder) {
        // Stores only the key, so a part set earlier stays in place but is ignored while the key
        // is non-null.
        this.pk = pk;
        this.setText(onOrder);
    }

    /**
     *
     * @param part BB2Part
     * @param onOrder BigDecimal
     */
    public void setBB2Part(BB2Part part, BigDecimal onOrder) {
        this.part = part;
        this.setText(onOrder);
    }

}
