/*
 * Draws a GL transaction type code as a centred link cell. The tooltip shows the code followed by
 * the translated text of its type description. actionPerformed opens the transaction types list
 * for the trimmed code; the parent component is not used.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.acc.gl.GLActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Shows a general ledger transaction type code as a link with the type's translated description
 * as tooltip; a click opens the transaction type list on that type.
 */
public class GLTypeRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The tooltip is cleared first because the renderer component is reused for every cell, so
        // a tooltip from an earlier row would otherwise stay on this one.
        setToolTipText(null);
        if (value != null && !ClientUtil.isNullObject(value.toString())) {
            String desc = GLActionManager.getGLTypeDescByID(value.toString().trim());
            // With an empty description no tooltip is set. Otherwise the key is "GLType." plus the
            // description without spaces, e.g. "Sales Invoice" becomes "GLType.SalesInvoice", and
            // the tooltip reads "code translation".
            if (desc.length() > 0) {
                setToolTipText(value.toString().trim() + " " + AccountingUtil.getString("GLType." + desc.replaceAll(" ", "")));
            }
        }
        return this;
    }

    public void actionPerformed(Component parent, Object value) {
        // Values that ClientUtil.isNullObject rejects do nothing on click.
        if (value == null || ClientUtil.isNullObject(value.toString())) {
            return;
        }
        GLActionManager.showTransactionTypesUI(value.toString().trim());
    }
}
