/*
 * The constructor does all the work: it builds the form, fills it from the node and its load
 * result, packs, and then shows the dialog. Because the dialog is modal, setVisible(true) blocks
 * until the dialog closes. On OK, apply first checks the start date, hours and percent. Only when
 * every check passes does it rewrite the load result and the node's start and end times together
 * and redraw the node's work load through the schedule engine.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.common.WorkOrderItemSeqWCLoadResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog to edit the planned start, the hours and the progress of a sequence in the
 * schedule. OK moves the sequence's bar and its work load; the change is saved with the schedule.
 */
@SuppressWarnings("serial")
public class WorkOrderItemSeqEditDialog extends JDialog {

	/**
	 * Pattern for the start date box; it shows minutes but not seconds.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

	private ScheduleNetwork network;

	private WorkOrderItemSeqNode node;

	private DisplayTextField txtSequence = new DisplayTextField();
	private DisplayTextField txtWorkCenter = new DisplayTextField();
	private JFormattedDateBox txtStart = new JFormattedDateBox(DATE_FORMAT);
	private JTextField txtHours = new JTextField();
	private JTextField txtCompletePercent = new JTextField();

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");

	/**
	 * Because the dialog is modal, this constructor returns only after the dialog closes, and any
	 * accepted change is already on the node and its load result by then.
	 */
	public WorkOrderItemSeqEditDialog(ScheduleNetwork network, WorkOrderItemSeqNode node) {
		super(ClientUtil.getWindowForComponent(network));
		this.network = network;
		this.node = node;
		setModal(true);
		setTitle(ManufacturingUtil.getString("ScheduleNetwork.EditProperty"));
		init();
		// The fields are filled before pack(), so the dialog is sized to fit the loaded texts.
		setData();
		pack();
		ClientUtil.setupWindow(this);
		setVisible(true);
	}

	private void init() {
		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new TableLayout(5, 5));
		mainPane.add(new JLabel(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.Sequence")));
		mainPane.add(txtSequence);
		mainPane.add(new JLabel(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.WorkCenter")));
		mainPane.add(txtWorkCenter);
		mainPane.add(new JLabel(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.StartDate")));
		mainPane.add(txtStart);
		mainPane.add(new JLabel(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.Hours")));
		mainPane.add(txtHours);
		mainPane.add(new JLabel(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.CompletePercent")));
		mainPane.add(txtCompletePercent);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		// The dialog closes only when apply succeeds; on failure it stays open so the user can
		// correct the input.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (apply()) {
					setVisible(false);
					dispose();
				}
			}
		});
	}

	/**
	 * The start comes from the node's start time in milliseconds, not from the load result's start
	 * date. Null hours are shown as "0".
	 */
	private void setData() {
		WorkOrderItemSeqWCLoadResult seq = node.getWorkOrderItemSeqWCLoadResult();
		txtSequence.setText(node.getName());
		txtWorkCenter.setText(seq.getWorkCenter());
		txtStart.setTime(new Date(node.getStartTime()));
		txtHours.setText(seq.getHours() == null ? "0" : ClientUtil.getStringNumber(seq.getHours().toString()));
		txtCompletePercent.setText(String.valueOf(seq.getCompletePercent()));
	}

	/**
	 * Checks the input and moves the sequence; false keeps the dialog open.
	 */
	private boolean apply() {
		// Trimming comes first, so surrounding spaces neither fail the number checks nor leave the
		// date empty.
		ClientUtil.trimWindowTextFields(this);
		Date start = txtStart.getTime();
		if (start == null) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.StartDateRequired"));
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.Hours"), txtHours, this)
				|| !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.CompletePercent"),
						txtCompletePercent, this)) {
			return false;
		}
		// The range check runs only after the format check: 0 and 100 are accepted, while 120 or
		// -5 are rejected and the dialog stays open.
		double percent = Double.parseDouble(ClientUtil.getStringNumber(txtCompletePercent.getText()));
		if (percent < 0 || percent > 100) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkOrderItemSeqEditDialog.IllegalCompletePercent"));
			return false;
		}
		BigDecimal hours = new BigDecimal(ClientUtil.getStringNumber(txtHours.getText()));
		WorkOrderItemSeqWCLoadResult seq = node.getWorkOrderItemSeqWCLoadResult();
		ScheduleEngine engine = network.getScheduleEngine();

		// the load of the old place goes before the bar moves
		engine.removeWorkLoad(node);
		seq.setHours(hours);
		seq.setCompletePercent(percent);
		seq.setStartDate(start);
		// The end is computed from the new start and hours through
		// ScheduleUtil.addHourWithWorkCalendar. The same Date is stored on both the load result
		// and the node, so the two cannot disagree.
		Date end = ScheduleUtil.addHourWithWorkCalendar(start, hours.doubleValue(), 60);
		seq.setEndDate(end);
		node.setStartTime(start.getTime());
		node.setEndTime(end.getTime());
		// Called only after the node has its new start and end, with a percent already checked to
		// lie between 0 and 100.
		node.subRange(percent);
		// The load is shown again only after every value is updated, so it is drawn for the new
		// place and hours.
		engine.showWorkLoad(node, true);
		network.checkSeqNode(node);
		// Enabling save marks the schedule as changed; nothing is stored until the user saves.
		network.btnSave.setEnabled(true);
		return true;
	}
}
