/*
 * Browser pane showing a part's traceable flag whose action opens the traceability screen for an
 * inventory part. The part is given as a key or as a part object, and the value is shown through
 * the base pane's setValue.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Browserpane with part tracable manager functionality
 */
public class TracabelBrowserPane extends BrowserPane {
    
	/**
	 * A non-null key takes precedence over the part object at click time.
	 */
	PartPK pk = null;
    BB2Part part = null;

    public TracabelBrowserPane() {
    	super();

    	addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A key is always treated as an inventory part. A part object is used only when
				// its origin is INVENTORY, ignoring case, so tool-room parts make the click do
				// nothing.
				if(pk != null)
					PartActionManager.showPartTraceable(TracabelBrowserPane.this, pk);
				else if(part != null){
					if("INVENTORY".equalsIgnoreCase(part.getPartFrom()))
						PartActionManager.showPartTraceable(TracabelBrowserPane.this, part.getPartPk());
				}
            }
        });
	}
    
    /**
     *
     * @param pk PartPK
     * @param tracabel String
     */
    public void setPartPK(PartPK pk, String tracabel) {
        // These setters do not enable the button, unlike the revision pane. The button keeps
        // whatever state the base pane gave it.
        this.pk = pk;
        this.setValue(tracabel);
    }

    /**
     *
     * @param part BB2Part
     * @param tracabel String
     */
    public void setBB2Part(BB2Part part, String tracabel) {
        this.part = part;
        this.setValue(tracabel);
    }

}
