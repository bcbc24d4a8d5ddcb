/*
 * Barcode item of a label template, painted by BarCodeNodeUI. It starts with its label hidden,
 * placed at code 3, and filled with a fresh JLabel's background colour.
 */
package com.obriren.bb2.gui.print.template.node;

import javax.swing.JLabel;

/**
 * 条形码标签编辑器节点。
 */

public class BarCodeNode extends LabelNode {

    public BarCodeNode() {
        setImage("-");
        putLabelPosition(3);
        setName("");
        putBodyColor(new JLabel().getBackground());
        putLabelVisible(false);
    }

    public String getUIClassID() {
        return BarCodeNodeUI.class.getName();
    }

    public String getLabelTemplateItemType() {
        return "Barcode";
    }

}
