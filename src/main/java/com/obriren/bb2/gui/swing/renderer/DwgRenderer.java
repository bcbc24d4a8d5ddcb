/*
 * Centered hyperlink renderer whose action opens a drawing: a PartPK opens the part drawing, while
 * a BB2Part is routed by its source.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * DWG图号Renderer
 */
public class DwgRenderer extends CenteredHyperRenderer implements MRPActionRenderer{

        public void actionPerformed(Component parent, Object value) {
        if (value instanceof PartPK) {
            PartActionManager.showPartDrawing((PartPK) value);
        } else if (value instanceof BB2Part) {

            BB2Part part = (BB2Part) value;
            // The source is matched ignoring case. "INVENTORY" opens the part drawing, "TOOL ROOM"
            // opens the tool drawing under the parent component, and any other source does
            // nothing; getPartFrom() must not be null.
            if (part.getPartFrom().equalsIgnoreCase("INVENTORY"))
                PartActionManager.showPartDrawing(part.getPartPk());
            else if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM"))
                ToolActionManager.showToolDrawing(parent, part.getPartPk());
        }
    }
}
