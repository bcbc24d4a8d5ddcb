/*
 * Links a ship date, a number of days and an arrival date so that editing one recomputes another.
 * A single DocumentListener watches all three text documents and calls updateArrivalDate. That
 * method reads the days and pushes a new date into the other picker. The isUpdate flag is raised
 * during the push, so the document events it fires are ignored instead of starting a second
 * recomputation.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.sales.SalesUtil;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ShipDateAndArrivalDatePane extends JPanel {
	public JDatePicker txtShipDate = new JDatePicker();

	public JTextField txtDays = new JTextField();

	public JDatePicker txtArrivalDate = new JDatePicker();

	/**
	 * Guard flag that is true while updateArrivalDate writes a date; the listener reads it to skip
	 * re-entrant events.
	 */
	boolean isUpdate = false;

	JPanel shipDateAndArrivalDatePane = new JPanel(new TableLayoutEx(
			new double[] { -2, -1, -2, -1, -2, -2, -1 }, new double[] { -2 }, 2,
			0));

	public ShipDateAndArrivalDatePane() {
		shipDateAndArrivalDatePane
				.add(
						new JLabel(SalesUtil
								.getString("UpdateSalesOrderItemGeneralPane.ShipDate")),
						"0,0");
		shipDateAndArrivalDatePane.add(txtShipDate, "1,0");
		shipDateAndArrivalDatePane.add(new JLabel("+"), "2,0");
		shipDateAndArrivalDatePane.add(txtDays, "3,0");
		shipDateAndArrivalDatePane
				.add(
						new JLabel(SalesUtil
								.getString("UpdateSalesOrderItemGeneralPane.Days")),
						"4,0");
		shipDateAndArrivalDatePane.add(new JLabel("= "
				+ PurchasingUtil.getString("PurchaseOrderItemsTable.ArrivalDate")
				+ ":"), "5,0");
		shipDateAndArrivalDatePane.add(txtArrivalDate, "6,0");

		this.setLayout(new BorderLayout());
		this.add(shipDateAndArrivalDatePane, BorderLayout.CENTER);

		DocumentListener l = new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				// Returns at once while a recomputation is in progress, so the setSelectedDate
				// calls in updateArrivalDate don't loop back into it.
				while (isUpdate()) {
					return;
				}

				updateArrivalDate(e);
			}

			public void insertUpdate(DocumentEvent e) {
				while (isUpdate()) {
					return;
				}
				updateArrivalDate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				while (isUpdate()) {
					return;
				}

				updateArrivalDate(e);
			}
		};

		txtDays.getDocument().addDocumentListener(l);
		((JTextField) txtArrivalDate.getEditor()).getDocument()
				.addDocumentListener(l);
		((JTextField) txtShipDate.getEditor()).getDocument().addDocumentListener(
				l);

	}

	private void updateArrivalDate(DocumentEvent e) {
		setUpdate(true);
		int days = 0;
		try {
			// Commas are removed first, so "1,000" parses as 1000. Blank or non-numeric text
			// leaves both dates untouched.
			days = Integer.parseInt(txtDays.getText().replaceAll(",", ""));
		} catch (NumberFormatException e1) {// 出现格式错误，直接返回
			setUpdate(false);
			return;
		}
		// Edits to the days or to the arrival date recompute the ship date backwards: an arrival
		// on the 10th with 3 days sets the ship date to the 7th. Changing the days therefore moves
		// the ship date, not the arrival date.
		if (e.getDocument().equals(txtDays.getDocument())
				|| e.getDocument().equals(
						((JTextField) txtArrivalDate.getEditor()).getDocument())) {
			if (txtArrivalDate.getSelectedDate() != null) {

				// 同时计算送货日期
				txtShipDate.setSelectedDate(BB2Util.getDateAfter(txtArrivalDate
						.getSelectedDate(), 0 - days));

			}

		} else if (e.getDocument().equals(
				((JTextField) txtShipDate.getEditor()).getDocument())) {
			// Edits to the ship date recompute the arrival date forwards: a ship date on the 7th
			// plus 3 days gives the 10th. A null selected date changes nothing.
			if (txtShipDate.getSelectedDate() != null) {
				txtArrivalDate.setSelectedDate(BB2Util.getDateAfter(txtShipDate
						.getSelectedDate(), days));
			}
		}
		// The flag is cleared on every way out, including the parse-failure return, so later user
		// edits are handled again.
		setUpdate(false);
	}

	public synchronized boolean isUpdate() {
		return isUpdate;
	}

	public synchronized void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void setEnabled(boolean enabled) {
		txtShipDate.setEnabled(enabled);
		txtDays.setEnabled(enabled);
		txtArrivalDate.setEnabled(enabled);
	}

}
