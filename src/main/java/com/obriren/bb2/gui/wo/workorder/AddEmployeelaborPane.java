/*
 * Form that adds one employee labor entry to the work order item shown in an edit window. Edits to
 * the rate and hours fields recompute a read-only total through document listeners. On add, the
 * entries are checked, an agent carrying the item's work order keys is built and sent to the
 * server, and then the edit window is refreshed.
 */
package com.obriren.bb2.gui.wo.workorder;

import com.obriren.bb2.common.EmployeeLaborAgent;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.hr.EmployeePickerPane;
import com.obriren.bb2.gui.server.WorkOrderServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AddEmployeelaborPane extends AddActionPane {

	private JTextField txtComments = new JTextField();
	private NumberTextField txtRateperHour = new NumberTextField();
	private NumberTextField txtHours = new NumberTextField();
	/**
	 * This is the owning edit window. It supplies the work order and item numbers and is refreshed
	 * after a successful add.
	 */
	private WorkOrderItemTimeEditUI edtilUI;
	/**
	 * Shows rate times hours for display only. It is not sent with the entry.
	 */
	private DisplayTextField txtTotal = new DisplayTextField();
	
	EmployeePickerPane employeePane = new EmployeePickerPane();

	public AddEmployeelaborPane(WorkOrderItemTimeEditUI edtilUI) {
		this.edtilUI = edtilUI;
		this.setLayout(new TableLayout());

		JLabel lbEm = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.EmployeeID"));
		this.add(lbEm);
		// Marks the employee, rate and hours labels as required, matching the checks made in add.
		ClientUtil.setRequisiteLabel(lbEm);
		this.add(employeePane);
		this.add(new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Comments")));

		this.add(txtComments);

		JLabel lbRate = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.RateperHour"));
		this.add(lbRate);
		ClientUtil.setRequisiteLabel(lbRate);
		this.add(txtRateperHour);
		JLabel lbHour = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Hours"));
		this.add(lbHour);
		ClientUtil.setRequisiteLabel(lbHour);
		this.add(txtHours);
		this.add(new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Total")));

		this.add(txtTotal);
		
		// All three document events recompute the total, so typing, deleting or pasting in either
		// field keeps it current.
		txtRateperHour.getDocument().addDocumentListener(new DocumentListener(){

			public void changedUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}

			public void insertUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}

			public void removeUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}
		});
		
		txtHours.getDocument().addDocumentListener(new DocumentListener(){

			public void changedUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}

			public void insertUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}

			public void removeUpdate(DocumentEvent e) {
				AddEmployeelaborPane.this.doCalculate();
			}
		});
		
	}
	
	/**
	 * Blank or unparseable fields count as zero, so the total shows 0 until both are filled.
	 * Rounding is half-up at four places: rate 12.5 by hours 1.33333 gives 16.666625, shown
	 * as 16.6666.
	 */
	protected void doCalculate(){
		BigDecimal rate = this.txtRateperHour.getTextNumberZero();
		BigDecimal hour = this.txtHours.getTextNumberZero();
		BigDecimal total = rate.multiply(hour).setScale(4,BigDecimal.ROUND_HALF_UP);
		this.txtTotal.setText(total);
	}
	
	public boolean add() throws Exception {
		// The checks stop at the first failure through short-circuit and. First the employee id
		// must not be blank, then the hours must be a decimal number, then the rate must be a
		// decimal number.
		if (!ClientUtil.isNullString(WorkOrderUtil.getString("AddEmployeelaborPane.EmployeeID"),
										this.employeePane.getTextField(), this)
			&& ClientUtil.isDoubleDigit(WorkOrderUtil.getString("AddEmployeelaborPane.Hours"),
										this.txtHours, this)
			&& ClientUtil.isDoubleDigit(WorkOrderUtil.getString("AddEmployeelaborPane.RateperHour"),
										this.txtRateperHour, this)) {
			EmployeeLaborAgent agent = new EmployeeLaborAgent();
			// The employee id is upper-cased before it is sent, so typing in lower case gives the
			// same id.
			agent.setEmployeeId(this.employeePane.getText().toUpperCase());
			agent.setWorkOrderItemNumber(this.edtilUI.getVo().getWoItemPk()
				.getWorkOrderItemNumber());
			agent.setWorkOrderNumber(this.edtilUI.getVo().getWoItemPk()
				.getWorkOrderNumber());
			agent.setComments(this.txtComments.getText().trim());
			agent.setHours(this.txtHours.getTextNumberZero());
			// The rate per hour is stored as the agent's cost. The server receives the hours and
			// the rate, not the displayed total.
			agent.setCost(this.txtRateperHour.getTextNumberZero());

			WorkOrderServerActionManager.getInstance().addEmployeeLabor(agent);
			// If the server call throws, the refresh and return are skipped and the exception
			// passes to the caller, so the edit window only shows rows that were actually added.
			this.edtilUI.refresh();
			return true;
		} else
			return false;
	}

	/**
	 * No follow-up window opens after an add.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return null;
	}

}
