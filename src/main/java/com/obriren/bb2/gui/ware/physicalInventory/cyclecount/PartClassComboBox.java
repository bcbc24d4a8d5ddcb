package com.obriren.bb2.gui.ware.physicalInventory.cyclecount;

import javax.swing.JComboBox;

/**
 * Part class combo box, propose to choose PartClass
 */
public class PartClassComboBox extends JComboBox
{
    public PartClassComboBox()
    {

        // On a server error this is built from an empty list.
        super(PartClassActionManager.getPartClassString().toArray());
        // A blank first entry, selected at the start, lets "no class chosen" be detected as an
        // empty selection.
        insertItemAt("", 0);
        setSelectedIndex(0);
    }
}
