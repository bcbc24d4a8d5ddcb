/*
 * Line element drawn from the "-" image with a body in the JLabel background colour; its empty
 * item type matches none of the types that LabelTemplateNetwork.setVO loads.
 */
package com.obriren.bb2.gui.ware.label.format;

import javax.swing.JLabel;

/**
 * 直线
 */
public class LineNode extends LabelNode {

    public LineNode() {
        setImage("-");
        setName("Text");
        putLabelPosition(12);
        putBodyColor(new JLabel().getBackground());
    }

    public String getLabelTemplateItemType() {
        return "";
    }
}
