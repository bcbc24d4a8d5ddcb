/*
 * Float table editor, right-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.FloatEditor;

public class BB2FloatEditor extends FloatEditor{
    public BB2FloatEditor() {
        this("right");
    }

    public BB2FloatEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }
}
