/*
 * Property item of a label template: unnamed, placed at code 12 (shown as Left), with a fresh
 * JLabel's background colour.
 */
package com.obriren.bb2.gui.print.template.node;

import javax.swing.JLabel;

/**
 * 标签属性编辑器节点。
 */

public class PropertyNode extends LabelNode {

    public PropertyNode() {
        setImage("-");
        setName("");
        putLabelPosition(12);
        putBodyColor(new JLabel().getBackground());
    }

    public String getLabelTemplateItemType() {
        return "Property";
    }

}
