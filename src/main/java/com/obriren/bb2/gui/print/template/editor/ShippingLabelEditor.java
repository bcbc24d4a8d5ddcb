/*
 * Name editor whose only choice is the "salesOrderNumber" property.
 */
package com.obriren.bb2.gui.print.template.editor;

/**
 * 发货标签属性名称下拉编辑器。
 */

public class ShippingLabelEditor extends LabelNameEditor {

    public ShippingLabelEditor() {
        super(new String[] {"salesOrderNumber"});
    }

}
