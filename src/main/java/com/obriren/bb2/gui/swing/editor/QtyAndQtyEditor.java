/*
 * Edits two quantities shown in one cell as stacked text fields and returns them as a QtyAndQty.
 * getTableCellEditorComponent stores the row object and the table, and formats the value's two
 * numbers into the fields. getCellEditorValue parses the fields with commas removed. When parsing
 * fails it takes both numbers from the row object's properties instead. Pressing Enter in either
 * field stops editing and hands focus back to the table.
 */
package com.obriren.bb2.gui.swing.editor;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.QtyAndQty;
import com.obriren.bb2.gui.base.ReflectUtil;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.AbstractCellEditor;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * QtyAndQty TableCellEditor.
 * 
 */
public class QtyAndQtyEditor extends AbstractCellEditor implements
		TableCellEditor {
	// This the component that will handle the editing of the cell value
	private JPanel pane = null;
	private JTextField txtQty1 = null;
	private JTextField txtQty2 = null;
	/**
	 * Row user object, read only as the source of fallback values; this editor never writes to it.
	 */
	private Object item = null;
	private JTable table = null;
	/**
	 * Names of the BigDecimal bean properties read when the typed text cannot be parsed.
	 */
	private String property1 = null;
	private String property2 = null;

	public QtyAndQtyEditor(String qtyinfo1, String qtyinfo2) {
		this("true", "true", qtyinfo1, qtyinfo2);
	}

	public QtyAndQtyEditor(String qty1Editable, String qty2Editable,
			String qtyinfo1, String qtyinfo2) {
		// Delegates with "false" as the third argument.
		this(qty1Editable, qty2Editable, "false", qtyinfo1, qtyinfo2);
	}

	public QtyAndQtyEditor(String qty1Editable, String qty2Editable,
			String qty2TowDigits, String qtyinfo1, String qtyinfo2) {
		super();
		property1 = qtyinfo1;
		property2 = qtyinfo2;
		pane = new JPanel();
		BoxLayout boxLayout = new BoxLayout(pane, BoxLayout.Y_AXIS);
		pane.setLayout(boxLayout);
		pane.setFocusCycleRoot(true);
		txtQty1 = new JTextField();
		txtQty1.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
				table.requestFocus();
			}
		});
		txtQty2 = new JTextField();
		txtQty2.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				stopCellEditing();
				table.requestFocus();
			}
		});

		// Any value other than "true" makes the field read-only but leaves it enabled.
		if (!"true".equalsIgnoreCase(qty1Editable))
			txtQty1.setEditable(false);
		if (!"true".equalsIgnoreCase(qty2Editable))
			txtQty2.setEditable(false);

		txtQty2.setForeground(Color.RED);

		pane.add(Box.createVerticalGlue());
		pane.add(txtQty1);
		pane.add(txtQty2);
		pane.add(Box.createVerticalGlue());
		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// Assumes a HyperElementTable and a QtyAndQty value; any other type fails with a
		// ClassCastException.
		item = ((HyperElementTable) table).getElementByRowIndex(row)
				.getUserObject();
		this.table = table;

		QtyAndQty qty = (QtyAndQty) value;
		txtQty1.setText(ClientUtil.getNumberString(qty.getQty()));
		txtQty2.setText(ClientUtil.getNumberString(qty.getQty2()));

		return pane;
	}

	public Object getCellEditorValue() {
		QtyAndQty result = null;
		// An empty field commits ZERO. Example: "1,250.50" has its comma stripped and becomes
		// 1250.50.
		BigDecimal qty1 = BigDecimal.ZERO;
		BigDecimal qty2 = BigDecimal.ZERO;
		try {
			if (!ClientUtil.isNullObject(txtQty1.getText())) {
				qty1 = new BigDecimal(txtQty1.getText().replaceAll(",", ""));
			}

			if (!ClientUtil.isNullObject(txtQty2.getText())) {
				qty2 = new BigDecimal(txtQty2.getText().replaceAll(",", ""));
			}
		} catch (Exception e) {
			// invalid input: fall back to the values stored in the row object
			try {
				// A bad entry in either field reloads both quantities from the row object, so a
				// valid edit in the other field is lost. If this lookup also fails, the values
				// already assigned stay, and ZERO stays for any still unset.
				qty1 = (BigDecimal) ReflectUtil.getObjectBeanValue(item,
						property1);
				qty2 = (BigDecimal) ReflectUtil.getObjectBeanValue(item,
						property2);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		result = new QtyAndQty(qty1, qty2);
		return result;
	}

	/**
	 * Exposes the editing panel.
	 */
	public JPanel getPane() {
		return pane;
	}

}
