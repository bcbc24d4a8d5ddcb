/*
 * Table renderer that draws a centered hyperlink; when activated with a String value it opens a
 * detail tab built by OperatingInstructionsActionManager for that value, and it ignores any other
 * value type.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

/**
 * OperatingInstructionsレンダリングツール
 *
 */
public class OperatingInstructionsRenderer extends CenteredHyperRenderer implements ActionRenderer {
    public void actionPerformed(Component parent, Object value) {
        if (value instanceof String) {
            MainUI.getInstance().showTab(OperatingInstructionsActionManager.createDetailUI(parent, (String) value));
        }
    }
}
