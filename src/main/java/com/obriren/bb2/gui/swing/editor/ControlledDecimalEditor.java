/*
 * Edits decimal cells in one of two modes. The no-argument constructor sets single mode: each call
 * builds a fresh right-aligned text field for a Number, and getCellEditorValue parses it with the
 * company decimal length. The other constructors build one panel with two stacked fields for a
 * ControlledDecimalPriceAndTotal, price on top and total in red below; when editing stops, their
 * text is read back into a new ControlledDecimalPriceAndTotal. Two-field mode also remembers the
 * row object and two property names, used as a fallback when the typed text cannot be parsed.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ControlledDecimalPriceAndTotal;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import twaver.table.editor.AbstractCellEditor;

public class ControlledDecimalEditor extends AbstractCellEditor {
	private JPanel pane;
	private JTextField txtQty;
	private JTextField txtQty1;
	private JTextField txtQty2;
	private Object item;
	private JTable table;
	private String property1;
	private String property2;
	private boolean single = false;

	public ControlledDecimalEditor()
	{
		single = true;
	}
	public ControlledDecimalEditor(String property1, String property2) {
		// The two-argument form leaves both fields editable.
		this(property1, property2, "true", "true");
	}
	
	public ControlledDecimalEditor(String property1, String property2,
			String qty1Editable, String qty2Editable) {
		
		this.property1 = property1;
		this.property2 = property2;
		pane = new JPanel();
		BoxLayout boxLayout = new BoxLayout(pane, BoxLayout.Y_AXIS);
		pane.setLayout(boxLayout);
		pane.setFocusCycleRoot(true);
		txtQty1 = new JTextField();
		txtQty1.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Enter in either field ends editing and hands focus to the table saved by the
				// last getTableCellEditorComponent call.
				stopCellEditing();
				table.requestFocus();
			}
		});
		txtQty2 = new JTextField();
		txtQty2.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
				table.requestFocus();
			}
		});
		// Any flag other than "true", ignoring case, makes a field read-only: "TRUE" stays
		// editable, while "false" or null does not.
		if (!"true".equalsIgnoreCase(qty1Editable))
			txtQty1.setEditable(false);

		if (!"true".equalsIgnoreCase(qty2Editable))
			txtQty2.setEditable(false);

		pane.add(Box.createVerticalGlue());
		txtQty2.setForeground(Color.RED);
		pane.add(txtQty1);
		pane.add(txtQty2);
		pane.add(Box.createVerticalGlue());
		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
	}

	@Override
	public Component getTableCellEditorComponent(final JTable table,
			Object value, boolean arg2, final int row, int arg4) {
		
		// Single mode never uses the two-field panel. The no-argument constructor does not build
		// it, so pane, txtQty1 and txtQty2 start null in this mode.
		if(this.single)
		{
			pane = new JPanel();
			pane.setLayout(new BorderLayout());
			

			txtQty = new JTextField();

			txtQty.setText(ClientUtil
					.getNumberStringControlledDecimal((Number) value));
			
			txtQty.setHorizontalAlignment(JTextField.RIGHT);
			pane.add(txtQty, BorderLayout.CENTER);
			return pane;
		}
		
		item = ((HyperElementTable) table).getElementByRowIndex(row)
				.getUserObject();
		this.table = table;
		ControlledDecimalPriceAndTotal qty = (ControlledDecimalPriceAndTotal) value;
		// Price and total are formatted differently: price uses ClientUtil's controlled-decimal
		// format and total its two-digit format.
		txtQty1.setText(ClientUtil.getNumberStringControlledDecimal(qty
				.getPrice()));
		txtQty2.setText(ClientUtil.getNumberStringWithTwoDigits(qty.getTotal()));
		txtQty1.setHorizontalAlignment(JTextField.RIGHT);
		txtQty2.setHorizontalAlignment(JTextField.RIGHT);
		
		return pane;
	}

	@Override
	public Object getCellEditorValue() {
		if(this.single)
		{
			// An empty field, or no field created yet, returns null instead of a number.
			if(this.txtQty == null || "".equalsIgnoreCase(this.txtQty.getText()))
				return null;
			
			return ClientUtil.getStringBigDeciaml(this.txtQty.getText(), CompanySettingsUtil.getDecimalLength());
		}
		BigDecimal qty1 = BigDecimal.ZERO;
		BigDecimal qty2 = BigDecimal.ZERO;
		try {
			if (!ClientUtil.isNullObject(txtQty1.getText()))
				qty1 = new BigDecimal(txtQty1.getText().replaceAll(",", ""));
			if (!ClientUtil.isNullObject(txtQty2.getText()))
				qty2 = new BigDecimal(txtQty2.getText().replaceAll(",", ""));
		} catch (Exception e) {
			// If either text fails to parse, both values are reloaded from the row object's
			// property1 and property2, replacing any value parsed before the failure. If that also
			// fails, the stack trace is printed and the values set so far are kept.
			try {
				qty1 = (BigDecimal) ReflectUtil.getObjectBeanValue(item,
						property1);
				qty2 = (BigDecimal) ReflectUtil.getObjectBeanValue(item,
						property2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		ControlledDecimalPriceAndTotal result = new ControlledDecimalPriceAndTotal(
				qty1, qty2);
		return result;
	}
}
