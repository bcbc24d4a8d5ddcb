/*
 * Table cell editor that picks an account through a PickerUI limited to one company unit.
 * getTableCellEditorComponent records the cell's text and, for credit or debit rows, that row's
 * company unit; editPerformed then opens the picker for that unit with its combo box disabled and
 * puts the chosen account into the value and the button label.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.AccountCreditVO;
import com.obriren.bb2.common.AccountDebitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.gl.BaseCreditDebitTable;
import com.obriren.bb2.gui.swing.picker.CompanyUnitAccountTarget;
import com.obriren.bb2.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JTable;

import twaver.Element;
import twaver.table.editor.ButtonEditor;

public class AccountEditor extends ButtonEditor
{

	private String text = "";

	/**
	 * Starts at "0" and changes only for rows whose user object is a debit or credit VO; other
	 * rows reuse the unit left by the previous edit.
	 */
	private String companyUnitID = "0";
	private BaseCreditDebitTable cdTable = null;
	private Element element = null;

	public AccountEditor()
	{
	}

	public void editPerformed()
	{
		CompanyUnitAccountTarget target = new CompanyUnitAccountTarget(this.companyUnitID, null, null, true);
		target.getCompanyUnitComboBox().setEnabled(false);

		Window win = ClientUtil.getWindowForComponent(table);
		PickerUI pickerUI = new PickerUI(win, target);
		pickerUI.setVisible(true);

		String account = (String) pickerUI.getSelectedObject();
		// A picker closed without a choice gives null, and the text saved when editing began is
		// restored.
		if (account != null)
			value = account;
		else
			value = text;

		if (value != null)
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

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		text = (value == null) ? "" : value.toString();

		cdTable = null;
		element = null;
		if (table instanceof BaseCreditDebitTable)
		{
			cdTable = (BaseCreditDebitTable) table;
			element = cdTable.getElementByRowIndex(row);
			Object userObject = element.getUserObject();
			if (userObject instanceof AccountDebitVO)
				this.companyUnitID = ((AccountDebitVO) userObject).getCompanyUnitId();

			if (userObject instanceof AccountCreditVO)
				this.companyUnitID = ((AccountCreditVO) userObject).getCompanyUnitId();
		}

		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}


}
