package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.ware.physicalInventory.cyclecount.PartClassActionManager;

import java.awt.Component;

/**
 * Description: <br>
 * <p>This class renders cells in a JTable to be CenteredHyperRenderer</p>
 * <p>Actions to be performed is queued inside the actionPerformed method.</p>
 */
public class PartClassRenderer extends CenteredHyperRenderer implements ActionRenderer {


    /**
     * The cell value is passed by its string form, so a null value throws before any UI opens.
     */
    public void actionPerformed(Component parent, Object value) {
        PartClassActionManager.showDetailUI(value.toString());
    }

}
