/*
 * Name editor whose choices are the eight issuing-label property names passed to LabelNameEditor.
 */
package com.obriren.bb2.gui.print.template.editor;

/**
 * 领料标签属性名称下拉编辑器。
 */

public class IssuingLabelEditor extends LabelNameEditor {

    public IssuingLabelEditor() {
        super(new String[] {"workOrderNumber", "project", "partNumber", "description", "qtyIssued", "unit", "date", "operator"});
    }

}
