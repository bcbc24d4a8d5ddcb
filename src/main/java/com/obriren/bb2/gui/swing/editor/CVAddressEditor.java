package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.CVAddressTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Address cell editor that opens a picker; cancelling the picker keeps the text the cell held when
 * editing began.
 */
public class CVAddressEditor extends twaver.table.editor.ButtonEditor
{
	private String text = "";
	
	public void editPerformed()
	{
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(table), new CVAddressTarget(), false);
		ui.setVisible(true);
		String address = (String)ui.getSelectedObject();
		if(address != null)
		{
			value = address;
		}
		else
		{
			value = text;
		}
		if(value != null)
		{
			button.setText(value.toString());
		}
	}
	
	public void okPerformed()
	{
		
	}
	
	public void cancelPerformed()
	{
		
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// The old value is kept as text because editPerformed falls back to it when nothing is
		// picked; null becomes an empty string.
		text = value == null ? "" : value.toString();
		
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
