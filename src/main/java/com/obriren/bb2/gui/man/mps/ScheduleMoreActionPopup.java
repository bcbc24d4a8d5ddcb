package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import com.obriren.bb2.gui.swing.TableLayout;

/**
 * Button of the schedule's toolbar that opens a menu of further actions. The action offered is
 * a trial schedule of a part: the sequences of the part's work instruction for a quantity are
 * placed in the schedule as a new, unsaved work order item.
 */
@SuppressWarnings("serial")
public class ScheduleMoreActionPopup extends JButton {

	private ScheduleNetwork network;

	private JPopupMenu menu = new JPopupMenu();

	public ScheduleMoreActionPopup(String text, ScheduleNetwork network) {
		super(text);
		this.network = network;
		JMenuItem trySchedule = new JMenuItem(ManufacturingUtil.getString("ScheduleMoreActionPopup.TrySchedulePart"));
		trySchedule.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				trySchedulePart();
			}
		});
		menu.add(trySchedule);
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The menu opens just below the button, at its left edge.
				menu.show(ScheduleMoreActionPopup.this, 0, getHeight());
			}
		});
	}

	/**
	 * Asks for the part, its type, the quantity and the work instruction set and schedules them
	 * on trial.
	 */
	private void trySchedulePart() {
		JTextField txtPartNumber = new JTextField(12);
		// The defaults are type "P/A", quantity 1 and set "01".
		JTextField txtPartType = new JTextField("P/A", 4);
		JTextField txtQty = new JTextField("1", 6);
		JTextField txtSetId = new JTextField("01", 4);
		JPanel pane = new JPanel(new TableLayout(5, 5));
		pane.add(new JLabel(ManufacturingUtil.getString("ScheduleMoreActionPopup.PartNumber")));
		pane.add(txtPartNumber);
		pane.add(new JLabel(ManufacturingUtil.getString("ScheduleMoreActionPopup.PartType")));
		pane.add(txtPartType);
		pane.add(new JLabel(ManufacturingUtil.getString("ScheduleMoreActionPopup.Qty")));
		pane.add(txtQty);
		pane.add(new JLabel(ManufacturingUtil.getString("ScheduleMoreActionPopup.SetId")));
		pane.add(txtSetId);
		int answer = JOptionPane.showConfirmDialog(network, pane,
				ManufacturingUtil.getString("ScheduleMoreActionPopup.TrySchedulePart"), JOptionPane.OK_CANCEL_OPTION);
		if (answer != JOptionPane.OK_OPTION)
			return;
		// This runs before the checks, so they test the text as this call leaves it.
		ClientUtil.trimWindowTextFields(pane);
		// Either check failing ends the trial without scheduling anything.
		if (ClientUtil.isNullString(ManufacturingUtil.getString("ScheduleMoreActionPopup.PartNumber"), txtPartNumber, network)
				|| !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("ScheduleMoreActionPopup.Qty"), txtQty, network)) {
			return;
		}
		BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(txtQty.getText()));
		// Zero and negative quantities are refused with their own message.
		if (qty.compareTo(BigDecimal.ZERO) <= 0) {
			CommonUI.showMessage(network, ManufacturingUtil.getString("ScheduleMoreActionPopup.QtyMustBePositive"));
			return;
		}
		// Part number and type are upper-cased, so "p/a" entered is passed as "P/A".
		BB2Part part = new BB2Part(txtPartNumber.getText().toUpperCase(), txtPartType.getText().toUpperCase(), "INVENTORY");
		// The set id is passed as entered, not upper-cased.
		network.btnTryScheduleClick(part, qty, txtSetId.getText());
	}
}
