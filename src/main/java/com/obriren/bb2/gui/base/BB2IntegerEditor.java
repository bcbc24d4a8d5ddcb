/*
 * Integer table editor, right-aligned by default, whose editing component is passed to
 * WindowUtil.addSelectAllAndPopuMenu.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.gui.WindowUtil;

import twaver.table.editor.IntegerEditor;

public class BB2IntegerEditor extends IntegerEditor {
    public BB2IntegerEditor() {
        this("right");
    }

    public BB2IntegerEditor(String alignment) {
        super(alignment);
        WindowUtil.addSelectAllAndPopuMenu(getComponent());
    }

    /**
     * Returns true for every input value, including null.
     */
    public boolean validInputValue(Object inputValue) {
        return true;
    }
}
