/*
 * Editor for asset labels; it passes LabelNameEditor a fixed list of seven asset field names, in
 * the order shown.
 */
package com.obriren.bb2.gui.ware.label.format;

import com.obriren.bb2.gui.print.template.editor.LabelNameEditor;

public class AssetLabelEditor extends LabelNameEditor {

    public AssetLabelEditor() {
        super(new String[] {"assetNumber", "assetType", "assetType2", "description", "location", "departmentID","checkDate"});
    }

}
