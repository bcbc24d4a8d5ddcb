package com.obriren.bb2.gui.ware.label.format;

import javax.swing.JLabel;

/**
 * 属性
 */
public class PropertyNode extends LabelNode {

    /**
     * The name starts empty; the user picks the property it prints.
     */
    public PropertyNode() {
        setImage("-");
        setName("");
        putLabelPosition(12);
        // The body takes the default background of a plain JLabel.
        putBodyColor(new JLabel().getBackground());
    }

    public String getLabelTemplateItemType() {
        // Item type written with the template for this node.
        return "Property";
    }
}
