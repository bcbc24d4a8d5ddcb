/*
 * Hyperlink renderer for engineering sharing items whose action opens the part the item refers to.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.EngineeringSharingItemPK;
import com.obriren.bb2.common.EngineeringSharingItemVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;

import java.awt.Component;

public class EndSharingPartRenderer extends DefaultHyperRenderer implements CustomRenderer {


    public void actionPerformed(Component parent, Object value) {
        EngineeringSharingItemVO vo = (EngineeringSharingItemVO) value;
        EngineeringSharingItemPK pk = vo.getPk();
        // The part opens only when the key has a part number that is neither "NA" nor empty,
        // ignoring case; otherwise the click does nothing. The PartPK is built from the item's
        // part number and part type.
        if (pk != null && pk.getPartNumber() != null && !pk.getPartNumber().equalsIgnoreCase("NA") && !pk.getPartNumber().equalsIgnoreCase("")) {

            PartActionManager.showPart(parent, new PartPK(pk.getPartNumber(), pk.getPartType()));
        } else {
            return;
        }
    }
}
