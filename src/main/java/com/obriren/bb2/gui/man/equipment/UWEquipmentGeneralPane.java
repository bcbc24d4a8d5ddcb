/*
 * One UpdateStep of a wizard. init lays out sixteen labelled fields above a wrapping notes area,
 * and the constructor fills them from the VO. beforeLeave, which beforeFinish also calls, trims
 * every text field, validates the two numeric fields and writes all fields back into the same VO.
 * With a null VO the form stays empty and leaving writes nothing. The step is always finishable
 * and cancelable, and afterActive and doHelp do nothing.
 */
package com.obriren.bb2.gui.man.equipment;

import com.obriren.bb2.common.EquipmentVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard step for the general data of a piece of equipment. The constructor copies the
 * EquipmentVO into the fields, and beforeLeave writes the fields back into the same VO.
 */
@SuppressWarnings("serial")
public class UWEquipmentGeneralPane extends JPanel implements UpdateStep {

	/**
	 * Each field maps one to one onto an EquipmentVO property. Manufacturer, department and work
	 * center are typed as plain id text.
	 */
	private JTextField txtDescription = new JTextField();
	private JTextField txtModel = new JTextField();
	private JTextField txtSerial = new JTextField();
	private JTextField txtManufacturer = new JTextField();
	private JTextField txtDepartment = new JTextField();
	private JTextField txtMaintenanceBy = new JTextField();
	private JTextField txtAssetNumber = new JTextField();
	private JTextField txtWorkCenter = new JTextField();
	private JTextField txtType = new JTextField();
	private JTextField txtStatus = new JTextField();
	private JTextField txtRef = new JTextField();
	private JDatePicker txtInstalledDate = new JDatePicker();
	private JTextField txtOriginalCost = new JTextField();
	private JTextField txtCostCurrency = new JTextField();
	private JTextField txtTotalPower = new JTextField();
	private JTextField txtPowerUnit = new JTextField();
	private JTextArea txtNotes = new JTextArea(4, 20);

	/**
	 * The VO is edited in place, and it may be null.
	 */
	private EquipmentVO vo = null;

	public UWEquipmentGeneralPane(EquipmentVO vo) {
		// The layout is built whatever the VO is, so a null VO still shows a complete, empty form.
		init();
		this.vo = vo;
		if (vo != null) {
			txtDescription.setText(vo.getDescription());
			txtModel.setText(vo.getModel());
			txtSerial.setText(vo.getSerial());
			txtManufacturer.setText(vo.getManufacturerId());
			txtDepartment.setText(vo.getDepartmentId());
			txtMaintenanceBy.setText(vo.getMaintenanceBy());
			txtAssetNumber.setText(vo.getAssetNum());
			txtWorkCenter.setText(vo.getWorkCenterId());
			txtType.setText(vo.getType());
			txtStatus.setText(vo.getStatus());
			txtRef.setText(vo.getRef());
			txtInstalledDate.setSelectedDate(vo.getInstalledDate());
			// A null cost or power shows as an empty field, which beforeLeave turns into zero
			// rather than null.
			txtOriginalCost.setText(vo.getOriginalCost() == null ? "" : vo.getOriginalCost().toString());
			txtCostCurrency.setText(vo.getCostCurrency());
			txtTotalPower.setText(vo.getTotalPower() == null ? "" : vo.getTotalPower().toString());
			txtPowerUnit.setText(vo.getPowerUnit());
			txtNotes.setText(vo.getEquipmentNotes());
		}
	}

	private void init() {
		this.setLayout(new BorderLayout());
		// addField adds each label and its field in turn, so the components reach the TableLayout
		// as label/field pairs in the order listed.
		JPanel pane = new JPanel(new TableLayout(10, 4));
		addField(pane, "UWEquipmentGeneralPane.Description", txtDescription);
		addField(pane, "UWEquipmentGeneralPane.Model", txtModel);
		addField(pane, "UWEquipmentGeneralPane.Serial", txtSerial);
		addField(pane, "UWEquipmentGeneralPane.Manufacturer", txtManufacturer);
		addField(pane, "UWEquipmentGeneralPane.Department", txtDepartment);
		addField(pane, "UWEquipmentGeneralPane.MaintenanceBy", txtMaintenanceBy);
		addField(pane, "UWEquipmentGeneralPane.AssetNumber", txtAssetNumber);
		addField(pane, "UWEquipmentGeneralPane.WorkCenter", txtWorkCenter);
		addField(pane, "UWEquipmentGeneralPane.Type", txtType);
		addField(pane, "UWEquipmentGeneralPane.Status", txtStatus);
		addField(pane, "UWEquipmentGeneralPane.Ref", txtRef);
		addField(pane, "UWEquipmentGeneralPane.DateInstalled", txtInstalledDate);
		addField(pane, "UWEquipmentGeneralPane.OriginalCost", txtOriginalCost);
		addField(pane, "UWEquipmentGeneralPane.CostCurrency", txtCostCurrency);
		addField(pane, "UWEquipmentGeneralPane.TotalPower", txtTotalPower);
		addField(pane, "UWEquipmentGeneralPane.PowerUnit", txtPowerUnit);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel notesPane = new JPanel(new BorderLayout(0, 5));
		notesPane.add(new JLabel(ManufacturingUtil.getString("UWEquipmentGeneralPane.Notes")), BorderLayout.NORTH);
		txtNotes.setLineWrap(true);
		notesPane.add(new JScrollPane(txtNotes), BorderLayout.CENTER);
		notesPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

		this.add(pane, BorderLayout.NORTH);
		this.add(notesPane, BorderLayout.CENTER);
	}

	private void addField(JPanel pane, String key, java.awt.Component field) {
		pane.add(new JLabel(ManufacturingUtil.getString(key)));
		pane.add(field);
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean isCancelable() {
		return true;
	}

	public void afterActive() {
	}

	/**
	 * Checks the numbers and copies the fields into the VO; false keeps the user on this step.
	 */
	public boolean beforeLeave() {
		// Trimming first means a field holding only spaces counts as empty in the checks below,
		// and every text is stored without surrounding blanks.
		ClientUtil.trimWindowTextFields(this);
		// Without a VO there is nothing to validate or write, so the step can always be left.
		if (vo == null)
			return true;
		// A non-empty number field must pass ClientUtil.isDoubleDigit, which is given the field's
		// label and this pane; on failure the method returns before any property is written.
		if (txtOriginalCost.getText().length() > 0
				&& !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWEquipmentGeneralPane.OriginalCost"), txtOriginalCost, this))
			return false;
		if (txtTotalPower.getText().length() > 0
				&& !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWEquipmentGeneralPane.TotalPower"), txtTotalPower, this))
			return false;
		// The copying starts only after both checks pass, so a rejected step never leaves the VO
		// half updated.
		vo.setDescription(txtDescription.getText());
		vo.setModel(txtModel.getText());
		vo.setSerial(txtSerial.getText());
		vo.setManufacturerId(txtManufacturer.getText());
		vo.setDepartmentId(txtDepartment.getText());
		vo.setMaintenanceBy(txtMaintenanceBy.getText());
		vo.setAssetNum(txtAssetNumber.getText());
		vo.setWorkCenterId(txtWorkCenter.getText());
		vo.setType(txtType.getText());
		vo.setStatus(txtStatus.getText());
		vo.setRef(txtRef.getText());
		vo.setInstalledDate(txtInstalledDate.getDate());
		vo.setOriginalCost(toNumber(txtOriginalCost.getText()));
		vo.setCostCurrency(txtCostCurrency.getText());
		vo.setTotalPower(toNumber(txtTotalPower.getText()));
		vo.setPowerUnit(txtPowerUnit.getText());
		vo.setEquipmentNotes(txtNotes.getText());
		return true;
	}

	private BigDecimal toNumber(String text) {
		// Empty text becomes BigDecimal.ZERO, so clearing the cost stores 0. Other text passes
		// through ClientUtil.getStringNumber before it is parsed.
		return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(text));
	}

	public boolean beforeFinish() {
		// Finishing runs the same checks and copy as leaving, so finishing directly from this step
		// still saves its fields.
		return beforeLeave();
	}

	public void doHelp() {
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWEquipmentGeneralPane.Title");
	}

	public String getDescription() {
		// Without a VO, the return text gets an empty equipment id.
		return ManufacturingUtil.getString("UWEquipmentGeneralPane.ReturnText", vo == null ? "" : vo.getEquipmentId());
	}
}
