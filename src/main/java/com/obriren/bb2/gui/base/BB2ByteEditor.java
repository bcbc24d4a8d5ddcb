/*
 * Byte table editor, right-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.ByteEditor;

public class BB2ByteEditor extends ByteEditor {
    public BB2ByteEditor() {
        this("right");
    }

    public BB2ByteEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }
}
