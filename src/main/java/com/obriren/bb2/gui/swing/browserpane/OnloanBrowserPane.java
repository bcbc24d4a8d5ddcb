/*
 * Browser pane showing an on-loan quantity whose action opens the on-loan screen for a part.
 * Callers give either a key or a part object along with the quantity to display.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.math.BigDecimal;

/**
 *
 * Customized BrowserPane to launch On Loan
 *
 */
public class OnloanBrowserPane extends BrowserPane {
    PartPK pk = null;
    BB2Part part = null;

    public OnloanBrowserPane() {
        super();

        // now the functionality
        addActionListener(new java.awt.event.ActionListener() {
            // Dispatch order: the key first, then the part object. If neither was ever set, the
            // click is ignored.
            public void actionPerformed(java.awt.event.ActionEvent e) {
                if(pk != null)
                    MrpActionCenter.showOnloanUI(pk, OnloanBrowserPane.this);
                else if(part != null)
                    MrpActionCenter.showOnloanUI(part, OnloanBrowserPane.this);
            }
        });
    }

    /**
     *
     * @param pk PartPK
     * @param onloan BigDecimal
     */
    public void setPartPK(PartPK pk, BigDecimal onloan) {
        // Only this field and the text change. The part object is left as it was and is shadowed
        // by the key from now on.
        this.pk = pk;
        this.setText(onloan);
    }

    /**
     *
     * @param part BB2Part
     * @param onloan BigDecimal
     */
    public void setBB2Part(BB2Part part, BigDecimal onloan) {
        this.part = part;
        this.setText(onloan);
    }

}
