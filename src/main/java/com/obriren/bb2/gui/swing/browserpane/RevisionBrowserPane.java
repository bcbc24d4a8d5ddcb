/*
 * Browser pane showing a part revision whose action opens the revision screen for an inventory
 * part or the tool revision screen for a tool. The part is given either as a key or as a part
 * object, and each setter shows the revision text and enables the button.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * Browserpane with revision manager functionality.
 *
 */

public class RevisionBrowserPane extends BrowserPane {
    PartPK pk = null;
    BB2Part part = null;

    public RevisionBrowserPane() {
        this(false);
    }
    
    public RevisionBrowserPane(boolean editable) {
        super();
        
        // A white background marks the field as editable. The boolean does not otherwise change
        // the pane's behaviour.
        if(editable)
            getTextField().setBackground(Color.WHITE);

        addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // A key is always treated as an inventory part. Only a part object can lead to the
                // tool revision screen.
                if(pk != null)
                    PartActionManager.showPartRevision(pk);
                else if(part != null){
                	// The origin comparison ignores case, so "Tool Room" also matches. A part
                	// whose origin is neither INVENTORY nor TOOL ROOM makes the click do nothing.
                	if("INVENTORY".equalsIgnoreCase(part.getPartFrom()))
                		PartActionManager.showPartRevision(part.getPartPk());
                	else if("TOOL ROOM".equalsIgnoreCase(part.getPartFrom()))
                		ToolActionManager.showToolRevision(part.getPartPk());
                }
			}
        });
    }

    /**
     *
     * @param pk PartPK
     * @param rev String
     */
    public void setPartPK(PartPK pk, String rev) {
        // The button is enabled only here and in the other setter, so a pane never given a part
        // stays as the base pane configured it.
        this.pk = pk;
        this.setText(rev);
        this.getButton().setEnabled(true);
    }

    /**
     *
     * @param part BB2Part
     * @param rev String
     */
    public void setBB2Part(BB2Part part, String rev) {
        this.part = part;
        this.setText(rev);
        this.getButton().setEnabled(true);
    }


}
