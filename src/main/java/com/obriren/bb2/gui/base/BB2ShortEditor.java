/*
 * Short table editor, right-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.ShortEditor;

public class BB2ShortEditor extends ShortEditor {
    public BB2ShortEditor() {
        this("right");
    }

    public BB2ShortEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }
}
