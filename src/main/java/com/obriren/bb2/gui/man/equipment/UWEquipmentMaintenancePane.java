/*
 * Edits the maintenance dates, the maintenance period with its unit, and the run hours of one
 * equipment record as a step of a multi-step dialog. The constructor builds the form through init,
 * then fills it from the VO. A null VO leaves every field empty and lets the step be left without
 * checks or writes. beforeFinish reuses beforeLeave, so finishing runs the same checks and writes
 * as moving to another step.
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
import javax.swing.JTextField;

/**
 * Wizard step for the maintenance plan and run hours of a piece of equipment; beforeLeave writes
 * the fields back into the VO given to the constructor.
 */
@SuppressWarnings("serial")
public class UWEquipmentMaintenancePane extends JPanel implements UpdateStep {

	private JDatePicker txtLastMaintenance = new JDatePicker();
	private JDatePicker txtNextMaintenance = new JDatePicker();
	private JTextField txtPeriod = new JTextField();
	/**
	 * These unit codes are the choices offered; the constructor selects the VO's unit, and
	 * beforeLeave stores the selected item's text.
	 */
	private DatePeriodComboBox cbPeriodUnit = new DatePeriodComboBox(new String[] { "YEAR", "MONTH", "WEEK", "DAY", "HOUR" });
	private JTextField txtCurrentRunHours = new JTextField();
	private JTextField txtRunHoursLimit = new JTextField();

	private EquipmentVO vo = null;

	public UWEquipmentMaintenancePane(EquipmentVO vo) {
		// init only builds components, so it can run before vo is assigned.
		init();
		this.vo = vo;
		if (vo != null) {
			txtLastMaintenance.setSelectedDate(vo.getLastMaintenanceDate());
			txtNextMaintenance.setSelectedDate(vo.getNextScheduledMaintenanceDate());
			// A null number is shown as empty text; beforeLeave turns an empty period back into
			// null.
			txtPeriod.setText(vo.getMaintencePeriod() == null ? "" : vo.getMaintencePeriod().toString());
			// Without a unit in the VO, the combo box keeps its default selection.
			if (!ClientUtil.isNullObject(vo.getPeriodUnit()))
				cbPeriodUnit.setSelectedItem(vo.getPeriodUnit());
			txtCurrentRunHours.setText(vo.getCurrentRunHours() == null ? "" : vo.getCurrentRunHours().toString());
			txtRunHoursLimit.setText(vo.getRunHoursLimit() == null ? "" : vo.getRunHoursLimit().toString());
		}
	}

	private void init() {
		this.setLayout(new BorderLayout());
		JPanel pane = new JPanel(new TableLayout(10, 2));
		pane.add(new JLabel(ManufacturingUtil.getString("EquipmentUIMaintenancePane.LastMaintenance")));
		pane.add(txtLastMaintenance);
		pane.add(new JLabel(ManufacturingUtil.getString("EquipmentUIMaintenancePane.NextMaintenance")));
		pane.add(txtNextMaintenance);
		pane.add(new JLabel(ManufacturingUtil.getString("EquipmentUIMaintenancePane.PeriodUnit")));
		// The period number and its unit share one row: the text field takes the spare width and
		// the combo box keeps its own width at the east.
		JPanel periodPane = new JPanel(new BorderLayout(5, 0));
		periodPane.add(txtPeriod, BorderLayout.CENTER);
		periodPane.add(cbPeriodUnit, BorderLayout.EAST);
		pane.add(periodPane);
		pane.add(new JLabel(ManufacturingUtil.getString("UWEquipmentMaintenancePane.CurrentRunHours")));
		pane.add(txtCurrentRunHours);
		pane.add(new JLabel(ManufacturingUtil.getString("UWEquipmentMaintenancePane.RunHoursLimit")));
		pane.add(txtRunHoursLimit);
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// NORTH keeps the form at its preferred height at the top instead of stretching it over
		// the pane.
		this.add(pane, BorderLayout.NORTH);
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
		// Trimming first makes whitespace-only input count as empty and lets padded numbers parse.
		ClientUtil.trimWindowTextFields(this);
		if (vo == null)
			return true;
		// The period must be a whole number or empty: "3" passes, but "1.5" shows the message,
		// puts the focus back on the field and keeps the user on the step.
		if (txtPeriod.getText().length() > 0) {
			try {
				Integer.parseInt(txtPeriod.getText());
			} catch (NumberFormatException e) {
				ClientUtil.showMessage(this, ManufacturingUtil.getString("UWEquipmentMaintenancePane.IllegalPeriod"));
				txtPeriod.requestFocus();
				return false;
			}
		}
		// A false result from isDoubleDigit keeps the user on the step.
		if (txtCurrentRunHours.getText().length() > 0
				&& !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWEquipmentMaintenancePane.CurrentRunHours"), txtCurrentRunHours, this))
			return false;
		if (txtRunHoursLimit.getText().length() > 0
				&& !ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWEquipmentMaintenancePane.RunHoursLimit"), txtRunHoursLimit, this))
			return false;
		// The VO is written only after every check has passed, so a rejected step leaves it
		// unchanged.
		vo.setLastMaintenanceDate(txtLastMaintenance.getDate());
		vo.setNextScheduledMaintenanceDate(txtNextMaintenance.getDate());
		vo.setMaintencePeriod(txtPeriod.getText().length() == 0 ? null : Integer.valueOf(txtPeriod.getText()));
		// With no selection, an empty string is stored rather than null.
		vo.setPeriodUnit(cbPeriodUnit.getSelectedItem() == null ? "" : cbPeriodUnit.getSelectedItem().toString());
		// Unlike the period, empty run hours are stored as zero, not null.
		vo.setCurrentRunHours(toNumber(txtCurrentRunHours.getText()));
		vo.setRunHoursLimit(toNumber(txtRunHoursLimit.getText()));
		return true;
	}

	private BigDecimal toNumber(String text) {
		// Empty text gives BigDecimal.ZERO; any other text goes through ClientUtil.getStringNumber
		// before it is parsed.
		return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(text));
	}

	public boolean beforeFinish() {
		return beforeLeave();
	}

	public void doHelp() {
	}

	public String getTitle() {
		return ManufacturingUtil.getString("UWEquipmentMaintenancePane.Title");
	}

	public String getDescription() {
		// Without a VO, the message gets an empty equipment id.
		return ManufacturingUtil.getString("UWEquipmentMaintenancePane.ReturnText", vo == null ? "" : vo.getEquipmentId());
	}
}
