/*
 * Cell editor with a text field and a pick button for account numbers: typing edits the value
 * directly, and the button opens an AccountTarget picker whose choice is written to the field and
 * commits the edit.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.picker.AccountTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.event.ActionEvent;

import twaver.TUIManager;
import twaver.TWaverUtil;
import twaver.table.editor.TextActionTableCellEditor;

public class AccountWithEditEditor extends TextActionTableCellEditor
{
	public AccountWithEditEditor()
	{
		this(TUIManager.getString("table.alignment.color"));
	}

	public AccountWithEditEditor(String align)
	{
		super(true, false, true, true);
		TWaverUtil.setHorizontalAlignment(textField, align);
		actionButton.setIcon(IconStore.PICK_PN_ICON);
	}

	public void actionPerformed(ActionEvent e)
	{
		AccountTarget target = new AccountTarget();
		PickerUI pickerUI = new PickerUI(ClientUtil.getWindowForComponent(getWindow()), target);
		pickerUI.setVisible(true);

		String accountNum = (String) pickerUI.getSelectedObject();

		// A cancelled picker returns null, which leaves the typed text in place and keeps the
		// editor open.
		if (accountNum != null)
		{
			textField.setText(accountNum);
			stopCellEditing();
		}
	}

	public void setComponentValue()
	{
		if (value instanceof String)
			textField.setText((String) value);
		else
			textField.setText(null);

	}

	public Object getCellEditorValue()
	{
		if (isClear)
			return null;
		else
		{
			String text = textField.getText();

			// Whitespace-only text counts as empty and yields null; other text is returned
			// untrimmed, so " 1200" stays " 1200".
			if (text == null || text.trim().equals(""))
				return null;
			else
				return text;
		}
	}
}
