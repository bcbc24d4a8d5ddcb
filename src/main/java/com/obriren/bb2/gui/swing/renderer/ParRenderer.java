/*
 * Renders a centered hyperlink cell whose click passes the cell value's string form, with the
 * parent component, to ParActionManager.showPar.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.quality.par.ParActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

public class ParRenderer extends CenteredHyperRenderer implements ActionRenderer{

    @Override
    public void actionPerformed(Component parent, Object value) {
        ParActionManager.showPar(parent, value.toString());
    }
    
}
