/*
 * Position editor that offers only the codes 3 and 2, which the inherited renderer shows as Bottom
 * and Top.
 */
package com.obriren.bb2.gui.print.template.editor;

/**
 * 条形码名称的位置下拉框编辑器。
 */

public class BarCodeLabelPositionEditor extends LabelPositionEditor {

    public BarCodeLabelPositionEditor() {
        super(new Object[] {Integer.valueOf(3), Integer.valueOf(2)});
    }

}
