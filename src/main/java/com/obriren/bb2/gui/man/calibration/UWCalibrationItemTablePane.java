/*
 * Provides a wizard step that lists a tool's calibration items in an editable table, with the tool
 * number and description shown above it and add, edit, change-all-dates and remove buttons below.
 * The constructor fills the fields and the table, then calls init to build the layout. It also
 * attaches a listener that rejects a last-inspection date later than the next-inspection date, and
 * the reverse, by showing a message and restoring the old value. isUpdate marks that rollback so
 * the listener skips the change it causes itself. beforeLeave sends every table row with the tool
 * key to the server and returns false if the server call fails.
 */
package com.obriren.bb2.gui.man.calibration;

import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.ToolCalibrationVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EditButton;
import com.obriren.bb2.gui.swing.PartPKPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Date;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class UWCalibrationItemTablePane extends JPanel implements UpdateStep {

	JPanel buttonPane = new JPanel();

	JPanel jPanelEdit = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	JPanel infoPane = new JPanel();

	JPanel mainPane = new JPanel();

	ToolCalibrationTable table = new ToolCalibrationTable(true);

	AddButton btnAdd = new AddButton();

	PartPKPane txtToolNumber = new PartPKPane();

	JTextField txtToolDescription = new DisplayTextField();

	JLabel jLabelTool = new JLabel();

	JLabel jLabelDescription = new JLabel();

	JButton btnTimeChange = new BB2UIButton(IconStore.BB2UIBUTTON_ICON);

	DeleteButton btnRemove = new DeleteButton();

	EditButton btnEdit = new EditButton();

	/**
	 * Tool key shown in txtToolNumber and sent with the item list in beforeLeave.
	 */
	PartPK pk = null;

	public UWCalibrationItemTablePane(Collection data, String description, PartPK pk) {
		super();
		this.pk = pk;

		txtToolNumber.setPK(pk);
		txtToolNumber.setIsTool(true);
		table.installTableData(data);
		txtToolDescription.setText(description);
		init();

		// Validation runs on table node property events, so it covers edits made directly in the
		// table cells.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Only client-property events whose names start with "CP:bb2." are checked; while
				// isUpdate is true the event comes from the rollback below and is ignored.
				if (evt.getPropertyName().startsWith("CP:bb2.") && !isUpdate) {
					ToolCalibrationVO item = (ToolCalibrationVO) ((BB2Node) evt.getSource()).getUserObject();

					if (evt.getPropertyName().startsWith("CP:bb2.lastInspection")) {
						// The check fires only when the next date is strictly earlier than the new
						// last date, so equal dates are accepted; a null new value or a null next
						// date skips it.
						if (evt.getNewValue() != null 
							&& item.getNextInspection() != null
							&& item.getNextInspection().compareTo((Date) evt.getNewValue()) < 0) {
							CommonUI.showMessage(UWCalibrationItemTablePane.this, ManufacturingUtil
									.getString("UWCalibrationItemTablePane.LastInspectionDatemustbeforeNextInspectionDate"));
							// isUpdate is raised around putClientProperty because writing the old
							// value fires another property event, which would otherwise be
							// validated again by this listener.
							isUpdate = true;
							((BB2Node) evt.getSource()).putClientProperty("bb2.lastInspection", evt.getOldValue());
							isUpdate = false;
							// The rollback restores both the node's client property and the value
							// object's field, so the table and the data agree.
							item.setLastInspection((Date) evt.getOldValue());
						}
					} else if (evt.getPropertyName().startsWith("CP:bb2.nextInspection")) {
						// Mirrors the last-inspection check: with last 10 March and a new next of
						// 5 March, compareTo is positive and the value reverts; a next of 10 March
						// passes.
						if (evt.getNewValue() != null
							&& item.getLastInspection() != null 
							&& item.getLastInspection().compareTo(((Date) evt.getNewValue())) > 0) {
							CommonUI.showMessage(UWCalibrationItemTablePane.this, ManufacturingUtil
									.getString("UWCalibrationItemTablePane.NextInspectionDatemustafterLastInspectionDate"));
							isUpdate = true;
							((BB2Node) evt.getSource()).putClientProperty("bb2.nextInspection", evt.getOldValue());
							isUpdate = false;
							item.setNextInspection((Date) evt.getOldValue());
						}
					}
				}
			}
		});
	}

	private void init() {
		// Columns 6 and 7 are grouped under one localized calibration header.
		ClientUtil.setGroupColumnForTable(table, new int[]{6,7}, ManufacturingUtil
								.getString("CalibrationItemTable.Calibration"));
		
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		this.add(infoPane, BorderLayout.NORTH);
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		btnTimeChange.setText(ManufacturingUtil.getString("UWCalibrationItemTablePane.ChangeAllCalibrationDate"));
		btnTimeChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				timeChangeAction();
			}
		});
		// info pane
		infoPane.setLayout(new TableLayout(10, 10));

		infoPane.add(jLabelTool);
		infoPane.add(txtToolNumber);
		infoPane.add(jLabelDescription);
		infoPane.add(txtToolDescription);

		mainPane.setLayout(new BorderLayout());
		mainPane.add(new JScrollPane(table), BorderLayout.CENTER);

		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		buttonPane.add(btnTimeChange);
		buttonPane.add(btnRemove);

		jLabelTool.setText(ManufacturingUtil.getString("UpdateCalibrationUI.Tool"));
		jLabelDescription.setText(ManufacturingUtil.getString("UpdateCalibrationUI.ToolDescription"));
		btnRemove.setText(ManufacturingUtil.getString("UpdateCalibrationUI.Remove"));

		// table
		table.setEditable(true);

		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editAction();
			}
		});

		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removal only changes the table's data box; nothing reaches the server until
				// beforeLeave.
				table.getDataBox().removeSelectedElements();
			}
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAction();
			}
		});
	}

	/**
	 * The time-change dialog receives every item in the table, not only the selected rows, along
	 * with this pane.
	 */
	private void timeChangeAction() {
		Set<ToolCalibrationVO> items = table.getAllObject();
		CalibrationTimeChangePane timeChangePane = new CalibrationTimeChangePane(items, this);
		timeChangePane.setVisible(true);
	}

	public void editAction() {
		// Editing needs exactly one selected row; with none or several the button does nothing.
		if (table.getSelectedRowCount() == 1) {
			CalibrationItemAddUI ui = new CalibrationItemAddUI(this, ManufacturingUtil
					.getString("UWCalibrationItemTablePane.EditCalibrationItem"), false);
			ui.setVisible(true);
		}
	}

	public void addAction() {
		// Passes true as the third argument, where editAction passes false, and this pane as the
		// owner.
		CalibrationItemAddUI ui = new CalibrationItemAddUI(this, ManufacturingUtil
				.getString("UWCalibrationItemTablePane.AddCalibrationItem"), true);
		ui.setVisible(true);
	}

	public String getTitle() {
		return "Calibration Update";
	}

	public String getDescription() {
		return null;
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
	 * Trims the text fields, then saves the whole table list under pk in one server call; on a
	 * ServerActionException the error is shown and false is returned.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		try {
			ManServerActionManager.getInstance().updateToolCalibration(table.getAllObjectToList(), pk);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	public boolean beforeCancel() {
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	public void doHelp() {

	}

	/**
	 * Set only while the listener writes an old value back to a node.
	 */
	private boolean isUpdate = false;
}
