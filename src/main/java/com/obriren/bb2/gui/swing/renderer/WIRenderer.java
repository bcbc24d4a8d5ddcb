/*
 * Opens the default work instruction for a clicked part and accepts either a PartPK or a BB2Part.
 * For a BB2Part, its source field chooses the boolean flag passed to the call, and values of any
 * other type are ignored.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.man.wi.WorkInstructionActionManager;
import com.obriren.bb2.gui.swing.BooleanHyperRenderer;

import java.awt.Component;

public class WIRenderer extends BooleanHyperRenderer implements MRPActionRenderer{

@Override
public void actionPerformed(final Component parent, final Object value) {
   if (value instanceof PartPK){
      WorkInstructionActionManager.showDefaultWorkInstruction(parent, (PartPK) value,false);
   }else if (value instanceof BB2Part){
      BB2Part part = (BB2Part) value;
      // The source is matched ignoring case: "INVENTORY" passes false and "TOOL ROOM" passes true.
      // Any other source only shows a message naming it.
      if(part.getPartFrom().equalsIgnoreCase("INVENTORY")){
         WorkInstructionActionManager.showDefaultWorkInstruction(parent, part.getPartPk(),false);
      }else if(part.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
         WorkInstructionActionManager.showDefaultWorkInstruction(parent, part.getPartPk(),true);
      }else{
         CommonUI.showMessage(parent, "Invalid Part From: '" +part.getPartFrom()+"'");
      }
   }
}

}
