/*
 * Name editor that hands LabelNameEditor a single option, "location".
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.print.template.editor.LabelNameEditor;

/**
 * 库位标签编辑器
 */
public class LocationLabelEditor
        extends LabelNameEditor {

    public LocationLabelEditor() {
        super(new String[]{"location"});
    }
}
