/*
 * A Swing edit step for one work center: a general pane of text fields sits above a vendor table,
 * which has remove and add buttons. setVO copies the fields and vendor rows of a WorkCenterVO into
 * the widgets. beforeLeave runs confirmAction, which checks each numeric field and the
 * hours-per-day limit and then writes every field back into the same VO object. setVO must
 * therefore run before the step is left, since a null VO makes confirmAction fail. The add button
 * asks for a vendor ID, rejects duplicates and looks up the vendor's name before adding a row.
 */
package com.obriren.bb2.gui.man.workcenter;

import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkCenterVendorPK;
import com.obriren.bb2.common.WorkCenterVendorVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.AddressBrowserPickPane;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WorkCenterEditUI extends JPanel implements UpdateStep {
	//~ Instance fields --------------------------------------------------------

	BorderLayout layout = new BorderLayout();
	/**
	 * The work center being edited, changed in place by confirmAction; it stays null until setVO
	 * is called, and while it is null beforeLeave returns false.
	 */
	WorkCenterVO vo = null;
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	WorkCenterUIGeneralPane generalPane = new WorkCenterUIGeneralPane(true);
	WorkCenterVendorTable table = new WorkCenterVendorTable(true);
	JScrollPane tableScroll = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel buttonPane = new JPanel();
	JButton btnAdd = new AddButton();
	FlowLayout flowLayout1 = new FlowLayout();
	JButton btnRemove = new DeleteButton();

	//~ Constructors -----------------------------------------------------------

	/**
	 * Creates a new WorkCenterEditUI object.
	 */
	public WorkCenterEditUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	//~ Methods ----------------------------------------------------------------

	private void init() {
		this.setLayout(layout);
		centerPane.setLayout(centerPaneLayout);
		jPanel1.setLayout(borderLayout1);
		buttonPane.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.RIGHT);
		flowLayout1.setHgap(0);
		flowLayout1.setVgap(0);
		btnRemove.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnRemove_actionPerformed(e);
				}
			});
		btnAdd.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					btnAdd_actionPerformed(e);
				}
			});
		this.add(centerPane, BorderLayout.CENTER);
		tableScroll.getViewport().add(table);
		jPanel1.add(tableScroll, BorderLayout.CENTER);
		centerPane.add(generalPane, BorderLayout.NORTH);

		// buttonPane is added here and again two lines below; a Swing component has only one place
		// in its parent, so the second add moves it and it ends up at SOUTH, under the table.
		jPanel1.add(buttonPane, BorderLayout.NORTH);
		centerPane.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(buttonPane, BorderLayout.SOUTH);
		// The remove button is added before the add button, so in the right-aligned flow it sits
		// to the left of the add button.
		buttonPane.add(btnRemove, null);

		buttonPane.add(btnAdd, null);
	}

	/**
	 * Validates the general pane and copies it into vo, stopping at the first field that fails and
	 * returning false. It returns true only when every check passes and all values have been
	 * written.
	 */
	private boolean confirmAction() {
		if (vo == null) {
			return false;
		}
		// Trimming first means the decimal-point tests below see no leading or trailing spaces.
		ClientUtil.trimWindowTextFields(this);

		// Each isDoubleDigit call gets a localized field label, the field and this panel as
		// parent; the checks run in on-screen order and the first failure ends the method.
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachinePayPerHour"),
				this.generalPane.txtMachinePay, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.machineQuantity"),
				this.generalPane.txtMachineQty, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HousePerDayMachine"),
				this.generalPane.txtHoursPerDayMachine, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MechinePerformance"),
				this.generalPane.txtMachinePerformance, this)) {
			return false;
		}

		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPay"),
				this.generalPane.txtWorkerPay, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.workerQuantity")
				, this.generalPane.txtWorkerQty, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.hoursPerDayWorker"),
				this.generalPane.txtHoursPerDayWorker, this)) {
			return false;
		}
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPerformance"),
				this.generalPane.txtWorkerPerformance, this)) {
			return false;
		}

		// The integer part of the hours per day has to be below 24
		String s;

		// Takes the integer part of the hours: "8.5" gives "8", ".5" gives "0" (dot at index 0),
		// and "23" is used whole.
		if (this.generalPane.txtHoursPerDayWorker.getText().indexOf('.') > 0) {
			s = this.generalPane.txtHoursPerDayWorker.getText().trim().substring(0,
					this.generalPane.txtHoursPerDayWorker.getText().trim().indexOf('.'));
		} else if (this.generalPane.txtHoursPerDayWorker.getText().indexOf('.') == 0) {
			s = "0";
		} else {
			s = this.generalPane.txtHoursPerDayWorker.getText();
		}

		// Accepts 0-9, 10-19 and 20-23 as the integer part; "24.0" reduces to "24" and is
		// rejected, and so is "07".
		if (!s.matches("[0-9]||([1][0-9])||([2][0-3])")) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterEditUI.Hourslesshan24"));
			this.generalPane.txtHoursPerDayWorker.requestFocus();

			return false;
		}

		// The same integer-part extraction and under-24 check is applied to the machine hours per
		// day.
		if (this.generalPane.txtHoursPerDayMachine.getText().indexOf('.') > 0) {
			s = this.generalPane.txtHoursPerDayMachine.getText().trim().substring(0,
					this.generalPane.txtHoursPerDayMachine.getText().trim().indexOf('.'));
		} else if (this.generalPane.txtHoursPerDayMachine.getText().indexOf('.') == 0) {
			s = "0";
		} else {
			s = this.generalPane.txtHoursPerDayMachine.getText();
		}

		if (!s.matches("[0-9]||([1][0-9])||([2][0-3])")) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterEditUI.Hourslesshan24"));
			this.generalPane.txtHoursPerDayMachine.requestFocus();

			return false;
		}

		// Days per week is checked only after both hours fields have passed their limit checks.
		if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("WorkCenterEditUI.PerWeek"),
				this.generalPane.txtPerWeek, this)) {
			return false;
		}

		ClientUtil.trimWindowTextFields(this.generalPane);

		// Every numeric text goes through ClientUtil.getStringNumber before it is parsed as a
		// BigDecimal.
		vo.setDaysPerWeek(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtPerWeek.getText())));
		vo.setDepartment(this.generalPane.txtDepartment.getText());
		vo.setDescription(this.generalPane.txtDescription.getText());
		vo.setCostCenter(this.generalPane.txtCostCenter.getText());
		// The combo box selection is stored as a String, so its items must be strings.
		vo.setWorkCenterType((String) this.generalPane.cbWorkCenterType.getSelectedItem());
		vo.setMachinePay(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtMachinePay.getText())));
		vo.setMachineQty(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtMachineQty.getText())));
		vo.setMachineHoursPerDay(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtHoursPerDayMachine
					.getText())));
		vo.setMachinePerformance(new BigDecimal(ClientUtil.getStringNumber(
					this.generalPane.txtMachinePerformance.getText())));
		vo.setWorkerPay(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtWorkerPay.getText())));
		vo.setWorkerQty(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtWorkerQty.getText())));
		vo.setWorkerHoursPerDay(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtHoursPerDayWorker
					.getText())));
		vo.setWorkerPerformance(new BigDecimal(ClientUtil.getStringNumber(
					this.generalPane.txtWorkerPerformance.getText())));
		vo.setDaysPerWeek(new BigDecimal(ClientUtil.getStringNumber(this.generalPane.txtPerWeek.getText())));
		vo.setWorkCenterGroupId(generalPane.txtGroup.getText());
		// The vendor list in the VO is replaced by the table's current rows, so adds and removes
		// take effect only here.
		vo.setWorkCenterVendors(table.getAllObject());

		return true;
	}

	/**
	 * Fills the form from vo; a null vo is stored but leaves the fields holding whatever they
	 * showed before.
	 */
	public void setVO(WorkCenterVO vo) {
		this.vo = vo;
		if (vo != null) {
			this.generalPane.txtID.setText(vo.getWorkCenterId());
			this.generalPane.txtDepartment.setText(vo.getDepartment());
			this.generalPane.txtDescription.setText(vo.getDescription());
			this.generalPane.txtGroup.setText(vo.getWorkCenterGroupId());
			this.generalPane.txtPerWeek.setText(ClientUtil.getNumberString(vo.getDaysPerWeek()));
			this.generalPane.txtCostCenter.setText(vo.getCostCenter());
			this.generalPane.cbWorkCenterType.setSelectedItem(vo.getWorkCenterType());
			// These numbers are shown with String.valueOf, i.e. the BigDecimal's own string form
			// with its scale, unlike days per week, which goes through ClientUtil.getNumberString.
			this.generalPane.txtMachineQty.setText(String.valueOf(vo.getMachineQty()));
			this.generalPane.txtMachinePerformance.setText(String.valueOf(vo.getMachinePerformance()));
			this.generalPane.txtHoursPerDayMachine.setText(String.valueOf(vo.getMachineHoursPerDay()));
			this.generalPane.txtMachinePay.setText(String.valueOf(vo.getMachinePay()));
			this.generalPane.txtWorkerQty.setText(String.valueOf(vo.getWorkerQty()));
			this.generalPane.txtWorkerPerformance.setText(String.valueOf(vo.getWorkerPerformance()));
			this.generalPane.txtHoursPerDayWorker.setText(String.valueOf(vo.getWorkerHoursPerDay()));
			this.generalPane.txtWorkerPay.setText(String.valueOf(vo.getWorkerPay()));
			// The group button is enabled only when a group ID is present and not blank.
			this.generalPane.btnWcg.setEnabled((vo.getWorkCenterGroupId() != null) &&
				!"".equalsIgnoreCase(vo.getWorkCenterGroupId().trim()));
			this.table.installTableData(vo.getWorkCenterVendors());
		}
	}

	/**
	 * Removes the row from the table only; the VO's vendor list changes when confirmAction copies
	 * the table back.
	 */
	public void btnRemove_actionPerformed(ActionEvent e) {
		table.deleteSelectedRow();
	}

	public void btnAdd_actionPerformed(ActionEvent e) {
		// The picker is limited to vendor addresses.
		AddressBrowserPickPane addressBrowser = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
		int result = CommonUI.getInputValue(this,
				EngineeringUtil.getString("PartVendorEditUI.PleaseinputvendorID"), addressBrowser);

		if (result != JOptionPane.OK_OPTION) {
			return;
		}

		// The ID is upper-cased before the duplicate check, so "abc" and "ABC" count as the same
		// vendor when the table holds upper-case IDs.
		String vendorID = addressBrowser.getText().toUpperCase();

		// A blank entry is ignored without a message.
		if ((vendorID != null) && !vendorID.trim().equals("")) {
			// Rows are compared on the pk.vendorId property of each row object.
			if (table.isValueExist("pk.vendorId", vendorID)) {
				CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterEditUI.DuplicateVendorID")
					+ vendorID + "\"");

				return;
			}

			WorkCenterVendorVO wcVendor = new WorkCenterVendorVO();

			// The key pairs the current work center's ID with the vendor ID, so vo must already be
			// set.
			wcVendor.setPk(new WorkCenterVendorPK(vo.getWorkCenterId(), vendorID));

			// The display name comes from the customer/vendor address record for this ID.
			String name = CVAddressActionManager.getCustomerVendorAddressInfoVO(vendorID).getName();
			wcVendor.setVendorName(name);
			table.addElement(wcVendor);
		}
	}

	/**
	 * Always true; field checks happen in beforeLeave instead.
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Leaving the step is allowed only if validation passes and the VO has been updated.
	 */
	public boolean beforeLeave() {
		return confirmAction();
	}

	public void doHelp() {
	}

	public void afterActive() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}
}
