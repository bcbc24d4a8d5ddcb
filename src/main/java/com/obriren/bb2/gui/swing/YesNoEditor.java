/*
 * A table cell editor backed by a YesNoComboBox, so the edited cell value is the selected raw
 * string "YES" or "NO".
 */
package com.obriren.bb2.gui.swing;

import javax.swing.DefaultCellEditor;

/**
 * <p>Title: YesNoEditor</p>
 *
 * <p>Description: 用于在单元格表格中进行是和否的选取</p>
 *
 */
public class YesNoEditor extends DefaultCellEditor
{
    public YesNoEditor()
    {
        super( new YesNoComboBox() );
    }
}
