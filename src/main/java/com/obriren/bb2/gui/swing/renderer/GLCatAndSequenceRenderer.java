/*
 * Centered hyperlink renderer for GL category entries. Clicking opens the GL detail for the
 * entry's GL number, and isHyperLinkable turns the link off for entries whose text is blank.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.common.GLCatAndSequence;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class GLCatAndSequenceRenderer extends CenteredHyperRenderer implements ActionRenderer {

    /* (non-Javadoc)
     * @see com.obriren.bb2.gui.swing.ActionRenderer#actionPerformed(java.awt.Component, java.lang.Object)
     */
    public void actionPerformed(Component parent, Object value) {
        // Other value types are ignored on click.
        if (value instanceof GLCatAndSequence) {
            GLCatAndSequence glCategory = (GLCatAndSequence) value;
            GLActionManager.showGLDetailUI(parent, glCategory.getGlNumber());
        }
    }

    @Override
    public boolean isHyperLinkable(JTable table, int row, int column) {
        // Reads the value at the given view row and column from the table, not the value last
        // passed to the renderer.
        Object value = table.getValueAt(row, column);
        if (value instanceof GLCatAndSequence) {
            GLCatAndSequence glCategory = (GLCatAndSequence) value;
            if (glCategory.toString().trim().equals("")) {
                return false;
            } else {
                return true;
            }
        }
        // Values of other types, including null, stay linkable.
        return true;
    }

}
