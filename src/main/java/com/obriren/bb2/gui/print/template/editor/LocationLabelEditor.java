/*
 * Name editor whose single choice is the "location" property.
 */
package com.obriren.bb2.gui.print.template.editor;

/**
 * 库位标签属性名称下拉编辑器。
 */

public class LocationLabelEditor extends LabelNameEditor {

    public LocationLabelEditor() {
        super(new String[] {"location"});
    }

}
