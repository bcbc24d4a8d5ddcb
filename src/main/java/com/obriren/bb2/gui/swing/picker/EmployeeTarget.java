/*
 * Lets the user pick an employee card, searching either by employee id or by name and filtering by
 * worker kind. The constructor builds the radio pair and a two-entry kind combo whose order
 * depends on isEmployee. setupComponent places both controls in the pane and reloads when the kind
 * changes. Each query reads the selected radio button and the combo at call time. getResult turns
 * the chosen card into its user name or its id, depending on needEmployeeName.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.EmployeeCardVO;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.HRServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class EmployeeTarget implements PickerTarget {
	JPanel searchBy = new JPanel(new BorderLayout());
	private JComboBox txtEmployeeType;
	JRadioButton rbByID = new JRadioButton(BB2Translator.getString("EmployeeTarget.ID"));
	JRadioButton rbByName = new JRadioButton(BB2Translator.getString("EmployeeTarget.Name"));
	/**
	 * Sets which label is listed first in the combo, and so which entry starts selected;
	 * getEmployeeType uses it to map the index back to a flag.
	 */
	private boolean isEmployee;
	/**
	 * When true, getResult yields the user name instead of the id.
	 */
	private boolean needEmployeeName;
	ButtonGroup group = new ButtonGroup();

	/**
	 * Defaults to the employee label first and an id result.
	 */
	public EmployeeTarget() {
		this(true, false);
	}

	public EmployeeTarget(boolean isEmployee) {
		this(isEmployee, false);
	}

	public EmployeeTarget(boolean isEmployee, boolean needEmployeeName) {
		this.isEmployee = isEmployee;
		this.needEmployeeName = needEmployeeName;
		if( isEmployee ) {
			txtEmployeeType = new JComboBox(new String[] {
				BB2Translator.getString("EmployeeTarget.Employee"),
				BB2Translator.getString("EmployeeTarget.temporaryworker") });
		} else {
			txtEmployeeType = new JComboBox(new String[] {
				BB2Translator.getString("EmployeeTarget.temporaryworker"),
				BB2Translator.getString("EmployeeTarget.Employee") });
		}
		txtEmployeeType.setToolTipText(BB2Translator.getString("EmployeeTarget.SelectEmployeeType"));


		group.add(rbByID);
		group.add(rbByName);
		// Id search is the default; the selected mode is read again on every query.
		rbByID.setSelected(true);

		searchBy.add(rbByID, BorderLayout.WEST);
		searchBy.add(rbByName, BorderLayout.EAST);

	}

	public Collection getObjects(String inputName, int pageCount) throws Exception {
		// pageCount times SIZE gives the row offset; for example, page 3 with SIZE 10 starts at
		// row 30.
		if (rbByID.isSelected()) {
			return HRServerActionManager.getInstance().findEmployeeCardsByEmployeeId(
					inputName, getEmployeeType(), pageCount * SIZE, SIZE);
		} else {
			return HRServerActionManager.getInstance().findEmployeeCardsByName(
					inputName, getEmployeeType(),
					pageCount * SIZE, SIZE);
		}
	}

	public int getObjectsCount(String inputName) throws Exception {
		if (rbByID.isSelected()) {
			return HRServerActionManager.getInstance().getEmployeeCardsCountByEmployeeId(
					inputName, getEmployeeType());
		} else {
			return HRServerActionManager.getInstance().getEmployeeCardsByNameCount(
					inputName, getEmployeeType());
		}
	}

	public String getWindowTitle() {
		return BB2Translator.getString("EmployeeTarget.PickEmployees");
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
		columns.add(PickerUI.createColumn("bb2.id", BB2Translator.getString("EmployeeTarget.EmployeeID"), false));
		columns.add(PickerUI.createColumn("bb2.userName", BB2Translator.getString("EmployeeTarget.UserName"), true));
		return columns;
	}

	/**
	 * Anything that is not an EmployeeCardVO, including null, yields null.
	 */
	public Object getResult(Object selectedObject) {
		if( selectedObject instanceof EmployeeCardVO ) {
			if( needEmployeeName ) {
				return ((EmployeeCardVO)selectedObject).getUserName();
			} else {
				return ((EmployeeCardVO)selectedObject).getId();
			}
		}
		return null;
	}

	public void setupComponent(final PickerUI ui) {
		((TargetPane)ui.getMap().get(EmployeeTarget.this)).getInputPane().add(txtEmployeeType, BorderLayout.EAST);
		((TargetPane)ui.getMap().get(EmployeeTarget.this)).getInputPane().add(searchBy, BorderLayout.WEST);
		// A kind change makes the loaded pages stale, so the page count is reset before the data
		// is reloaded.
		txtEmployeeType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((TargetPane)ui.getMap().get(EmployeeTarget.this)).resetPageCount();
				((TargetPane)ui.getMap().get(EmployeeTarget.this)).updateData();
			}
		});
	}

	/**
	 * The index is mapped back through isEmployee, so the flag follows the label rather than the
	 * position. With isEmployee true, index 0 is the employee label and gives false. With
	 * isEmployee false, index 0 is the temporary-worker label and gives true. Either way, the
	 * temporary-worker entry yields true.
	 */
	private boolean getEmployeeType() {
		if (txtEmployeeType.getSelectedIndex() == 0) {
			return !isEmployee;
		} else {
			return isEmployee;	}
	}

}
