/*
 * Opens the print logo detail view when the cell is clicked, using the cell value's string form as
 * the key and the clicked component as parent.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.company.printlogo.PrintLogoActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * A renderer to work on Print Logo
 *
 */
public class PrintLogoRenderer extends CenteredHyperRenderer implements ActionRenderer {

    @Override
    public void actionPerformed(Component parent, Object value) {
        PrintLogoActionManager.showDetailUI(parent, value.toString());
    }

}
