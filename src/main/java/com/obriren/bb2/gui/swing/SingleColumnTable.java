/*
 * Read-only, single-selection TTable with one centered column sorted ascending, meant to hold
 * unique strings. addValue checks the current contents and shows a "Duplicate value" message
 * instead of adding a repeat.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.CommonUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ListSelectionModel;

import twaver.table.TTable;
import twaver.table.TTableColumn;

public class SingleColumnTable extends TTable{
	
	public SingleColumnTable(String columnName){
		// A null or blank name falls back to "Column Name".
		columnName=(columnName==null||columnName.trim().equals(""))?"Column Name":columnName;
		List list = new ArrayList();
		TTableColumn column = new TTableColumn(columnName);
		column.setCellRenderer(new CenteredRenderer());
		list.add(column);
		addColumns(list);
		getTableModel().sortColumn(0, true);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	public void addValue(String value) {
		// isValueExist returns true when the value is absent, so a duplicate is rejected here
		// after its message has been shown.
		if (!isValueExist(value)) {
			return;
		}
		Vector row=new Vector();
		row.add(value);
		getTableModel().addRow(row);
	}
	
	public Vector getData(){
		Vector datas=new Vector();
		Vector vecs = getTableModel().getRawData();
		for (int i = 0; i < vecs.size(); i++) {
			Vector row = (Vector) vecs.get(i);
			// Collects the element at index 2 of each raw row as that row's value for the
			// duplicate check.
			datas.add(row.get(2));
		}
		return datas;
	}
	
	public boolean isValueExist(String value) {

		if (getData().contains(value)) {
			CommonUI.showMessage(this, "Duplicate value");
			return false;
		}

		return true;
	}

}
