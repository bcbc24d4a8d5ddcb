/*
 * Lays out components in label-then-field pairs on a TableLayout with 5-pixel horizontal and
 * vertical gaps.
 */
package com.obriren.bb2.gui.swing;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TableLayoutPane extends JPanel {
    
    public TableLayoutPane(JComponent[] labels, JComponent[] fields) {
        this.setLayout(new TableLayout(5, 5));
        // The loop counts labels only, so fields must hold at least as many entries as labels.
        for (int i = 0; i < labels.length; i++) {
            this.add(labels[i], null);
            this.add(fields[i], null);
        }
    }
    
    public TableLayoutPane(JComponent label, JComponent field) {
        this.setLayout(new TableLayout(5, 5));
        this.add(label, null);
        this.add(field, null);
    }
    
}
