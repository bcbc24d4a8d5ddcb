/*
 * Table cell editor whose button opens a vendor picker and puts the chosen vendor id into the
 * cell. getTableCellEditorComponent records the cell's current text when editing starts.
 * editPerformed falls back to that text when the picker returns no selection. The ok and cancel
 * hooks do nothing.
 */
package com.obriren.bb2.gui.base;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CVAddressTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JTable;

import twaver.table.editor.ButtonEditor;

public class VendorEditor extends ButtonEditor
{
    /**
     * Text of the cell being edited, kept as "" for a null cell.
     */
    private String text = "";

    public void editPerformed()
    {
        CVAddressTarget target = new CVAddressTarget(Constant.CVAddressType.VENDOR);
        Window parent = ClientUtil.getWindowForComponent(table);
        PickerUI ui = new PickerUI(parent, target);
        ui.setVisible(true);

        // With no selection, value reverts to the saved text, so the cell keeps its old content
        // rather than becoming null.
        String vendorId = (String)ui.getSelectedObject();
        if (vendorId != null)
            value = vendorId;
        else
            value = text;

        if (value != null)
            button.setText(value.toString());
    }

    public void okPerformed()
    {
    }

    public void cancelPerformed()
    {
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        // Saved before the superclass call so editPerformed can restore it later.
        text = value == null ? "" : value.toString();
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
