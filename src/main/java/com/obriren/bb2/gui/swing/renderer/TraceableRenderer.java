/*
 * Handles a click on a part cell by opening the traceability view for that PartPK, unless its part
 * number is exactly "NA", in which case nothing happens.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.BooleanHyperRenderer;

import java.awt.Component;

public class TraceableRenderer extends BooleanHyperRenderer implements MRPActionRenderer{

public void actionPerformed(final Component parent, final Object value) {
   PartPK pk = (PartPK) value;
   if(pk.getPartNumber().equals("NA")){
      return;
   }
   PartActionManager.showPartTraceable(parent,(PartPK) value);
}

}
