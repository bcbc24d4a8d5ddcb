/*
 * Double table editor, right-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.DoubleEditor;

public class BB2DoubleEditor extends DoubleEditor {
    public BB2DoubleEditor() {
        this("right");
    }

    public BB2DoubleEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }
}
