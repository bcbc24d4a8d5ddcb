/*
 * Static text item of a label template, named "Text", placed at code 12 and reported as type
 * "Label".
 */
package com.obriren.bb2.gui.print.template.node;

import javax.swing.JLabel;

/**
 * 标签文本编辑器节点。
 */

public class TextNode extends LabelNode {

    public TextNode() {
        setImage("-");
        setName("Text");
        putLabelPosition(12);
        putBodyColor(new JLabel().getBackground());
    }

    public String getLabelTemplateItemType() {
        return "Label";
    }

}
