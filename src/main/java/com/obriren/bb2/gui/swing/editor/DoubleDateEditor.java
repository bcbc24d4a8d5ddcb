/*
 * Edits two dates shown in one cell as a pair of stacked text fields. Each commit writes both
 * dates to the cell value and to two named properties of the row's user object.
 * getTableCellEditorComponent stores the table and the row object and fills the fields from a
 * DoubleDate. getCellEditorValue parses the fields, sets the properties by reflection and returns
 * a new DoubleDate. Pressing Enter in either field ends editing and hands focus back to the table.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.DoubleDate;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * DoubleDate TableCellEditor.
 * 
 */
public class DoubleDateEditor extends AbstractCellEditor implements
		TableCellEditor {
	// This the component that will handle the editing of the cell value
	private JPanel pane = null;
	private JTextField txtDate1 = null;
	private JTextField txtDate2 = null;
	private JTable table = null;
	/**
	 * Row user object captured by getTableCellEditorComponent; getCellEditorValue writes into it,
	 * so it must be called after that method.
	 */
	private Object item = null;
	/**
	 * Names of the bean properties on the row object that receive the first and the second date.
	 */
	private String property1 = null;
	private String property2 = null;
	/**
	 * Set on each commit: an empty text field clears the date.
	 */
	private Date bdate = null;
	private Date edate = null;

	/**
	 * Both date fields are editable.
	 */
	public DoubleDateEditor(String qtyinfo1, String qtyinfo2) {
		this("true", "true", qtyinfo1, qtyinfo2);
	}

	public DoubleDateEditor(String qty1Editable, String qty2Editable,
			String qtyinfo1, String qtyinfo2) {
		super();
		property1 = qtyinfo1;
		property2 = qtyinfo2;
		pane = new JPanel();
		BoxLayout boxLayout = new BoxLayout(pane, BoxLayout.Y_AXIS);
		pane.setLayout(boxLayout);
		pane.setFocusCycleRoot(true);
		txtDate1 = new JTextField();
		txtDate1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// stopCellEditing makes the table fetch getCellEditorValue, which is also what
				// updates the row object.
				stopCellEditing();
				table.requestFocus();
			}
		});
		txtDate2 = new JTextField();
		txtDate2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
				table.requestFocus();
			}
		});

		// Any value other than "true" (case ignored), including null, makes the field both
		// read-only and disabled.
		if (!"true".equalsIgnoreCase(qty1Editable)) {
			txtDate1.setEditable(false);
			txtDate1.setEnabled(false);
		}
		if (!"true".equalsIgnoreCase(qty2Editable)) {
			txtDate2.setEditable(false);
			txtDate2.setEnabled(false);
		}

		txtDate2.setForeground(Color.RED);

		pane.add(Box.createVerticalGlue());
		pane.add(txtDate1);
		pane.add(txtDate2);
		pane.add(Box.createVerticalGlue());
		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.table = table;
		// Assumes a HyperElementTable and a DoubleDate value; any other type fails with a
		// ClassCastException.
		item = ((HyperElementTable) table).getElementByRowIndex(row)
				.getUserObject();
		DoubleDate date = (DoubleDate) value;

		txtDate1.setText(ClientUtil.getDateLocalString(date.getDate1()));
		txtDate2.setText(ClientUtil.getDateLocalString(date.getDate2()));

		return pane;
	}

	public Object getCellEditorValue() {
		DoubleDate value = null;
		bdate = null;
		edate = null;
		if (BB2Util.isNotEmptyString(txtDate1.getText())) {
			// A blank field leaves the date null, which clears the corresponding property on
			// commit.
			bdate = ClientUtil.parseDateByLocalString(null, txtDate1.getText());
		}

		if (BB2Util.isNotEmptyString(txtDate2.getText())) {
			edate = ClientUtil.parseDateByLocalString(null, txtDate2.getText());
		}

		value = new DoubleDate(bdate, edate);
		try {
			// Reflection errors are only printed, and the new DoubleDate is still returned even if
			// the row object was not updated.
			ReflectUtil.setBeanValue(item, property1, value.getDate1());
			ReflectUtil.setBeanValue(item, property2, value.getDate2());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

}
