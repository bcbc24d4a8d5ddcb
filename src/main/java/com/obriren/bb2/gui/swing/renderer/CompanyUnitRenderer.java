/*
 * Draws a company unit id as a centred link cell. The cell shows the label that
 * CompanyUnitTextField gives for the id, as link HTML and as the tooltip. actionPerformed opens
 * the unit's detail UI for the trimmed id.
 */
package com.obriren.bb2.gui.swing.renderer;

import com.obriren.bb2.gui.company.unit.CompanyUnitActionManager;
import com.obriren.bb2.gui.company.unit.CompanyUnitTextField;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Links a company unit id to the unit's detail view; the default unit is shown by its translated
 * name.
 */
public class CompanyUnitRenderer extends CenteredHyperRenderer implements ActionRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The parent sets the colours and the default text first; a null value keeps that default.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value != null) {
            // The display uses the untrimmed id text, while the click action below trims it.
            String text = CompanyUnitTextField.getLabelString(value.toString());
            setText(getRendererHtmlText(text, isSelected));
            setToolTipText(text);
        }
        return this;
    }

    public void actionPerformed(Component parent, Object value) {
        // A null or blank value returns early, so no detail UI is requested for an empty id.
        if (value == null || value.toString().trim().length() == 0) {
            return;
        }
        CompanyUnitActionManager.showCompanyUnitUI(parent, value.toString().trim());
    }
}
