package com.obriren.bb2.gui.ware.label.format;

import javax.swing.JLabel;

/**
 * 文本
 */
public class TextNode extends LabelNode {

    public TextNode() {
        setImage("-");
        // Starts with the name "Text", where property and table nodes start empty.
        setName("Text");
        putLabelPosition(12);
        putBodyColor(new JLabel().getBackground());
    }

    /**
     * Text nodes are saved as "Label" items, the type setVO rebuilds them from.
     */
    public String getLabelTemplateItemType() {
        return "Label";
    }
}
