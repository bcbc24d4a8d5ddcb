/*
 * Browser pane showing an on-hand quantity whose action opens the on-hand screen. It accepts
 * either a full part object or just a part key, and each setter stores the reference, shows the
 * quantity and enables the button.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.pur.mrp.MrpActionCenter;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

/**
 *
 * Customized BrowserPane to launch On Hand
 *
 */
public class OnHandBrowserPane extends BrowserPane {
    BB2Part part = null;
    PartPK pk = null;
    
    public OnHandBrowserPane() {
        super();

        // now the functionality
        addActionListener(new ActionListener() {

            // Unlike the sibling panes, the part object is checked first. A bare key is wrapped as
            // an INVENTORY part, because the on-hand screen here is only called with a part
            // object.
            public void actionPerformed(ActionEvent e) {
                if(part != null)
                    MrpActionCenter.showOnHandUI(part, OnHandBrowserPane.this);
                else if(pk != null){
                	// The origin is fixed to INVENTORY, so a key belonging to a tool is still
                	// shown as an inventory part.
                	MrpActionCenter.showOnHandUI(new BB2Part(pk, "INVENTORY"), OnHandBrowserPane.this);
                }

            }
        });

    }

    /**
     *
     * @param part BB2Part
     * @param onHand BigDecimal
     */
    public void setBB2Part(BB2Part part, BigDecimal onHand) {
        this.part = part;
        this.setText(onHand);
        // The button is enabled only once a part is supplied, so the pane's action cannot fire
        // before one of the setters runs.
        this.setButtonEnable(true);
    }

    public void setPartPK(PartPK pk, BigDecimal onHand){
    	this.pk = pk;
    	this.setText(onHand);
    	this.setButtonEnable(true);
    }
}
