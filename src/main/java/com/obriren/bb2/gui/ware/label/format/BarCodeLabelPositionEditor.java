/*
 * Narrows the inherited position combo box to the two vertical codes, with 3 listed first.
 */
package com.obriren.bb2.gui.ware.label.format;

public class BarCodeLabelPositionEditor extends LabelPositionEditor {

    public BarCodeLabelPositionEditor() {
        // bottom, top
        super(new Object[] {3, 2});
    }

}
