/*
 * A resizable template node for a barcode, starting with an empty name, height 40 and a default
 * JLabel background. It reports the item type "Barcode" and names BarCodeNodeUI as its UI class.
 */
package com.obriren.bb2.gui.ware.label.format;

import javax.swing.JLabel;

public class BarCodeNode extends LabelNode {
    public BarCodeNode() {
        setImage("-");
        // label at the bottom
        putLabelPosition(3);
        setName("");
        setHeightSize(40);
        putBodyColor(new JLabel().getBackground());
        putLabelVisible(true);
    }

    public String getUIClassID() {
        return BarCodeNodeUI.class.getName();
    }

    public String getLabelTemplateItemType() {
        return "Barcode";
    }
}
