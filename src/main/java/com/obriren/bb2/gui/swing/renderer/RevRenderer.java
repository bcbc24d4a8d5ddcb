/*
 * Opens the revision view for a clicked part, accepting a PartPK, a BB2Part or a plain part number
 * string. Any other value, including null, does nothing.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.man.toolroom.ToolActionManager;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class RevRenderer extends CenteredHyperRenderer implements MRPActionRenderer {
    @Override
    public void actionPerformed(Component parent, Object value) {
        if(value instanceof PartPK) {
            PartActionManager.showPartRevision((PartPK) value);
        } else if(value instanceof BB2Part) {
            BB2Part part = (BB2Part) value;
            // A BB2Part is routed by its source, compared ignoring case: INVENTORY goes to the
            // part revision view, TOOL ROOM to the tool revision view. Any other source does
            // nothing.
            if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
                PartActionManager.showPartRevision(part.getPartPk());
            }else if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
                ToolActionManager.showToolRevision(part.getPartPk());
            }
        } else if(value instanceof String) {
            // A bare string is paired with the fixed second key value "P/A" to build the PartPK.
            PartPK pk = new PartPK((String)value, "P/A");
            PartActionManager.showPartRevision(pk);
        }
    }
}
