/*
 * Opens a drawing for a part. A stored PartPK opens the part drawing directly; otherwise a stored
 * BB2Part is routed by its origin to either the part drawing or the tool drawing. The setters
 * store the identifier and display the drawing text, and the listener reads the stored fields only
 * when fired.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DWGBrowserPane extends BrowserPane {

    /**
     * pk is checked before part, so after both setters have been called the PartPK decides;
     * neither setter resets the other field.
     */
    PartPK pk = null;
    BB2Part part = null;

    public DWGBrowserPane() {

        addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (pk != null) {
                    PartActionManager.showPartDrawing(pk);
                } else if (part != null) {
                    // Case-insensitive match; any other origin, including null, opens nothing.
                    if ("INVENTORY".equalsIgnoreCase(part.getPartFrom())) {
                        PartActionManager.showPartDrawing(part.getPartPk());
                    } else if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
                        ToolActionManager.showToolDrawing(DWGBrowserPane.this, part.getPartPk());
                    }
                }
            }
        });

    }

    /**
     * Stores the key and displays dwg; the key is used only when the action fires.
     */
    public void setPartPK(PartPK pk, String dwg) {
        this.pk = pk;
        setValue(dwg);
    }

    public void setBB2Part(BB2Part part, String dwg) {
        this.part = part;
        setValue(dwg);
    }


}
