/*
 * Shows a part's in-QA quantity and opens the MRP in-QA view for that part when an action fires.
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

public class InQABrowserPane extends BrowserPane {

    /**
     * Neither setter clears the other field, so once pk is set it decides even after setBB2Part is
     * called.
     */
    PartPK pk = null;
    BB2Part part = null;

    public InQABrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (pk != null) {
                    MrpActionCenter.showInQA(pk, InQABrowserPane.this);
                } else if (part != null) {
                    MrpActionCenter.showInQA(part, InQABrowserPane.this);
                }
            }
        });

    }

    public void setPartPK(PartPK pk, BigDecimal InQA) {
        this.pk = pk;
        setText(InQA);
    }

    public void setBB2Part(BB2Part part, BigDecimal InQA) {
        this.part = part;
        setText(InQA);
    }

}
