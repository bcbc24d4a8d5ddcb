/*
 * Builds a panel with one left-aligned row of caption and value label pairs on top and the
 * description label filling the rest. The captions are looked up once through
 * ManufacturingUtil.getString when the pane is built. setVO replaces all seven value texts in one
 * call, so callers pass every value each time, including unchanged ones.
 */
package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the work order item of the selected sequence under the schedule: the order, part, start,
 * delivery, quantity, status and description.
 */
@SuppressWarnings("serial")
public class ScheduleWOInfoPane extends JPanel {

	private JLabel txtWorkOrder = new JLabel();
	private JLabel txtPart = new JLabel();
	private JLabel txtStart = new JLabel();
	private JLabel txtDelivery = new JLabel();
	private JLabel txtQty = new JLabel();
	private JLabel txtStatus = new JLabel();
	private JLabel txtDescription = new JLabel();

	public ScheduleWOInfoPane() {
		super(new BorderLayout());
		// FlowLayout puts a 10 pixel horizontal gap and no vertical gap between the labels, and
		// wraps the pairs onto more rows when the pane is too narrow.
		JPanel infoPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		addInfo(infoPane, "ScheduleWOInfoPane.WorkOrder", txtWorkOrder);
		addInfo(infoPane, "ScheduleWOInfoPane.Part", txtPart);
		addInfo(infoPane, "ScheduleWOInfoPane.StartDate", txtStart);
		addInfo(infoPane, "ScheduleWOInfoPane.Delivery", txtDelivery);
		addInfo(infoPane, "ScheduleWOInfoPane.Qty", txtQty);
		addInfo(infoPane, "ScheduleWOInfoPane.Status", txtStatus);
		add(infoPane, BorderLayout.NORTH);
		add(txtDescription, BorderLayout.CENTER);
	}

	/**
	 * Adds the caption first and then the value, so each pair stays side by side in the flow
	 * order.
	 */
	private void addInfo(JPanel pane, String key, JLabel value) {
		pane.add(new JLabel(ManufacturingUtil.getString(key)));
		pane.add(value);
	}

	/**
	 * The values arrive as ready-made strings and are shown exactly as passed, with no formatting
	 * or conversion here.
	 */
	public void setVO(String workOrder, String part, String startDate, String delivery, String qty, String status,
			String description) {
		txtWorkOrder.setText(workOrder);
		txtPart.setText(part);
		txtStart.setText(startDate);
		txtDelivery.setText(delivery);
		txtQty.setText(qty);
		txtStatus.setText(status);
		txtDescription.setText(description);
	}
}
