/*
 * Editor for issuing labels; it hands LabelNameEditor nine fixed field names covering work order,
 * part, quantity, date and operator.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.print.template.editor.LabelNameEditor;

public class IssuingLabelEditor extends LabelNameEditor {

    public IssuingLabelEditor() {
        super(new String[] {"workOrderNumber", "project", "relatedDoc", "partNumber", "description", "qtyIssued", "unit", "date", "operator"});
    }

}
