/*
 * String table editor, left-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.StringEditor;

public class BB2StringEditor extends StringEditor {

    public BB2StringEditor() {
        this("left");
    }

    public BB2StringEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }
}
