/*
 * Name editor offering the ten part-label property names, passed to LabelNameEditor in this order.
 */
package com.obriren.bb2.gui.print.template.editor;

/**
 * 零件标签属性名称下拉编辑器。
 */

public class PartLabelEditor extends LabelNameEditor {

    public PartLabelEditor() {
        super(new String[] {"partNumber", "description", "relatedDoc", "addressName", "qtyReceivedOrShipped", "date", "operator", "unit", "addressID", "location"});
    }

}
