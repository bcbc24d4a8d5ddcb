/*
 * Wraps TWaver's LabelValueLayout and exposes the TableLayoutConstants values. Each constructor
 * forwards its gaps and flag, and expandLastComponent defaults to false wherever it is omitted.
 */
package com.obriren.bb2.gui.swing;

import twaver.swing.LabelValueLayout;

public class TableLayout extends LabelValueLayout implements TableLayoutConstants {

    public TableLayout() {
        super(false);
    }

    public TableLayout(boolean expandLastComponent) {
        super(expandLastComponent);
    }

    public TableLayout(int hgap, int vgap, boolean expandLastComponent) {
        super(hgap, vgap, expandLastComponent);
    }

    public TableLayout(int hgap, int vgap) {
        super(hgap, vgap, false);
    }
    
}
