/*
 * Modal dialog that sets the required date, the start date or both on every item row of the parent
 * pane's table at once. Each date has a checkbox that enables its picker. OK checks that every
 * ticked date has a value, then writes those dates into the row objects in memory, repaints the
 * table and closes. No server call is made here.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.WorkOrderItemVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.VerticalLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class BatchUpdateWOShipDateDialog extends JDialog {

	/**
	 * The pane whose table rows are changed in place.
	 */
	private UWWorkOrderItemPane parent;
	private JDatePicker txtStartDate = new JDatePicker();
	private JDatePicker txtRequiredDate = new JDatePicker();
	private JCheckBox cbStartDate = new JCheckBox(WorkOrderUtil.getStringWithColon("BatchUpdateWOShipDateDialog.StartDate"));
	private JCheckBox cbRequiredDate = new JCheckBox(WorkOrderUtil.getStringWithColon("BatchUpdateWOShipDateDialog.RequiredDate"));
	public BatchUpdateWOShipDateDialog(UWWorkOrderItemPane parent) {
		// The owner is the parent's window, so this modal dialog blocks that window while it is
		// open.
		super(ClientUtil.getWindowForComponent(parent));
		this.parent = parent;
		this.setModal(true);
		this.setTitle(WorkOrderUtil.getString("UWWorkOrderItemPane.BatchUpdate"));
		this.init();
		// pack runs after init so that the dialog's size fits the panels it has just built.
		this.pack();
		ClientUtil.setupWindow(this);
		
	}

	private void init() {
		// Starts with the required date ticked and its picker enabled, and the start date unticked
		// with its picker disabled to match.
		this.cbRequiredDate.setSelected(true);
		this.txtStartDate.setEnabled(false);
		ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
		
		JPanel mainPane = new JPanel(new VerticalLayout(10));

		this.setLayout(new BorderLayout());
		this.add(mainPane);
		this.add(buttonPane, "South");

		// column widths: preferred label, remaining space for the date picker
		JPanel requiredDatePane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0}, 5, 5));
		requiredDatePane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.RequiredDate")));
		requiredDatePane.add(this.cbRequiredDate, "0,0");
		requiredDatePane.add(this.txtRequiredDate, "1,0");
		mainPane.add(requiredDatePane);

		JPanel startDatePane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0}, new double[]{-2.0}, 5, 5));
		startDatePane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.StartDate")));
		startDatePane.add(this.cbStartDate, "0,0");
		startDatePane.add(this.txtStartDate, "1,0");
		mainPane.add(startDatePane);
		
		this.cbRequiredDate.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// Keeps the picker's enabled state in step with its checkbox on every toggle.
				BatchUpdateWOShipDateDialog.this.txtRequiredDate.setEnabled(BatchUpdateWOShipDateDialog.this.cbRequiredDate.isSelected());
			}
			
		});
		
		this.cbStartDate.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				BatchUpdateWOShipDateDialog.this.txtStartDate.setEnabled(BatchUpdateWOShipDateDialog.this.cbStartDate.isSelected());
			}
			
		});
		
		// The OK button does not close the dialog by itself. changeAction disposes it only on
		// success, so a failed date check leaves it open for correction.
		buttonPane.getOkButton().addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				BatchUpdateWOShipDateDialog.this.changeAction();
			}
			
		});
	}

	private void changeAction() {
		// With neither box ticked, OK closes the dialog without touching any row.
		if(!this.cbRequiredDate.isSelected() && !this.cbStartDate.isSelected()){
			this.dispose();
			return;
		}
		
		// A ticked date that is empty stops the update here, before any row is changed, so the
		// rows are never partly updated.
		if(this.cbRequiredDate.isSelected() && ClientUtil.isNullDate(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.RequiredDate"), 
				this.txtRequiredDate, this))
			return;
		if(this.cbStartDate.isSelected() && ClientUtil.isNullDate(WorkOrderUtil.getString("BatchUpdateWOShipDateDialog.StartDate"), 
				this.txtStartDate, this))
			return;

		// Every row in the table is changed, not only the selected ones. Each row is cast to
		// WorkOrderItemVO, so the table must hold only that type.
		for (Object o : this.parent.table.getAllObject()) {
			WorkOrderItemVO itemVo = (WorkOrderItemVO)o;
			
			if(this.cbRequiredDate.isSelected()){
				itemVo.setDateRequired(this.txtRequiredDate.getSelectedDate());
			}
			if(this.cbStartDate.isSelected()){
				itemVo.setStartDate(this.txtStartDate.getSelectedDate());
			}
		}
		
		// Repaints the table so that the new dates show, since the row objects were changed
		// directly.
		this.parent.table.updateUI();
		this.dispose();
	}
	
}
