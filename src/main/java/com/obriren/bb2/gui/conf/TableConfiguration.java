/*
 * Holds one table row height setting; the field starts at -1, the same value as NOT_SET, meaning
 * no height has been chosen.
 */
package com.obriren.bb2.gui.conf;

public class TableConfiguration {
    public static final int NOT_SET = -1;
    private int rowHeight = -1;
    
    public TableConfiguration() {
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }
}
